/*
 * Shows the current user's activities in a pull-to-refresh list, where the "mid" argument picks
 * published activities (0) or participated ones (any other value). onCreateView binds the views,
 * then init reads mid and ties the adapter to activitiesDataItemList, then setListener wires
 * refresh and row taps. Requests go out from onFirstUserVisible and from each swipe, and a
 * response with code 0 refills the shared list through loadView and notifies the adapter.
 * onDestroyView unbinds the views and asks MySingleton to remove requests queued under TAG.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.activity.fragment.base.BaseFragment;
import com.lansator.hbfc.activity.usercenter.ActivitiesMangerDetailActivity;
import com.lansator.hbfc.adapter.ActivitiesMangerListAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivitiesData;
import com.lansator.hbfc.model.ActivitiesDataItem;

import java.util.ArrayList;
import java.util.List;

//活动管理
public class ActivityMangerFragment extends BaseFragment {
    private int mid;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ActivitiesMangerListAdapter mAdapter;
    /**
     * 1-based page index sent as pageIndex; nothing in this class changes it, so every load asks
     * for page 1 and loadView replaces the list.
     */
    private int currentpager = 1;

    /**
     * The adapter is given this same list instance, so loadView must change it in place and never
     * reassign it.
     */
    private List<ActivitiesDataItem> activitiesDataItemList;
    /**
     * Tags every request so onDestroyView can remove them by the same key.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * mid is kept in the fragment arguments, so an instance re-created by the framework keeps it.
     */
    public static ActivityMangerFragment getInstance(int id) {
        ActivityMangerFragment f = new ActivityMangerFragment();
        Bundle args = new Bundle();
        args.putInt("mid", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_activitiesmanager_list, container, false);
        // Binding must come before init and setListener, which both use listview and
        // swipeRefreshLayout.
        ButterKnife.inject(this, view);
        init();
        setListener();
        return view;
    }

    private void init() {
        // Bundle.getInt gives 0 when the key is absent, which selects published activities; the
        // arguments are supplied by getInstance.
        mid = getArguments().getInt("mid");
        activitiesDataItemList = new ArrayList<>();
        mAdapter = new ActivitiesMangerListAdapter(getActivity(), activitiesDataItemList, mid);
        listview.setAdapter(mAdapter);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadData();
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Status 0 opens the item's page in CommonWebViewActivity, with "?Cer=", the
                // user's crypto cer and Util.commonInfoAdd appended to the item URL; any other
                // status opens ActivitiesMangerDetailActivity with the item id, and the title
                // under "name". position indexes activitiesDataItemList, the list the adapter
                // shows.
                if (activitiesDataItemList.get(position).getStatus() == 0) {
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    String url = activitiesDataItemList.get(position).getUrl() + "?Cer=" + GlobalData.curUser.getCryptoCer() + Util.commonInfoAdd(getActivity());
                    intent.putExtra("url", url);
                    intent.putExtra("titlename", activitiesDataItemList.get(position).getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ActivitiesMangerDetailActivity.class);
                    intent.putExtra("id", activitiesDataItemList.get(position).getId());
                    intent.putExtra("name", activitiesDataItemList.get(position).getTitle());
                    startActivity(intent);
                }

            }
        });
    }

    private void loadData() {
        String url = "";
        // mid 0 uses GetPublishActivities and any other value GetParticipateActivities; both get
        // the same query, e.g. pageIndex=1 and pageSize from GlobalConfig.pageSize.
        if (mid == 0) {
            url = ApiUrl.GetPublishActivities + "?cer=" + GlobalData.curUser.getCryptoCer() + "&pageIndex=" + currentpager + "&pageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
        } else {
            url = ApiUrl.GetParticipateActivities + "?cer=" + GlobalData.curUser.getCryptoCer() + "&pageIndex=" + currentpager + "&pageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
        }

        GsonRequest<ActivitiesData> request = new GsonRequest<>(url,
                ActivitiesData.class,
                new Response.Listener<ActivitiesData>() {
                    @Override
                    public void onResponse(ActivitiesData activitiesData) {
                        // Code 0 means success; any other code is shown as a toast through
                        // Util.networkCodeStrToast and leaves the list unchanged.
                        if (activitiesData.getCode() == 0) {
                            loadView(activitiesData);
                        } else {
                            Util.networkCodeStrToast(getActivity(), activitiesData.getCode());
                        }
                        // The indicator is stopped on success, on a code error and in the error
                        // listener; the null check covers a response arriving after onDestroyView
                        // has reset the binding.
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

        request.setTag(TAG);
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);

    }

    private void loadView(ActivitiesData activitiesData) {
        // Only page 1 clears the list, so a refresh replaces the rows while a higher page would
        // append to them.
        if (currentpager == 1)
            if (activitiesDataItemList != null)
                activitiesDataItemList.clear();
        if (activitiesDataItemList != null) {
            activitiesDataItemList.addAll(activitiesData.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Runs after ButterKnife.reset, so the views are already null when the queued requests are
        // removed.
        MySingleton.getInstance(getActivity()).removeFromRequestQueue(TAG);
    }
}
