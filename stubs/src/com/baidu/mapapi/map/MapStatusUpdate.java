// Stand-in for MapStatusUpdate of the Baidu map SDK (com.baidu.mapapi), written for this project
// from its callers: a change of centre, and of zoom when one is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng mTarget;
    private final Float mZoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(mTarget == null ? status.target : mTarget, mZoom == null ? status.zoom : mZoom);
    }
}
