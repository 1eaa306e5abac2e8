/*
 * Abstract fragment base that shows a paged list under pull-to-refresh, slides the tab bar and
 * bottom bar away while scrolling, and checks for new messages. onCreateView binds the views, then
 * init adds the footer and header, calls initData, and installs the scroll listener and setCache;
 * setListener then wires refresh and item clicks. The subclass's loadData runs on first
 * visibility, on each accepted pull and when scrolling reaches the end. Only stopRefresh clears
 * is_refreshing, so pulls are ignored until it is called. mCoordinator and mbottom must be set
 * before onCreateView, because init reads their views.
 */
package com.lansator.hbfc.activity.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.etiennelawlor.quickreturn.library.enums.QuickReturnType;
import com.etiennelawlor.quickreturn.library.listeners.QuickReturnListViewOnScrollListener;
import com.etiennelawlor.quickreturn.library.utils.QuickReturnUtils;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.interfaces.QuickReturnInterface;
import com.lansator.hbfc.interfaces.QuickReturnInterface2;
import com.lansator.hbfc.model.NewMessage;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public abstract class QuickReturnTabBaseFragment extends BaseFragment {
    /**
     * Filled by the view injector from R.id.listview during onCreateView and set to null by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.listview) protected ListView mListView;
    private View mFooterView;
    @InjectView(R.id.swipeRefreshLayout) protected SwipeRefreshLayout swipeRefreshLayout;

    protected QuickReturnInterface mCoordinator;
    protected QuickReturnInterface2 mbottom;
    /**
     * 1-based page number that loadMoreData increments before each loadData call.
     */
    protected int currentPage = 1;
    protected boolean is_refreshing = false;
    /**
     * True from the start of a load-more until setLoading(false); while it is true, onScroll
     * starts no further page.
     */
    protected boolean isLoading = false;
    /**
     * Only subclasses set this; while it is false, reaching the end of the list loads nothing.
     */
    protected boolean isHasNext = false;
    private TextView pull_to_loading_text;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        // Binding has to come before init, which uses mListView and swipeRefreshLayout straight
        // away.
        ButterKnife.inject(this,view);
        init();
        setListener();
        return view;
    }

    private void init () {

        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setProgressViewOffset(false, Util.dip2px(getActivity(), 45), Util.dip2px(getActivity(), 100));

        // Header and footer go in before initData, so they exist before any adapter a subclass
        // sets there; older ListView versions reject addHeaderView after setAdapter.
        initAddHeaderAndFooter();
        initData();
        setScoll();
        setCache();
    }

    protected void setCache(){

    }

    private void initAddHeaderAndFooter() {
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer, null, false);
        pull_to_loading_text = (TextView) mFooterView.findViewById(R.id.pull_to_loading_text);
        // Added as non-selectable with no data object, so taps on the loading footer are not
        // reported as item clicks.
        mListView.addFooterView(mFooterView, null, false);
        mFooterView.setVisibility(View.GONE);//初始隐藏

        View headerview = getActivity().getLayoutInflater().inflate(R.layout.headerempteritem, null);
        // The header takes adapter position 0, so positions seen by item-click listeners and by
        // getFirstVisiblePosition are shifted by one.
        mListView.addHeaderView(headerview);
    }

    private void setListener() {
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (!is_refreshing) {
                    is_refreshing = true;
                    checkNewMessage(getActivity(),mCoordinator.getTabs());
                    loadData();
                }
            }
        });

        setListItemClickListener();
    }

    protected abstract void setListItemClickListener() ;

    private void setScoll() {

        int mNavigationTabBarHeight = getResources().getDimensionPixelOffset(R.dimen.secondaryTabHight);
        int mbottombar = getResources().getDimensionPixelOffset(R.dimen.home_button_hight);
        int tabsMarginOffset = QuickReturnUtils.dp2px(getActivity(), 4);

        mNavigationTabBarHeight = -mNavigationTabBarHeight+tabsMarginOffset;
        // Example: a 48px tab bar with 4dp equal to 8px gives -40 here. A 56px bottom bar gives
        // -48, which is negated back to 48 when passed on.
        mbottombar = -mbottombar+tabsMarginOffset;

        QuickReturnListViewOnScrollListener scrollListener = new QuickReturnListViewOnScrollListener(QuickReturnType.TWITTER, mCoordinator.getTabs(), mNavigationTabBarHeight, mbottom.getBottoms(), -mbottombar);
        // The quick-return listener occupies the list's single scroll-listener slot, so the
        // load-more check is chained onto it.
        scrollListener.registerExtraOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (mListView.getCount() == 0) {
                } else if (mListView.getFirstVisiblePosition() > 0 && mListView.getLastVisiblePosition() == mListView.getCount() - 1 && isHasNext && !isLoading) {
                    // Set before loadMoreData because onScroll fires many times while the end
                    // stays visible; without it, each call would request another page.
                    QuickReturnTabBaseFragment.this.setLoading(true);
                    loadMoreData();
                }

            }
        });
        mListView.setOnScrollListener(scrollListener);

    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so is_refreshing
        // stays false and a pull during this first load still triggers another.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
        checkNewMessage(getActivity(),mCoordinator.getTabs());
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取数据
     */
    protected abstract void loadData();



    /**
     * Shows the footer with loading text while a page loads and hides it otherwise.
     */
    public void setLoading(boolean state) {

        isLoading = state;
        if (isLoading) {
            // 当前正在处于加载状态中...
            pull_to_loading_text.setText(getResources().getString(R.string.load_mode_label));
            mFooterView.setVisibility(View.VISIBLE);
        }else{
            pull_to_loading_text.setText(getResources().getString(R.string.nomoredata));
            mFooterView.setVisibility(View.GONE);
        }
    }


    protected void loadMoreData() {
        currentPage++;
        loadData();
    }

    /**
     * Ends both kinds of load: it reopens pulls, hides the spinner and hides the loading footer.
     */
    protected void stopRefresh() {
        is_refreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        setLoading(false);
    }

    /**
     * onDestroy生命周期
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        Crouton.cancelAllCroutons();
    }

    /**
     * Requests the new-message endpoint with the shared query info. Code 0 with non-null content
     * shows an alert inside viewGroup and turns on the message tip; other codes and network
     * failures show toasts. context must be a MainActivity, or the cast fails.
     */
    public void checkNewMessage(final Context context, final ViewGroup viewGroup) {
        String url = ApiUrl.GetNewMessage + Util.commonInfoStart(context);
        GsonRequest<NewMessage> myReq = new GsonRequest<>(url,
                NewMessage.class,
                new Response.Listener<NewMessage>() {
                    @Override
                    public void onResponse(NewMessage response) {
                        if (response.getCode() == 0) {
                            if(response.getData().getContent() != null){
                                Crouton.makeText(((Activity) context), "您有新的消息，点击消息中心查看", Style.ALERT, viewGroup).show();
                                ((MainActivity) context).setMessageTipVisible(View.VISIBLE);
                            }
                        } else {
                            Util.networkCodeStrToast(context, response.getCode());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Util.networkErrorToast(context);
                    }
                }
        );
        // 添加到请求队列
        MySingleton.getInstance(context).addToRequestQueue(myReq);
    }


    public ViewGroup gettabviewgroup(){
        return  mCoordinator.getTabs();
    }
}
