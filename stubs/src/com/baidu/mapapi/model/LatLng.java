// Stand-in for LatLng of the Baidu map SDK (com.baidu.mapapi), written for this project from its
// callers: a point in degrees.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
