// Stand-in for LocationClientOption of the Baidu location SDK (com.baidu.location), written for
// this project from its callers.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinate system of the fixes; this stand-in reports the settings' numbers as they are. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes while started; below 1000 gives one fix per start or request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
