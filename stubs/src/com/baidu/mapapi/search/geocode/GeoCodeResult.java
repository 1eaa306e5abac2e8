// Stand-in for GeoCodeResult of the Baidu map SDK (com.baidu.mapapi), written for this project from
// its callers: the point found for an address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final LatLng mLocation;

    GeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        mLocation = location;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
