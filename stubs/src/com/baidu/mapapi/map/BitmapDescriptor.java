// Stand-in for BitmapDescriptor of the Baidu map SDK (com.baidu.mapapi), written for this project
// from its callers: a marker image, decoded when the map first draws it.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
    private final int mResId;
    private Bitmap mBitmap;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    Bitmap getBitmap(Resources res) {
        if (mBitmap == null) mBitmap = BitmapFactory.decodeResource(res, mResId);
        return mBitmap;
    }

    public void recycle() {
        if (mBitmap != null) mBitmap.recycle();
        mBitmap = null;
    }
}
