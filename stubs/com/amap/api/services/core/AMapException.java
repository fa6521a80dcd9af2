// Stands in for the AMap search SDK class com.amap.api.services.core.AMapException (no registry
// serves the AMap SDK): the result codes of a successful search and of a query it cannot answer.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
