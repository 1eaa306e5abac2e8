/*
 * Shows a paged list of app entries fetched from the GetApps endpoint and opens the web detail
 * screen when one is tapped. initData must run before the other methods, because it creates the
 * backing list that the adapter, loadView and the click listener all share. loadData requests the
 * page held in currentPage. A reply with code 0 goes to loadView, which replaces or extends the
 * list and records whether more pages exist. Every reply, good or bad, ends in stopRefresh.
 */
package com.lansator.hbfc.activity.fragment.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.activity.activities.ActivitiesWebDetailActivity;
import com.lansator.hbfc.adapter.ActivitiesAppsAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivitiesApps;
import com.lansator.hbfc.model.ActivitiesAppsData;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesAppsFragment extends ActivitiesTabBaseFragment {
	
	/**
	 * Backing list shared by the adapter and the click handler; the adapter wraps this same
	 * instance, so changes appear once notifyDataSetChanged is called.
	 */
	private List<ActivitiesAppsData> activitiesAppsDatasList;
	private ActivitiesAppsAdapter activitiesAppsAdapter;

	@Override
	protected void setListItemClickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps during a refresh or load are ignored, since the list may be cleared or only
				// partly refilled while a page is arriving.
				if (!is_refreshing && !isLoading) {					
					// List positions include header views, so they are subtracted first; with one
					// header, position 3 maps to index 2, and a tap on the header gives -1 and
					// fails the range check.
					int p = position - mListView.getHeaderViewsCount();			
					if (p >= 0 && p < activitiesAppsDatasList.size()) {
						Intent itemIntent = new Intent (getActivity(), ActivitiesWebDetailActivity.class);
						itemIntent.putExtra("id", activitiesAppsDatasList.get(p).getId());
						itemIntent.putExtra("title", activitiesAppsDatasList.get(p).getName());
						itemIntent.putExtra("type", 3);
						startActivity(itemIntent);
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		activitiesAppsDatasList = new ArrayList<ActivitiesAppsData> ();
		activitiesAppsAdapter = new ActivitiesAppsAdapter(getActivity(), activitiesAppsDatasList);
		mListView.setAdapter(activitiesAppsAdapter);
	}

	@Override
	protected void loadData() {
		String url = "";
		// The query carries the page index and the configured page size, followed by whatever
		// common parameters Util.commonInfoAdd appends.
		url = ApiUrl.GetApps + "?pageIndex=" + currentPage + "&pageSize="
				+ GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
		GsonRequest<ActivitiesApps> myReq = new GsonRequest<ActivitiesApps>(url, 
				ActivitiesApps.class,
				new Response.Listener<ActivitiesApps> () {
					@Override
					public void onResponse(ActivitiesApps response) {
						// Only code 0 counts as success; any other code is passed as a number to
						// the toast helper, and the list keeps its current rows.
						if (response.getCode() == 0) {
							loadView(response);
						} else {
							Util.networkCodeStrToast(getActivity(), response.getCode());
						}
						// stopRefresh is reached after both success and server error, and the
						// network error path calls it as well, so each finished request releases
						// the refresh state.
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

	private void loadView(ActivitiesApps response) {
		// Page 1 replaces the contents and later pages append; after loading pages 1 and 2, the
		// list holds page 1's rows followed by page 2's. getData() must return a list, since
		// addAll throws on null.
		if (currentPage == 1) {
			if (activitiesAppsDatasList != null) {
				activitiesAppsDatasList.clear();
			}
		}
		if (activitiesAppsDatasList != null) {
			activitiesAppsDatasList.addAll(response.getData());
		}
		
		// isHasNext is overwritten from every successful response, page 1 included.
		isHasNext = response.isHasNext();		
		activitiesAppsAdapter.notifyDataSetChanged();
	}
}
