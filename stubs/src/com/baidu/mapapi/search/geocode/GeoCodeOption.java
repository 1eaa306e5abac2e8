// Stand-in for GeoCodeOption of the Baidu map SDK (com.baidu.mapapi), written for this project from
// its callers: an address to look up, within a city.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String address, city;

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }
}
