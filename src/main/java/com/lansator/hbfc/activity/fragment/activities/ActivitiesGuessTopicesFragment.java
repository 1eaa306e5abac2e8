/*
 * Shows a paged list of guess topics from the GetGuessTopices endpoint and, for a signed-in user,
 * opens the web detail screen for a tapped topic. initData builds the list and adapter that
 * loadView and the click listener later share, so it has to run first. loadData fetches the page
 * given by currentPage. Code 0 goes to loadView, which clears the list on page 1 and appends
 * otherwise, while any other code is mapped through ErrorCode.errormap into a toast message. Both
 * callbacks finish with stopRefresh.
 */
package com.lansator.hbfc.activity.fragment.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.activity.activities.ActivitiesWebDetailActivity;
import com.lansator.hbfc.adapter.ActivitiesGuessTopicesAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.ErrorCode;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.GuessTopices;
import com.lansator.hbfc.model.GuessTopicesData;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesGuessTopicesFragment extends ActivitiesTabBaseFragment {
	
	/**
	 * Backing list for the adapter; the click handler reads ids and titles from it by index.
	 */
	private List<GuessTopicesData> guessTopicesDatasList;
	private ActivitiesGuessTopicesAdapter activitiesGuessTopicesAdapter;

	@Override
	protected void initData() {
		guessTopicesDatasList = new ArrayList<GuessTopicesData> ();
		activitiesGuessTopicesAdapter = new ActivitiesGuessTopicesAdapter(getActivity(),
				guessTopicesDatasList);
		mListView.setAdapter(activitiesGuessTopicesAdapter);
	}
	
	@Override
	protected void loadData() {
		String url = ApiUrl.GetGuessTopices + "?pageIndex=" + currentPage + "&pageSize="
				+ GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
		GsonRequest<GuessTopices> myReq = new GsonRequest<GuessTopices>(url, 
				GuessTopices.class,
				new Response.Listener<GuessTopices> () {
					@Override
					public void onResponse(GuessTopices response) {
						// Only code 0 is treated as success; the list is left unchanged for any
						// other code.
						if (response.getCode() == 0) {
							loadView(response);
						} else {
							// The numeric code is turned into a message through ErrorCode.errormap
							// before it reaches the toast helper.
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
	
	private void loadView(GuessTopices response) {
		// Page 1 replaces the rows and later pages append, so two loads give page 1's rows
		// followed by page 2's. getData() must return a list, since addAll throws on null.
		if (currentPage == 1) {
			if (guessTopicesDatasList != null) {
				guessTopicesDatasList.clear();
			}
		}
		if (guessTopicesDatasList != null) {
			guessTopicesDatasList.addAll(response.getData());
		}
		
		// isHasNext is overwritten from every successful response, page 1 included.
		isHasNext = response.isHasNext();		
		activitiesGuessTopicesAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setListItemClickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The login check comes before the refresh check, so a signed-out user gets the
				// login popup even while a page is loading.
				if (!GlobalData.hadLogin()) {
					Util.LoginPopWindow(getActivity());
				} else if (!is_refreshing && !isLoading) {					
					// Header views are counted in position, so they are subtracted; with one
					// header, position 1 maps to index 0 and a tap on the header itself gives -1,
					// which the range check drops.
					int p = position - mListView.getHeaderViewsCount();			
					if (p >= 0 && p < guessTopicesDatasList.size()) {
						Intent itemIntent = new Intent (getActivity(), ActivitiesWebDetailActivity.class);
						itemIntent.putExtra("id", guessTopicesDatasList.get(p).getId());
						itemIntent.putExtra("title", guessTopicesDatasList.get(p).getTitle());
						itemIntent.putExtra("type", 2);
						startActivity(itemIntent);
					}
				}
			}
		});
	}
}
