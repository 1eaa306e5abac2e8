/*
 * Shows the signed-in user's messages page by page, with pull-to-refresh, load-more and swipe
 * menus that delete a message or mark it read. onCreate binds the views, init wires the adapter to
 * messageCenterDataList and starts the first loadData, and setListener hooks up refresh, paging,
 * clicks and swipes. loadData fetches page currentPage over Volley, and loadView merges that page
 * into the list. dealMessage posts a single delete or read action and edits the list when it
 * succeeds. currentPage is the shared paging state: refresh resets it to 1, load-more raises it,
 * and a failed later page lowers it again.
 */
package com.lansator.hbfc.activity.news;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.adapter.MessageCenterAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.CommonData;
import com.lansator.hbfc.model.MessageCenter;
import com.lansator.hbfc.model.MessageCenterData;
import com.lansator.hbfc.widget.swiperefresh.VRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageCenterActivity extends AbstractSwipeBackActivity {
	@InjectView(R.id.listView)
	SwipeMenuListView listView;
	@InjectView(R.id.swipeRefreshLayout)
	VRefresh			swipeRefreshLayout;
	@InjectView(R.id.tv_nocontent)
	TextView tvNocontent;

	/**
	 * Page the next loadData asks for. It starts at 1, and page 1 replaces the list rather than
	 * appending to it.
	 */
	private int		currentPage	= 1;

	/**
	 * List handed to messageCenterAdapter. The code edits it in place and then calls
	 * notifyDataSetChanged so the rows follow.
	 */
	private List<MessageCenterData>	messageCenterDataList = new ArrayList<MessageCenterData>();
	MessageCenterAdapter messageCenterAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		// Views must be injected before init, which uses listView, swipeRefreshLayout and
		// tvNocontent.
		ButterKnife.inject(this);
		init();
		setListener();
	}

	private void init() {
		setTitle(getResources().getString(R.string.messagestitle));
		setSwipeBackEnable(false);
		messageCenterAdapter = new MessageCenterAdapter(this, messageCenterDataList);
		listView.setAdapter(messageCenterAdapter);
		swipeRefreshLayout.setView(this, listView);
		// 设置手势滑动分页需要 ---开始
		swipeRefreshLayout.setMoreData(false);
		swipeRefreshLayout.setEnabled(true);
		// 设置手势滑动分页需要 ---结束
		swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
				R.color.holo_orange_light, R.color.holo_red_light);
		// Shows the spinner for the first load. Both the response path and the error path of
		// loadData turn it off again.
		swipeRefreshLayout.setRefreshing(true);
		setMenuList();
		loadData();
	}
	/**
	 * Builds swipe menus by row view type: type 0 rows get delete and then read, and type 1 rows
	 * get delete only. Any other type gets no items. The order in which items are added sets the
	 * index passed to onMenuItemClick.
	 */
	private void setMenuList(){
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				switch (menu.getViewType()) {
					case 0:
						// create "delete" item
						SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
						// set item background
						deleteItem.setBackground(new ColorDrawable(Color.rgb(0x2D, 0x8B, 0xC4)));
						// set item width
						deleteItem.setWidth(Util.dip2px(getApplicationContext(), 90));
						// set item icon and title
						deleteItem.setIcon(R.drawable.message_delete);
						deleteItem.setTitle(getString(R.string.messagedelete));
						// set item title color
						deleteItem.setTitleColor(Color.BLACK);
						// set item title fontsize
						deleteItem.setTitleSize(18);
						// add to menu
						menu.addMenuItem(deleteItem);
	
	
						// create "read" item
						SwipeMenuItem readItem = new SwipeMenuItem(getApplicationContext());
						// set item background
						readItem.setBackground(new ColorDrawable(Color.rgb(0x34, 0x9E, 0xE6)));
						// set item width
						readItem.setWidth(Util.dip2px(getApplicationContext(), 90));
						// set item icon and title
						readItem.setIcon(R.drawable.message_rep);
						readItem.setTitle(getString(R.string.readed));
						// set item title color
						readItem.setTitleColor(Color.BLACK);
						// set item title fontsize
						readItem.setTitleSize(18);
						// add to menu
						menu.addMenuItem(readItem);
						break;
					case 1:
						// create "delete" item
						SwipeMenuItem deleteOnlyItem = new SwipeMenuItem(getApplicationContext());
						// set item background
						deleteOnlyItem.setBackground(new ColorDrawable(Color.rgb(0x2D, 0x8B, 0xC4)));
						// set item width
						deleteOnlyItem.setWidth(Util.dip2px(getApplicationContext(), 90));
						// set item icon and title
						deleteOnlyItem.setIcon(R.drawable.message_delete);
						deleteOnlyItem.setTitle(getString(R.string.messagedelete));
						// set item title color
						deleteOnlyItem.setTitleColor(Color.BLACK);
						// set item title fontsize
						deleteOnlyItem.setTitleSize(18);
						// add to menu
						menu.addMenuItem(deleteOnlyItem);
						break;
				}
	
			}
		};
		listView.setMenuCreator(creator);
	}


	private void setListener() {
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1, so loadView clears the list before adding the fresh
				// page.
				currentPage = 1;
				loadData();
			}
		});

		swipeRefreshLayout.setOnLoadListener(new VRefresh.OnLoadListener() {
			@Override
			public void onLoadMore() {
				// Raised before the request is sent. The failure paths in loadData lower it again,
				// so if page 3 fails the count drops back to 2 and the next load-more asks for 3
				// again.
				currentPage++;
				loadData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// Marks the row read locally before opening it. No request is sent for this,
				// unlike the read swipe action.
				messageCenterDataList.get(position).setStatus(1);
				messageCenterAdapter.notifyDataSetChanged();
				// Opens the message's url in CommonWebViewActivity, using the message content as
				// the title.
				Intent intent = new Intent(MessageCenterActivity.this, CommonWebViewActivity.class);
				intent.putExtra("url",messageCenterDataList.get(position).getUrl());
				intent.putExtra("titlename",messageCenterDataList.get(position).getContent());
				startActivity(intent);
			}
		});

		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// index is the item's place in the row's menu, so 0 is delete for both row types
				// and 1 is read, which only type 0 rows have.
				switch (index) {
					case 0:
						dealMessage(messageCenterDataList.get(position).getId(),position,"delete");
						break;
					case 1:
						dealMessage(messageCenterDataList.get(position).getId(),position,"readed");
						break;
					default:
						break;
				}
				return false;
			}
		});

		listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
				// Turns off pull-to-refresh while a row is being swiped so the two gestures do not
				// compete. onSwipeEnd turns it back on.
				swipeRefreshLayout.setEnabled(false);
			}

			@Override
			public void onSwipeEnd(int position) {
				swipeRefreshLayout.setEnabled(true);
			}
		});

	}

	/**
	 * <h2>处理消息</h2>
	 * @param id listview项对应的item对象的id号
	 * @param position listview项对应的item对象的项目位置
	 * @param action 删除->delete 已读->readed
	 */
	private void dealMessage(int id, final int position, final String action){
		String url = "";
		if (action.equals("delete")){
			url = ApiUrl.DeleteMessage;
		} else if (action.equals("readed")){
			url = ApiUrl.UpdateMessageAsRead;
		}
		// POST body with the user's cer and the message id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("cer", GlobalData.curUser.getCryptoCer());
		params.put("id", String.valueOf(id));
		GsonRequest<CommonData> request =new GsonRequest<CommonData>(Request.Method.POST, url, params,CommonData.class, new Response.Listener<CommonData>() {
			@Override
			public void onResponse(CommonData commonData) {
				// Code 0 means success. Any other code is shown through Util.networkCodeStrToast
				// and leaves the list unchanged.
				if (commonData.getCode() == 0){
					if (action.equals("delete")){
						// Removes the row at the position captured when the menu item was tapped.
						messageCenterDataList.remove(position);
						messageCenterAdapter.notifyDataSetChanged();
					} else if (action.equals("readed")){
						messageCenterDataList.get(position).setStatus(1);
						messageCenterAdapter.notifyDataSetChanged();
					}
				}else{
					Util.networkCodeStrToast(getApplicationContext(), commonData.getCode());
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

	/**
	 * 请求数据
	 */
	private void loadData() {
		// The query carries cer, PageIndex set to currentPage and PageSize from GlobalConfig,
		// followed by whatever Util.commonInfoAdd appends.
		String url = ApiUrl.GetMessageCenterMessages+"?cer="+GlobalData.curUser.getCryptoCer()+
				            "&PageIndex="+currentPage+
				            "&PageSize="+ GlobalConfig.pageSize+Util.commonInfoAdd(this);

		GsonRequest<MessageCenter> request = new GsonRequest<MessageCenter>(url, MessageCenter.class,
				new Response.Listener<MessageCenter>() {
					@Override
					public void onResponse(MessageCenter messageCenter) {
						if (messageCenter.getCode() == 0) {
							// An empty first page hides the list and shows tv_nocontent. An empty later
							// page leaves the items already held on show.
							if (messageCenter.getData().size()==0 && currentPage == 1){
								tvNocontent.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							} else {
								tvNocontent.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								loadView(messageCenter);
							}
						} else {
							if (currentPage > 1) currentPage--; // the failed page is asked for again
							Util.networkCodeStrToast(getApplicationContext(), messageCenter.getCode());
						}
						// Runs for every parsed response, success or not, and ends the spinner
						// started by init or by a gesture.
						swipeRefreshLayout.setRefreshing(false);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (currentPage > 1) currentPage--; // the failed page is asked for again
				swipeRefreshLayout.setRefreshing(false);
				Util.networkErrorToast(getApplicationContext());
			}
		});
		MySingleton.getInstance(this).addToRequestQueue(request);
	}



	/**
	 * 加载数据显示界面
	 */
	private void loadView(MessageCenter messageCenter) {
		// Page 1 replaces the list and later pages append to it. For example, with pages of 10
		// items, page 1 leaves 10 items and page 2 then leaves 20.
		if (currentPage == 1 && messageCenterDataList != null) {
			messageCenterDataList.clear();
		}
		if (messageCenterDataList != null) {
			messageCenterDataList.addAll(messageCenter.getData());
		}
		messageCenterAdapter.notifyDataSetChanged();
		// The refresh view allows load-more only while the server reports another page.
		swipeRefreshLayout.setMoreData(messageCenter.isHasNext());
	}//end method



}
