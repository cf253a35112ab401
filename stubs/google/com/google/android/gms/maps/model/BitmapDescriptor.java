// Stand-in for Google Maps' BitmapDescriptor: a default marker icon of one hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
