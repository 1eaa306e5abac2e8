// Stand-in for GeoCoder of the Baidu map SDK (com.baidu.mapapi), written for this project from its
// callers. No map service is reached here: addresses and points come from the small table below
// and from the settings (System properties) baidu.lat, baidu.lng and baidu.addr, which, when
// baidu.addr is set, make one more place that is looked at first. Answers arrive on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    /** Known places: latitude, longitude (bd09ll) and address. */
    private static final Object[][] PLACES = {
            {39.915168, 116.403875, "北京市东城区东长安街天安门"},
            {39.901580, 116.328450, "北京市丰台区莲花池东路北京西站"},
            {31.236450, 121.480200, "上海市黄浦区人民大道人民广场"},
            {23.140800, 113.330600, "广州市天河区天河路天河城"},
    };
    /** Farthest a point may be from a place, in degrees, for the place's address to answer. */
    private static final double NEAR = 0.5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Drops the listener and any answer not yet delivered. */
    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Finds the place whose address holds the given one (or is held by it), in the city if one matches there. */
    public void geocode(GeoCodeOption option) {
        Object[] found = null;
        for (Object[] p : places()) {
            String addr = (String) p[2];
            if (addr.contains(option.address) || option.address.contains(addr)) {
                if (found == null || cityOf(addr).equals(option.city) && !cityOf((String) found[2]).equals(option.city)) {
                    found = p;
                }
            }
        }
        final GeoCodeResult result = found == null ? new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null)
                : new GeoCodeResult(ERRORNO.NO_ERROR, new LatLng((Double) found[0], (Double) found[1]));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onGetGeoCodeResult(result);
            }
        });
    }

    /** Answers with the address of the nearest place. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng at = option.location;
        Object[] found = null;
        double best = NEAR * NEAR;
        for (Object[] p : places()) {
            double dLat = (Double) p[0] - at.latitude, dLng = (Double) p[1] - at.longitude;
            if (dLat * dLat + dLng * dLng <= best) {
                best = dLat * dLat + dLng * dLng;
                found = p;
            }
        }
        final ReverseGeoCodeResult result = found == null
                ? new ReverseGeoCodeResult(ERRORNO.RESULT_NOT_FOUND, at, null, null)
                : new ReverseGeoCodeResult(ERRORNO.NO_ERROR, at, (String) found[2], cityOf((String) found[2]));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    private static List<Object[]> places() {
        List<Object[]> list = new ArrayList<Object[]>();
        String addr = System.getProperty("baidu.addr");
        if (addr != null && addr.length() > 0) {
            list.add(new Object[]{Double.parseDouble(System.getProperty("baidu.lat", "39.915168")),
                    Double.parseDouble(System.getProperty("baidu.lng", "116.403875")), addr});
        }
        for (Object[] p : PLACES) list.add(p);
        return list;
    }

    /** The address up to its first "市", e.g. 上海市 for 上海市黄浦区…; empty if it names none. */
    private static String cityOf(String address) {
        int i = address.indexOf('市');
        return i < 0 ? "" : address.substring(0, i + 1);
    }
}
