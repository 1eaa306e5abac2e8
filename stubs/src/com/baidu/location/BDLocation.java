// Stand-in for BDLocation of the Baidu location SDK (com.baidu.location), written for this project
// from its callers: one position fix.
package com.baidu.location;

public class BDLocation {
    private final double mLatitude, mLongitude;
    private final float mRadius;

    BDLocation(double latitude, double longitude, float radius) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return mRadius;
    }
}
