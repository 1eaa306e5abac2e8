/*
 * Shows gifts in a pull-to-refresh grid, where the "mid" argument picks the gift catalogue (0) or
 * the member's own gifts (other values). onCreateView binds the views, init reads mid and ties
 * RedeemGridAdapter to redeemDataItemList with this fragment as click listener, and setListener
 * wires refresh. loadData runs on first user visibility and on each swipe, and loadView refills
 * the shared list. A tapped exchange button either posts an exchange, whose success updates the
 * user's score and reloads the grid, or opens DrawGiftActivity.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.fragment.base.BaseFragment;
import com.lansator.hbfc.activity.usercenter.DrawGiftActivity;
import com.lansator.hbfc.adapter.RedeemGridAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ExchangeGift;
import com.lansator.hbfc.model.RedeemData;
import com.lansator.hbfc.model.RedeemDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//兑换中心
public class RedeemFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.gridview)
    GridView gridview;

    /**
     * Decides both the list URL and what the exchange button does: 0 exchanges, 1 draws, and any
     * other value does nothing on tap.
     */
    private int mid;
    /**
     * 1-based pageIndex; nothing in this class changes it, so each load asks for page 1 and
     * replaces the grid.
     */
    private int currentpager = 1;
    private RedeemGridAdapter mAdapter;
    /**
     * The adapter shows this same instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<RedeemDataItem> redeemDataItemList;

    public static RedeemFragment getInstance(int id) {
        RedeemFragment f = new RedeemFragment();
        // mid goes in the arguments, so an instance the framework re-creates keeps it.
        Bundle args = new Bundle();
        args.putInt("mid", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_redeem_gridview, container, false);
        // Binding has to come before init and setListener, which use gridview and
        // swipeRefreshLayout.
        ButterKnife.inject(this, view);
        init();
        setListener();
        return view;
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void init() {
        // getInt gives 0 when "mid" is absent, which selects the catalogue; the arguments come
        // from getInstance.
        mid = getArguments().getInt("mid");
        redeemDataItemList = new ArrayList<>();
        // Passing this lets the adapter route its buttons to onClick, which reads the gift id from
        // the button's tag.
        mAdapter = new RedeemGridAdapter(getActivity(), redeemDataItemList, mid, this);
        gridview.setAdapter(mAdapter);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadData();
    }

    private void loadData() {

        String url = "";
        // mid 0 requests GetGifts and any other value MemberGiftGetGifts, both with the same cer,
        // page and common-info query.
        if (mid == 0)
            url = ApiUrl.GetGifts + "?cer=" + GlobalData.curUser.getCryptoCer() + "&pageIndex=" + currentpager + "&pageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
        else
            url = ApiUrl.MemberGiftGetGifts + "?cer=" + GlobalData.curUser.getCryptoCer() + "&pageIndex=" + currentpager + "&pageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());

        GsonRequest<RedeemData> request = new GsonRequest<>(url,
                RedeemData.class,
                new Response.Listener<RedeemData>() {
                    @Override
                    public void onResponse(RedeemData redeemData) {
                        // Code 0 refills the grid; other codes show a toast and keep the current
                        // items.
                        if (redeemData.getCode() == 0) {
                            loadView(redeemData);
                        } else {
                            Util.networkCodeStrToast(getActivity(), redeemData.getCode());
                        }
                        // The null check covers a response arriving after onDestroyView has reset
                        // the views.
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Util.networkErrorToast(getActivity());
                        if (swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                    }
                });
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);

    }

    private void loadView(RedeemData redeemData) {
        // Only page 1 clears the list, so a refresh replaces items instead of appending them.
        if (currentpager == 1)
            if (redeemDataItemList != null)
                redeemDataItemList.clear();

        redeemDataItemList.addAll(redeemData.getData());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_redeemexchange:
                // The tag must hold an Integer gift id, or the unboxing cast throws.
                int id = (int) v.getTag();
                if (mid == 0)
                    exchangeGift(id);
                else if (mid == 1) {
                    drawGift(id);
                }
                break;
        }
    }

    private void drawGift(int id) {
        // Member gifts are not exchanged here; DrawGiftActivity gets the gift id under "id".
        Intent intent = new Intent(getActivity(), DrawGiftActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void exchangeGift(int id) {
        // The POSTed form fields are cer, Id, App, V (from Util.getVersionInfo) and Serial (from
        // Util.getIMEI).
        String url = ApiUrl.ExchangeGift;

        Map<String, String> params = new HashMap<>();
        params.put("cer", GlobalData.curUser.getCryptoCer());
        params.put("Id", String.valueOf(id));
        params.put("App", String.valueOf(GlobalData.app));
        params.put("V", String.valueOf(Util.getVersionInfo(getActivity())));
        params.put("Serial", Util.getIMEI(getActivity()));

        GsonRequest<ExchangeGift> request = new GsonRequest<ExchangeGift>(Request.Method.POST, url,
                params,
                ExchangeGift.class,
                new Response.Listener<ExchangeGift>() {
                    @Override
                    public void onResponse(ExchangeGift exchangeGift) {
                        if (exchangeGift.getCode() == 0) {
                            // On success the member's score left is set from the answer and shown,
                            // and the list is reloaded from currentpager so it shows the exchange.
                            // The toast then points the user to "我的商品".
                            GlobalData.curUser.setScore(exchangeGift.getData().getScore());
                            ((TextView) getActivity().findViewById(R.id.tv_scorevalue)).setText(String.valueOf(GlobalData.curUser.getScore()));
                            loadData();
                            MyToast.makeText(getActivity(), "兑换成功,请\"我的商品\"领取", Toast.LENGTH_LONG);
                        } else {
                            Util.networkCodeStrToast(getActivity(), exchangeGift.getCode());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Only a toast here: this request is not started by a swipe, so there is
                        // no refresh indicator to stop.
                        Util.networkErrorToast(getActivity());

                    }
                });
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }
}
