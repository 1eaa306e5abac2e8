/*
 * Shows a paged list of an activity's participants, with the nickname on the left and the join
 * time on the right. onCreate reads the title and id, shows the loading view and asks for page 1.
 * Each response adds its page to mData, which the inner adapter reads. Scrolling to the bottom
 * while the server reports more pages raises currentPage, shows a footer spinner and asks again.
 * Failures roll currentPage back so the same page is asked for next time.
 */
package com.lansator.hbfc.activity.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.JoinMembers;
import com.lansator.hbfc.model.JoinMembersData;
import com.lansator.hbfc.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class ShowJoinMembersActivity extends AbstractSwipeBackActivity implements AbsListView.OnScrollListener {
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.loadingView)
    LoadingView loadingView;

    /**
     * Created on the first non-empty page and kept; later pages only notify it.
     */
    private LeftRightTextListAdapter adapter;
    /**
     * Stays empty when no user is signed in, so the request still sends an empty Cer parameter.
     */
    private String cer = "";
    private int id;
    /**
     * One-based page that the next or current request asks for; raised before a request and
     * lowered after a failed one.
     */
    private int currentPage = 1;
    private View footerView;
    /**
     * visibleLastIndex counts the data rows up to the last one on screen; onScroll sets it and
     * onScrollStateChanged compares it.
     */
    private int visibleItemCount, visibleLastIndex = 0;
    private List<JoinMembersData> mData = new ArrayList<>();
    /**
     * Taken from the last successful response; while false, scrolling never asks for another page.
     */
    private boolean isHasNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_join_members);
        ButterKnife.inject(this);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        id = getIntent().getIntExtra("id", 0);
        if (GlobalData.curUser != null) {
            cer = GlobalData.curUser.getCryptoCer();
        }
        listView.setOnScrollListener(this);
        loadingView.setReloadListener(new LoadingView.ReloadListener() {
            @Override
            public void reload() {
                loadJoinMembers();
            }
        });

        // The list stays hidden until the first response arrives, so only the loading view shows.
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadJoinMembers();
    }

    private void showListMoreLoading() {
        if (footerView != null) {
            footerView.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.tv_load_more).setVisibility(View.GONE);
        }
    }

    private void addListLoadMore() {
        // Prevents a second footer if loadMoreData runs again before the previous footer was
        // removed.
        if (footerView == null && listView.getFooterViewsCount() == 0) {
            footerView = LayoutInflater.from(this).inflate(R.layout.common_listview_footer, null);
            listView.addFooterView(footerView);
        }
    }

    private void removeListLoadMore() {
        if (footerView != null && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
            footerView = null;
        }
    }

    /**
     * Order matters. The page is raised first so loadJoinMembers builds the url for the next page.
     * The footer must exist before showListMoreLoading can show its spinner.
     */
    private void loadMoreData() {
        currentPage++;
        addListLoadMore();
        showListMoreLoading();
        loadJoinMembers();
    }

    /**
     * 参与人列表
     */
    private void loadJoinMembers() {

        // Example: id 7, page 2 and a pageSize of 20 add
        // "&ActivityId=7&PageIndex=2&PageSize=20&Cer=..." after the common query.
        String url = ApiUrl.JoinActivityGetJoinMembers + Util.commonInfoStart(this) + "&ActivityId=" + id
                + "&PageIndex=" + currentPage + "&PageSize=" + GlobalConfig.pageSize
                + "&Cer=" + cer;
        GsonRequest<JoinMembers> request = new GsonRequest<JoinMembers>(url, JoinMembers.class,
                new Response.Listener<JoinMembers>() {
                    @Override
                    public void onResponse(JoinMembers retObject) {
                        if (retObject.getCode() == 0) {
                            isHasNext = retObject.isHasNext();
                            List<JoinMembersData> data = retObject.getData();
                            if (data != null && data.size() > 0) {
                                // A first page replaces the list, which matters when reload asks
                                // for page 1 again; later pages append. An empty page changes
                                // nothing.
                                if (currentPage == 1)
                                    mData.clear();
                                mData.addAll(data);
                                if (adapter == null) {
                                    adapter = new LeftRightTextListAdapter();
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (currentPage > 1) {
                            currentPage--; // the failed page is asked for again
                        }
                        // Runs for any code, so the footer goes away and the list shows even when
                        // the server reported an error.
                        removeListLoadMore();
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // The list is not made visible here, so after a first-page failure the loading
                // view stays on screen.
                removeListLoadMore();
                if (currentPage > 1) {
                    currentPage--; // the failed page is asked for again
                } else {
                    loadingView.onLoadFailed(); // a tap on it asks again
                }
            }
        });
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (adapter != null && isHasNext) {
            // The two lines cancel out, so lastIndex equals adapter.getCount(). Example: 20 rows,
            // no footer, first visible row 12 and 8 rows visible give visibleLastIndex 20. That
            // matches, so the next page loads once scrolling stops.
            int itemsLastIndex = adapter.getCount() - listView.getFooterViewsCount();
            int lastIndex = itemsLastIndex + listView.getFooterViewsCount();
            if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
                //加载更多功能的代码
                loadMoreData();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // Subtracting the footer count keeps this comparable with the adapter count, which does
        // not include the footer.
        visibleLastIndex = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount();
    }

    /**
     * Reads mData directly, so it must be notified after that list changes.
     */
    class LeftRightTextListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public JoinMembersData getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the holder stored in their tag, which skips the findViewById
            // lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.left_right_text_item, null);
                viewHolder = new ViewHolder();
                viewHolder.leftText = (TextView) convertView.findViewById(R.id.left_text);
                viewHolder.rightText = (TextView) convertView.findViewById(R.id.right_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            JoinMembersData member = mData.get(position);
            viewHolder.leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.leftText.setText(member.getNickName());
            viewHolder.rightText.setText(member.getJoinTime());
            return convertView;
        }

        class ViewHolder {
            TextView leftText, rightText;
        }
    }
}
