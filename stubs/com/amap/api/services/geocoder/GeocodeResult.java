// Stands in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeResult (no registry
// serves the AMap SDK): the answer to a forward geocoding query, which the project only names.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
