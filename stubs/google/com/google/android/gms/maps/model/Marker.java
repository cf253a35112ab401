// Stand-in for Google Maps' Marker: a marker added to the stand-in GoogleMap, keeping its options.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
