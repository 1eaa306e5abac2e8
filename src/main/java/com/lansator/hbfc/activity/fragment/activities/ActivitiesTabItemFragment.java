/*
 * Shows the paged list of activities from the GetActivities endpoint and opens the native detail
 * screen for a tapped row. initData creates the list and adapter shared by loadDataView and the
 * click listener, so it must run first. loadData asks for the page in currentPage. Code 0 leads to
 * loadDataView, which clears the list on page 1 and appends otherwise, and any other code becomes
 * a toast through ErrorCode.errormap. Success and failure both end in stopRefresh.
 */
package com.lansator.hbfc.activity.fragment.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.activity.activities.ActivitiesDetailActivity;
import com.lansator.hbfc.adapter.ActivitiesListAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.ErrorCode;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivitiesData;
import com.lansator.hbfc.model.ActivitiesDataItem;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesTabItemFragment extends ActivitiesTabBaseFragment {
	
	/**
	 * Backing list for the adapter and the source of the id and title sent on a tap.
	 */
	private List<ActivitiesDataItem> mActivitiesDataItemList;
	private ActivitiesListAdapter mActivitiesListAdapter;

	@Override
	protected void initData() {
		mActivitiesDataItemList = new ArrayList<ActivitiesDataItem>();
		mActivitiesListAdapter = new ActivitiesListAdapter(getActivity(), mActivitiesDataItemList);
		mListView.setAdapter(mActivitiesListAdapter);
	}

	@Override
	protected void loadData() {
		String url = "";
		url = ApiUrl.GetActivities + "?pageIndex=" + currentPage + "&pageSize="
				+ GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
		GsonRequest<ActivitiesData> myReq = new GsonRequest<ActivitiesData>(url, 
				ActivitiesData.class,
				new Response.Listener<ActivitiesData> () {
					@Override
					public void onResponse(ActivitiesData response) {
						// Only code 0 is success; any other code leaves the current rows in place.
						if (response.getCode() == 0) {
							loadDataView(response);
						} else {
							Util.networkCodeStrToast(getActivity(), ErrorCode.errormap.get(response.getCode()));
						}
						stopRefresh();
					}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Util.networkErrorToast(getActivity());
				stopRefresh();
			}
		});
		myReq.setTag(this); // dropped in onDestroy
		MySingleton.getInstance(getActivity()).addToRequestQueue(myReq);		
	}
	
	private void loadDataView(ActivitiesData response) {
		// Page 1 replaces the rows and later pages append, so loading pages 1 and 2 yields page
		// 1's rows followed by page 2's. getData() must return a list, since addAll throws on
		// null.
		if (currentPage == 1) {
			if (mActivitiesDataItemList != null) {
				mActivitiesDataItemList.clear();
			}
		}
		if (mActivitiesDataItemList != null) {
			mActivitiesDataItemList.addAll(response.getData());
		}
		
		// isHasNext is overwritten from every successful response, page 1 included.
		isHasNext = response.isHasNext();		
		mActivitiesListAdapter.notifyDataSetChanged();
		
	}

	@Override
	protected void setListItemClickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps while refreshing or loading are ignored, since the list may be cleared or
				// only partly filled.
				if (!is_refreshing && !isLoading) {					
					// Header views are subtracted from position; with one header, position 3 maps
					// to index 2, and the header's own -1 fails the range check.
					int p = position - mListView.getHeaderViewsCount();			
					if (p >= 0 && p < mActivitiesDataItemList.size()) {
						// Unlike the web-based tabs, this one opens ActivitiesDetailActivity and
						// passes only id and title, with no type extra.
						Intent itemIntent = new Intent (getActivity(), ActivitiesDetailActivity.class);
						itemIntent.putExtra("id", mActivitiesDataItemList.get(p).getId());
						itemIntent.putExtra("title", mActivitiesDataItemList.get(p).getTitle());
						startActivity(itemIntent);
					}
				}
			}
		});		
	}
}
