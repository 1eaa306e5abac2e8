/*
 * Provides the paged, pull-to-refresh list used by the activity-manager list screens. onCreateView
 * inflates the list layout, binds the views, runs init (which subclasses may override to set their
 * own adapter), then runs setListener to configure the VRefresh widget. Pull-to-refresh resets
 * currentpager to 1, and load-more increments it, before each call to the subclass's loadData. The
 * shown subclasses end their callbacks in stopRefresh. The first load happens in
 * onFirstUserVisible.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.fragment.base.BaseFragment;
import com.lansator.hbfc.adapter.ActivitiesMangerListAdapter;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.model.ActivitiesData;
import com.lansator.hbfc.model.ActivitiesDataItem;
import com.lansator.hbfc.widget.swiperefresh.VRefresh;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityMangerBaseFragment extends BaseFragment {

    protected ActivitiesMangerListAdapter mAdapter;
    protected List<ActivitiesDataItem> activitiesDataItemList;
    /** 当前页  */
    protected int currentpager = 1;
    /**
     * Passed to ActivitiesMangerListAdapter by the default init. Nothing in this class sets it, so
     * it is 0 unless a subclass assigns it before onCreateView.
     */
    protected int mid;
    /**
     * The subclass's simple class name, so each subclass tags and cancels only its own requests.
     */
    protected String TAG = getClass().getSimpleName();
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.swipeRefreshLayout)
    VRefresh swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_activitiesmanager_list, container, false);
        ButterKnife.inject(this, view);
        init();
        setListener();
        return view;
    }

    /**
     * Default setup for ActivitiesDataItem lists. A subclass that overrides it without calling
     * super leaves activitiesDataItemList and this mAdapter null.
     */
    public void init() {
        activitiesDataItemList = new ArrayList<>();
        mAdapter = new ActivitiesMangerListAdapter(getActivity(), activitiesDataItemList,mid);
        listview.setAdapter(mAdapter);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The spinner is shown before loadData, and stopRefresh in the response callbacks turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    private void setListener() {
        swipeRefreshLayout.setEnabled(true);
        // No more pages until a reply's hasNext says otherwise, and no load is in progress.
        swipeRefreshLayout.setMoreData(false);
        swipeRefreshLayout.setLoading(false);
        swipeRefreshLayout.setView(getActivity(), listview);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light
        );
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefreshLayout.setRefreshing(true);
                        // a refresh starts again from the first page
                        currentpager = 1;
                        loadData();
                    }
                });

        swipeRefreshLayout.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {
                swipeRefreshLayout.setLoading(true);
                // The page counter advances before the request is sent. A request that fails on
                // the network rolls it back, so the same page is asked for again.
                currentpager++;
                loadData();
            }
        });
        // Runs after init, so a subclass's hook can rely on its adapter and header already being
        // set.
        setonItemClickListener();
    }

    protected void loadView(ActivitiesData activitiesData) {
        // Page 1 replaces the rows and later pages are appended. The null check skips everything
        // when a subclass's init did not create this list.
        if (currentpager == 1 && activitiesDataItemList != null) {
            activitiesDataItemList.clear();
        }

        if (activitiesDataItemList != null) {
            activitiesDataItemList.addAll(activitiesData.getData());
            swipeRefreshLayout.setMoreData(activitiesData.isHasNext());
            mAdapter.notifyDataSetChanged();
        }
    }


    public void stopRefresh() {
        // swipeRefreshLayout is null after ButterKnife.reset, so a callback arriving after
        // onDestroyView does nothing here.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setLoading(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        MySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
    }

    public abstract void loadData();

    public abstract void setonItemClickListener();
}
