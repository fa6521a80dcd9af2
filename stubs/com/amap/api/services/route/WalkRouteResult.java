// Stands in for the AMap search SDK class com.amap.api.services.route.WalkRouteResult (no registry serves the AMap
// SDK): the result of a walking route search, which the project only names.
package com.amap.api.services.route;

public class WalkRouteResult {
}
