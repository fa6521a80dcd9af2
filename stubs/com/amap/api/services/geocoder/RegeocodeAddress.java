// Stands in for the AMap search SDK class com.amap.api.services.geocoder.RegeocodeAddress (no registry
// serves the AMap SDK): an address as one line of text.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
