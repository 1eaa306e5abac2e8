// Stand-in for ReverseGeoCodeOption of the Baidu map SDK (com.baidu.mapapi), written for this
// project from its callers: a point whose address is wanted.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
