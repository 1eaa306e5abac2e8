/*
 * Lets the user pick a place on a Baidu map and returns its address and city to the caller. A
 * draggable marker starts at the latitude and longitude extras, or at fixed coordinates if they
 * are absent. Dropping it starts a reverse geocode whose result replaces the marker and updates
 * newAddress and city, which the 完成 button puts in the result intent. The locate button starts the
 * location client: each fix updates the my-location layer, and the first fix after a press moves
 * the map there. The activity forwards pause, resume and destroy to the MapView, and onDestroy
 * also stops location and the geocoder.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.core.MyToast;

/**
 * 地图界面
 */
public class BaiduMapActivity extends AbstractSwipeBackActivity implements OnGetGeoCoderResultListener {

    @InjectView(R.id.mapView)
    MapView mapView;
    @InjectView(R.id.request)
    Button request;

    // 定位相关
    private LocationClient mLocationClient = null;
    /**
     * Created with the activity, registered with the client in init, and called back for every fix
     * after start().
     */
    private BDLocationListener mListener = new MyLocationListener();
    private MyLocationData mLocData = null;
    // 地址信息
    private CharSequence newAddress = "";
    // 城市信息
    private CharSequence city = "";
    /**
     * Created in init with this activity as its result listener, and destroyed in onDestroy.
     */
    private GeoCoder mSearch = null; // 搜索模块
    private BaiduMap mBaiduMap;
    private Marker mMarker;
    private BitmapDescriptor mCurrentMarker;
    private LatLng llA;
    private MarkerOptions options;
    private InfoWindow mInfoWindow;
    private MapStatusUpdate u;

    // 是否请求定位
    private boolean isRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_activity_address);
        ButterKnife.inject(this);
        init();
        setListener();
    }

    private void init() {
        setTitle("地理位置");
        // Returns whatever the last successful reverse geocode stored. Before any geocode, the
        // result carries the fields' initial values.
        setRightButton("完成", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("newAddress", newAddress);
                data.putExtra("city", BaiduMapActivity.this.city);
                setResult(RESULT_OK, data);
                BaiduMapActivity.this.finish();
            }
        });

        setSwipeBackEnable(false);

        // Fetched before initOverlay and setListener, which both use it.
        mBaiduMap = mapView.getMap();

        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // Registered before request() starts the client, so no fix is missed.
        mLocationClient.registerLocationListener(mListener);
        mBaiduMap.setMyLocationEnabled(true);

        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll is Baidu's latitude and longitude system, so fixes line up with the map's own
        // coordinates.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span makes the client report a fix every second once started.
        // onReceiveLocation therefore keeps firing, and isRequest limits camera moves to one per
        // button press.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        // 初始化图层
        initOverlay();

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

    }

    /**
     * 初始化图层
     */
    private void initOverlay() {
        // Falls back to fixed coordinates when the caller passes no position extras.
        llA = new LatLng(getIntent().getDoubleExtra("latitude", 39.963175), getIntent().getDoubleExtra(
                "longitude", 116.400244));
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        // draggable(true) is needed for the drag listener set in setListener to fire for this
        // marker.
        options = new MarkerOptions().icon(mCurrentMarker).draggable(true).position(llA);
        mMarker = (Marker) (mBaiduMap.addOverlay(options));
        // Centres the map on the marker at zoom 17, with animation.
        MapStatus ms = new MapStatus.Builder().target(llA).zoom(17).build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
        // 改变地图状态
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                return false;
            }
        });
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            public void onMarkerDrag(Marker marker) {
            }

            public void onMarkerDragEnd(Marker marker) {
                MyToast.makeText(BaiduMapActivity.this,
                        "拖拽结束，新位置：" + marker.getPosition().latitude + ", " + marker.getPosition().longitude, Toast.LENGTH_LONG);
                LatLng ptCenter = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                // The geocode runs asynchronously. Its result arrives in onGetReverseGeoCodeResult
                // because init registered this activity as the listener.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }

            public void onMarkerDragStart(Marker marker) {
            }
        });

    }

    /**
     * 定位SDK监听函数
     */
    class MyLocationListener implements BDLocationListener {

        /**
         * Returns early once onDestroy has nulled mapView, so fixes that arrive after teardown do
         * not touch the map.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;
            // Feeds the fix's accuracy radius and position to the my-location layer enabled in
            // init.
            mLocData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(mLocData);

            // True only after a button press and cleared on the first fix. Later periodic fixes
            // move the location dot but not the camera.
            if (isRequest) {
                isRequest = false;
                // 移动到我的位置
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }
    }

    @OnClick(R.id.request)
    void request() {
        // Set before start() so the first fix after starting recentres the map.
        isRequest = true;
        // start() runs first, so the isStarted check below passes only if the client came up.
        // requestLocation is then asked for an immediate fix.
        mLocationClient.start();
        // 发起定位请求
        if (mLocationClient != null && mLocationClient.isStarted()) {
            MyToast.makeText(this, "正在定位......", Toast.LENGTH_LONG);
            mLocationClient.requestLocation();
        } else {
            Log.d("LocSDK3", "locClient is null or not started");
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure the previous marker, address and city are kept; only a toast is shown.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (mBaiduMap != null) {
            // clear removes every overlay, including the original marker. The new marker is also
            // draggable, and the drag listener belongs to the map, so dragging it again starts
            // another geocode.
            mBaiduMap.clear();
        }
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(result.getLocation())
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_gcoding))
                .draggable(true));

        // Jumps to the geocoded point without animation.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                .getLocation()));
        newAddress = result.getAddress();
        // city comes from the structured address detail rather than being parsed from the full
        // address string.
        city = result.getAddressDetail().city;
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume
        mapView.onResume();
        super.onResume();
    }

    /**
     * Stops location updates and the geocoder before the map is destroyed. mapView is then set to
     * null, which the location callback checks. The marker bitmap is recycled last, after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位和搜索模块
        mLocationClient.stop();
        mSearch.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
        // 回收 bitmap 资源
        mCurrentMarker.recycle();
    }


}
