// Stand-in for LocationClient of the Baidu location SDK (com.baidu.location), written for this
// project from its callers. No device position is read here: the fix comes from the settings
// (System properties) baidu.lat and baidu.lng, by default Tiananmen in Beijing; it is delivered on
// the main thread after start() and requestLocation(), and every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private final Handler mHandler;
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            report();
            if (mOption.scanSpan >= 1000) mHandler.postDelayed(this, mOption.scanSpan);
        }
    };

    public LocationClient(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        mHandler.post(mScan);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void requestLocation() {
        if (!mStarted) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                report();
            }
        });
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void report() {
        double lat = Double.parseDouble(System.getProperty("baidu.lat", "39.915168"));
        double lng = Double.parseDouble(System.getProperty("baidu.lng", "116.403875"));
        // A satellite fix is closer than one from cell towers and wifi.
        BDLocation location = new BDLocation(lat, lng, mOption.openGps ? 10f : 60f);
        for (BDLocationListener l : new ArrayList<BDLocationListener>(mListeners)) {
            l.onReceiveLocation(location);
        }
    }
}
