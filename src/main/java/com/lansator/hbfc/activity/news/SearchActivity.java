/*
 * Searches news by title. Pressing the keyboard search action, or the search label, sends the
 * trimmed text to the search API, and a successful reply replaces the whole result list. init sets
 * up the adapter over mNewsDataItemList and adds a hidden footer. After each edit, setListener
 * switches tvOperate between cancel, which clears the text and the results, and search, depending
 * on whether the field is empty. Tapping a result opens NewsDetailActivity with that item's url,
 * source url, id and title.
 */
package com.lansator.hbfc.activity.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.NewsListAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.NewsData;
import com.lansator.hbfc.model.NewsDataItem;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 搜索文章界面
 */
public class SearchActivity extends SwipeBackActivity {

	@InjectView(R.id.et_search)
	EditText etSearch;
	@InjectView(R.id.tv_operate)
	TextView tvOperate;
	@InjectView(R.id.listview)
	ListView listview;
	@InjectView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;

	private NewsListAdapter mNewsListAdapter;
	private List<NewsDataItem> mNewsDataItemList;

	/**
	 * way and time are sent unchanged as the Way and Time query values.
	 */
	private int way = 0;
	private String time = "";
	/**
	 * listview尾部布局
	 */
	private View mFooterView;
	/**
	 * Mirrors the footer's visibility and is set only through setLoading.
	 */
	private boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.inject(this);
		init();
		setListener();
	}

	private void init() {

		mNewsDataItemList = new ArrayList<NewsDataItem>();
		mNewsListAdapter = new NewsListAdapter(this, mNewsDataItemList);
		listview.setAdapter(mNewsListAdapter);
		mFooterView = LayoutInflater.from(this).inflate(R.layout.pull_to_refresh_footer, null, false);
		// The footer is added as not selectable and starts hidden. setLoading shows or hides it.
		listview.addFooterView(mFooterView, null, false);
		mFooterView.setVisibility(View.GONE);
	}

	private void setListener() {
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchInputContent();
					return true;
				}
				return false;
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// tvOperate becomes visible on the first edit and stays visible. Only its text and
				// click handler change afterwards.
				tvOperate.setVisibility(View.VISIBLE);
				// Empty text gives cancel, which clears the results, and any other text gives
				// search. A new listener replaces the old one on each edit.
				if (TextUtils.isEmpty(etSearch.getText().toString()))
				{
					tvOperate.setText(getResources().getString(R.string.cancel));
					tvOperate.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							etSearch.setText("");
							if (mNewsDataItemList != null) {
								mNewsDataItemList.clear();
								mNewsListAdapter.notifyDataSetChanged();
							}
							hideInputwindow();
						}
					});
				}else{
					tvOperate.setText(getResources().getString(R.string.search));
					tvOperate.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							searchInputContent();
						}
					});
				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				Intent intent = new Intent(SearchActivity.this, NewsDetailActivity.class);
				// Subtracts the header rows so the click position maps to an index in the list.
				// The footer comes after the items and is not selectable, so it never shifts a
				// row.
				int realPosition = position - listview.getHeaderViewsCount();
				intent.putExtra("url", mNewsDataItemList.get(realPosition).getUrl());
				intent.putExtra("sourceUrl",mNewsDataItemList.get(realPosition).getSourceUrl());
				intent.putExtra("newsId",mNewsDataItemList.get(realPosition).getId());
				intent.putExtra("newsTitle",mNewsDataItemList.get(realPosition).getTitle());
				startActivity(intent);
			}
		});

	}

	/**
	 * 搜索内容
	 */
	private void searchInputContent() {
		hideInputwindow();
		// The title is trimmed and URI-encoded, so "  red car " is sent as red%20car. No page
		// index is part of this query.
		String url = ApiUrl.GetSearchNewses+"?Title="+Uri.encode(etSearch.getText().toString().trim()) +"&Way="+way +"&Time="+time
				+"&PageSize="+ GlobalConfig.pageSize+Util.commonInfoAdd(this);

		GsonRequest<NewsData> request =new GsonRequest<NewsData>(url, NewsData.class,
				new Response.Listener<NewsData>() {
					@Override
					public void onResponse(NewsData newsData) {
						// Only code 0 hides the footer and replaces the results. An error code or
						// a network error leaves the previous results on screen.
						if (newsData.getCode() == 0){
							setLoading(false);
							loadDataView(newsData);
						}else{
							Util.networkCodeStrToast(getApplicationContext(), newsData.getCode());
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Util.networkErrorToast(getApplicationContext());
			}
		});
		MySingleton.getInstance(this).addToRequestQueue(request);
	}

	private void hideInputwindow() {
	}

	/**
	 * 绑定数据
	 */
	private void loadDataView(NewsData newsData) {

		// Every successful search replaces the list rather than appending to it.
		if (mNewsDataItemList != null){
			mNewsDataItemList.clear();
		}
		
		mNewsDataItemList.addAll(newsData.getData());
		mNewsListAdapter.notifyDataSetChanged();
		// Stops the refresh spinner in case it is showing.
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Keeps isLoading and the footer's visibility in step. VISIBLE while loading, GONE otherwise.
	 */
	public void setLoading(boolean loading) {
		isLoading = loading;

		if (isLoading)
			mFooterView.setVisibility(View.VISIBLE);
		else
			mFooterView.setVisibility(View.GONE);

	}

}
