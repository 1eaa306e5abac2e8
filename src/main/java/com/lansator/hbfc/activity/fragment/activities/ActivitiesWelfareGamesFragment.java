/*
 * Shows welfare games in a grid fed by the GetGames endpoint and, for a signed-in user, opens a
 * game's URL in the web detail screen. Because it extends the grid base class, not the list tab
 * base, it repeats the same attach-time wiring to the "activities" fragment and the host activity.
 * initData must run before any load or tap, since it creates the list shared by the adapter,
 * loadView and the click listener. loadData requests the currentPage page. Code 0 goes to
 * loadView, any other code shows a MyToast message from ErrorCode.errormap, and both paths end in
 * stopRefresh.
 */
package com.lansator.hbfc.activity.fragment.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.activity.activities.ActivitiesWebDetailActivity;
import com.lansator.hbfc.activity.fragment.base.QuickReturnTabBaseGVFragment;
import com.lansator.hbfc.adapter.ActivitiesWelfareGamesAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.ErrorCode;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.interfaces.QuickReturnInterface;
import com.lansator.hbfc.interfaces.QuickReturnInterface2;
import com.lansator.hbfc.model.ActivitiesApps;
import com.lansator.hbfc.model.ActivitiesAppsData;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesWelfareGamesFragment extends
		QuickReturnTabBaseGVFragment {
	
	/**
	 * Backing list for the grid adapter; a tap reads each item's URL and name from it by index.
	 */
	private List<ActivitiesAppsData> activitiesAppsDatasList;
	private ActivitiesWelfareGamesAdapter activitiesWelfareGamesAdapter;

	@Override
	protected void setListItemClickListener() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The login check runs first, so a signed-out user gets the login popup even while
				// a page is loading.
				if (!GlobalData.hadLogin()) {
					Util.LoginPopWindow(getActivity());
				} else if (!is_refreshing && !isLoading) {					
					// The header count is doubled before it is subtracted, so with one header,
					// position 2 maps to index 0 while positions 0 and 1 give negative values that
					// the range check drops.
					int p = position - gridview.getHeaderViewCount() * 2;			
					if (p >= 0 && p < activitiesAppsDatasList.size()) {						
						Intent itemIntent = new Intent (getActivity(), ActivitiesWebDetailActivity.class);
						// This tab sends the item's URL instead of an id, with the item's name as
						// the title.
						itemIntent.putExtra("url", activitiesAppsDatasList.get(p).getUrl());
						itemIntent.putExtra("title", activitiesAppsDatasList.get(p).getName());
						itemIntent.putExtra("type", 4);
						startActivity(itemIntent);
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		activitiesAppsDatasList = new ArrayList<ActivitiesAppsData> ();
		activitiesWelfareGamesAdapter = new ActivitiesWelfareGamesAdapter(getActivity(),
				activitiesAppsDatasList);
		gridview.setAdapter(activitiesWelfareGamesAdapter);
	}

	@Override
	protected void loadData() {
		String url = "";
		url = ApiUrl.GetGames + "?pageIndex=" + currentPage + "&pageSize="
				+ GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
		GsonRequest<ActivitiesApps> myReq = new GsonRequest<ActivitiesApps>(url, 
				ActivitiesApps.class,
				new Response.Listener<ActivitiesApps> () {
					@Override
					public void onResponse(ActivitiesApps response) {
						// Only code 0 is success; other codes leave the grid unchanged.
						if (response.getCode() == 0) {
							loadView(response);
						} else {
							// The code is turned into a message through ErrorCode.errormap and
							// shown as a short MyToast, not through the Util toast helper the list
							// tabs use.
							MyToast.makeText(getActivity(), 
									ErrorCode.errormap.get(response.getCode()), Toast.LENGTH_SHORT);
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
	
	private void loadView(ActivitiesApps response) {
		// Page 1 replaces the items and later pages append, so loading pages 1 and 2 gives page
		// 1's items followed by page 2's. getData() must return a list, since addAll throws on
		// null.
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
		activitiesWelfareGamesAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// A missing "activities" fragment comes back as null and fails instanceof, so attaching
		// throws ClassCastException both when the fragment is absent and when it lacks
		// QuickReturnInterface.
		if (!(getActivity().getSupportFragmentManager().findFragmentByTag("activities") instanceof QuickReturnInterface)) {
			throw new ClassCastException(
					"Parent container must implement the QuickReturnInterface");
		}
		
		mCoordinator = (QuickReturnInterface) getActivity().getSupportFragmentManager().findFragmentByTag("activities");
		
		// The host activity must implement QuickReturnInterface2; it is then stored in mbottom.
		if (!(getActivity() instanceof QuickReturnInterface2)) {
			throw new ClassCastException(
					"Parent container must implement the QuickReturnInterface2");
		}
		
		mbottom = (QuickReturnInterface2) getActivity();
	}
}
