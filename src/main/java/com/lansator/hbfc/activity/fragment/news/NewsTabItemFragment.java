/*
 * Shows one news category's list, filled first from a serialized cache stored under the category
 * id and then from a paged network API. A refresh (way 0) sends the newest shown item's date,
 * replaces the list and saves the response to the cache. A load-more (way 1) sends the oldest
 * item's date, appends the result and updates isHasNext. The way and newsTime fields are set
 * before each loadData call and read again when the response arrives, so the response callback and
 * loadDataView act on their values at that moment. Tapping an item records it as a News row
 * through NewsRepository, redraws the list and opens the detail screen for a result.
 */
package com.lansator.hbfc.activity.fragment.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.activity.news.NewsDetailActivity;
import com.lansator.hbfc.adapter.NewsListAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.dao.NewsRepository;
import com.lansator.hbfc.model.AdsData;
import com.lansator.hbfc.model.NewsData;
import com.lansator.hbfc.model.NewsDataItem;

import greendao.News;

import java.util.ArrayList;
import java.util.List;

public class NewsTabItemFragment extends NewsTabBaseFragment {
    public int mid = 1;        //标签id
    public String mName = "";   //标签名
    private List<NewsDataItem> mNewsDataItemList;
    /**
     * Built in newInstance as "HbfcNewsCache" plus the id, so id 3 gives "HbfcNewsCache3" and each
     * category keeps its own cache entry.
     */
    private String cacheKey = "";
    private NewsData newsData;
    private NewsListAdapter mNewsListAdapter;
    private AdsData mAdsData;
    /**
     * The last tapped item, kept so onActivityResult can store it again.
     */
    private News news;

    /**
     * URL-encoded date sent as the Time parameter; it is empty when a refresh starts with an empty
     * list.
     */
    private String newsTime = "";
    /**
     * 0 means a replacing, cached load; 1 means appending older items.
     */
    private int way = 0;

    public static NewsTabItemFragment newInstance(int id, String name) {
        NewsTabItemFragment tf = new NewsTabItemFragment();
        tf.mid = id;
        tf.mName = name;
        tf.cacheKey = "HbfcNewsCache" + id;
        tf.setUserVisibleHint(false);
        return tf;
    }

    @Override
    protected void setCache() {
        loadCacheData(cacheKey);
    }


    /**
     * 加载json缓存数据
     */
    private void loadCacheData(String cacheKey) {
        // A null result means nothing is cached, and the list is then left as it is.
        newsData = (NewsData) Util.readObject(getActivity(), cacheKey);
        if (newsData != null) {
            loadDataView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return stores the tapped item again and redraws the list; the
            // request code is not checked.
            NewsRepository.insertOrUpdate(getActivity(), news);
            mNewsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Set before the base class runs, so the first load replaces the list and its response is
        // cached.
        way = 0;
        super.onFirstUserVisible();
    }

    @Override
    protected void loadMoreData() {
        //获取当前列表最后条目的时间，根据这个时间加载列表
        way = 1;
        // The list must not be empty here, because the oldest shown item's date is the cursor for
        // older items.
        newsTime = mNewsDataItemList.get(mNewsDataItemList.size() - 1).getDate();
        // Encoded because it goes into the query string, where a space becomes %20.
        newsTime = Uri.encode(newsTime);
        loadData();
    }

    @Override
    protected void setListItemClickListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag keeps a second pull from starting another refresh while one is still
                // marked as running.
                if (!is_refreshing) {
                    is_refreshing = true;
                    //检查消息
                    way = 0;
                    if (mNewsDataItemList != null && mNewsDataItemList.size() > 0) {
                        // The newest shown item's date is the cursor for a refresh.
                        newsTime = mNewsDataItemList.get(0).getDate();
                        newsTime = Uri.encode(newsTime);
                    } else {
                        newsTime = "";
                    }
                    // Reset so that load-more works again after a refresh.
                    isHasNext = true;
                    checkNewMessage(getActivity(), mCoordinator.getTabs());
                    loadData();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while a refresh or load is under way.
                if (!is_refreshing && !isLoading && mNewsDataItemList != null) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    // For example, with one header view a tapped position of 3 maps to list item
                    // 2.
                    position -= mListView.getHeaderViewsCount(); //减去listview的headeview
                    if (position < mNewsDataItemList.size()) {
                        intent.putExtra("url", mNewsDataItemList.get(position).getUrl());
                        intent.putExtra("sourceUrl", mNewsDataItemList.get(position).getSourceUrl());
                        intent.putExtra("newsTitle", mNewsDataItemList.get(position).getTitle());
                        intent.putExtra("newsId", mNewsDataItemList.get(position).getId());
                        intent.putExtra("tabId", mid);
                        intent.putExtra("tabName", mName);

                        // A News row holding only the item id is stored before the detail screen
                        // opens, and the list is redrawn at once.
                        news = new News();
                        news.setNewsId(mNewsDataItemList.get(position).getId());
                        NewsRepository.insertOrUpdate(getActivity(), news);
                        mNewsListAdapter.notifyDataSetChanged();
                        startActivityForResult(intent, 20);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        //实例化数据
        newsData = new NewsData();
        // The adapter holds this same list object, so the later clear and addAll calls followed by
        // notifyDataSetChanged update the view.
        mNewsDataItemList = new ArrayList<>();
        mNewsListAdapter = new NewsListAdapter(getActivity(), mNewsDataItemList);
        mListView.setAdapter(mNewsListAdapter);
    }

    //=================================
    //===网络数据处理======================
    //=============================

    @Override
    protected void loadData() {
        // The Way parameter carries the refresh or load-more mode, and Time carries the encoded
        // cursor date.
        String newsUrl = ApiUrl.NewsList + "?cateId=" + mid + "&Way=" + way + "&Time=" + newsTime + "&pageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
        GsonRequest<NewsData> request = new GsonRequest<NewsData>(newsUrl, NewsData.class, new Response.Listener<NewsData>() {
            @Override
            public void onResponse(NewsData response) {
                //加载数据结束

                if (response.getCode() == 0) {
                    // Only replacing loads are cached, so the cache holds the latest first page
                    // and never an appended page.
                    if (way == 0) {
                        Util.saveObject(getActivity(), response, cacheKey);
                    }
                    newsData = response;
                    stopRefresh();
                    loadDataView();
                } else {
                    Util.networkCodeStrToast(getActivity(), response.getCode());
                    stopRefresh();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Util.networkErrorToast(getActivity());
                stopRefresh();
            }
        });
        request.setTag(this); // dropped in onDestroy
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    private void loadDataView() {
        // A cache load also passes through here, using whatever way holds at that moment, which
        // starts at 0.
        if (way == 0 && mNewsDataItemList != null) {
            mNewsDataItemList.clear();
        }
        if (mNewsDataItemList != null) {
            mNewsDataItemList.addAll(newsData.getData());
        }
        if (way == 1) {
            // isHasNext is read from the response only on load-more; a refresh leaves the value
            // set in onRefresh.
            isHasNext = newsData.isHasNext();
        }
        mNewsListAdapter.notifyDataSetChanged();

    }
}
