// Stands in for the AMap search SDK class com.amap.api.services.route.BusPath (no registry serves the AMap
// SDK): one way by bus, in steps.
package com.amap.api.services.route;

import java.util.List;

public class BusPath {

    private final List<BusStep> steps;

    BusPath(List<BusStep> steps) {
        this.steps = steps;
    }

    public List<BusStep> getSteps() {
        return steps;
    }
}
