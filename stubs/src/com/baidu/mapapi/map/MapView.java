// Stand-in for MapView of the Baidu map SDK (com.baidu.mapapi), written for this project from its
// callers. No map tiles are fetched: the view draws a plain ground with the markers and the
// my-location dot placed by the map's centre and zoom (256 * 2^zoom pixels round the world).
// Dragging the ground moves the map; a tap on a marker clicks it and dragging a draggable marker
// moves it, each reported to the BaiduMap's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private static final double METRES_PER_DEGREE = 111320;
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private boolean mPaused;
    private Marker mTouched;
    private boolean mMoved;
    private float mDownX, mDownY, mLastX, mLastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    /** Drawing stops until onResume. */
    public void onPause() {
        mPaused = true;
    }

    public void onDestroy() {
        mMap.clear();
        mMap.setMyLocationEnabled(false);
    }

    private float pixelsPerDegree() {
        return (float) (256 * Math.pow(2, mMap.status.zoom) / 360);
    }

    private float x(double longitude) {
        return getWidth() / 2f + (float) (longitude - mMap.status.target.longitude) * pixelsPerDegree();
    }

    /**
     * Latitude is mapped to pixels in a straight line here, the same scale as longitude, unlike
     * the Baidu SDK, whose map uses a Mercator projection; points far from the centre, and above
     * all far from the equator, therefore sit at other heights than on the real map.
     */
    private float y(double latitude) {
        return getHeight() / 2f - (float) (latitude - mMap.status.target.latitude) * pixelsPerDegree();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        if (mPaused) return;
        MyLocationData me = mMap.myLocationData;
        if (mMap.myLocationEnabled && me != null) {
            float cx = x(me.longitude), cy = y(me.latitude), dot = 6 * getResources().getDisplayMetrics().density;
            mPaint.setColor(0x402D8BC4);
            canvas.drawCircle(cx, cy, Math.max(dot, (float) (me.accuracy / METRES_PER_DEGREE) * pixelsPerDegree()), mPaint);
            mPaint.setColor(0xFF2D8BC4);
            mPaint.setStrokeWidth(dot / 2);
            double a = Math.toRadians(me.direction);
            canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * dot * 3, cy - (float) Math.cos(a) * dot * 3, mPaint);
            canvas.drawCircle(cx, cy, dot, mPaint);
        }
        for (Marker m : mMap.markers) {
            Bitmap b = m.icon == null ? null : m.icon.getBitmap(getResources());
            float mx = x(m.position.longitude), my = y(m.position.latitude);
            if (b != null) {
                canvas.drawBitmap(b, mx - b.getWidth() / 2f, my - b.getHeight(), null);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(mx, my, 8 * getResources().getDisplayMetrics().density, mPaint);
            }
        }
    }

    /** The last-added marker whose point is within 32dp of the touch. */
    private Marker markerAt(float tx, float ty) {
        float reach = 32 * getResources().getDisplayMetrics().density;
        for (int i = mMap.markers.size() - 1; i >= 0; i--) {
            Marker m = mMap.markers.get(i);
            if (Math.hypot(x(m.position.longitude) - tx, y(m.position.latitude) - ty) <= reach) return m;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float ex = ev.getX(), ey = ev.getY();
        BaiduMap.OnMarkerDragListener drag = mMap.markerDragListener;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouched = markerAt(ex, ey);
                mMoved = false;
                mDownX = mLastX = ex;
                mDownY = mLastY = ey;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.hypot(ex - mDownX, ey - mDownY) > mTouchSlop) {
                    mMoved = true;
                    if (mTouched != null && mTouched.draggable && drag != null) drag.onMarkerDragStart(mTouched);
                }
                if (!mMoved) break;
                float ppd = pixelsPerDegree();
                if (mTouched != null && mTouched.draggable) {
                    LatLng t = mMap.status.target;
                    mTouched.position = new LatLng(t.latitude - (ey - getHeight() / 2f) / ppd,
                            t.longitude + (ex - getWidth() / 2f) / ppd);
                    if (drag != null) drag.onMarkerDrag(mTouched);
                } else if (mTouched == null) {
                    LatLng t = mMap.status.target;
                    mMap.status = new MapStatus(new LatLng(t.latitude + (ey - mLastY) / ppd,
                            t.longitude - (ex - mLastX) / ppd), mMap.status.zoom);
                }
                mLastX = ex;
                mLastY = ey;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mTouched != null && mMoved && mTouched.draggable) {
                    if (drag != null) drag.onMarkerDragEnd(mTouched);
                } else if (mTouched != null && !mMoved && mMap.markerClickListener != null) {
                    mMap.markerClickListener.onMarkerClick(mTouched);
                }
                mTouched = null;
                break;
        }
        return true;
    }
}
