// Stands in for the AMap search SDK class com.amap.api.services.route.Railway (no registry serves the AMap
// SDK): another train that would do for a train ride.
package com.amap.api.services.route;

public class Railway {

    private final String name;

    Railway(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
