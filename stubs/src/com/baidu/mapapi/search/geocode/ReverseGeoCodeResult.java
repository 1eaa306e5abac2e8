// Stand-in for ReverseGeoCodeResult of the Baidu map SDK (com.baidu.mapapi), written for this
// project from its callers: the address found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
    }

    private final LatLng mLocation;
    private final String mAddress;
    private final AddressComponent mDetail = new AddressComponent();

    ReverseGeoCodeResult(ERRORNO error, LatLng location, String address, String city) {
        super(error);
        mLocation = location;
        mAddress = address;
        mDetail.city = city;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public String getAddress() {
        return mAddress;
    }

    public AddressComponent getAddressDetail() {
        return mDetail;
    }
}
