// Stand-in for BitmapDescriptorFactory of the Baidu map SDK (com.baidu.mapapi), written for this
// project from its callers.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
