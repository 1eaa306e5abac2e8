// Stand-in for Marker of the Baidu map SDK (com.baidu.mapapi), written for this project from its
// callers: a marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    final BitmapDescriptor icon;
    final boolean draggable;
    LatLng position;

    Marker(MarkerOptions options) {
        icon = options.icon;
        draggable = options.draggable;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
