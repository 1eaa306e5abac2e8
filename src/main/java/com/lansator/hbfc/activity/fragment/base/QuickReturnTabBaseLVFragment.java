/*
 * Base for tabbed list pages that load data page by page, with pull-to-refresh and a quick-return
 * tab bar and bottom bar. onCreateView inflates the list layout, binds the views and runs init.
 * init styles the refresh spinner, adds a hidden footer and a blank header row, calls the
 * subclass's initData, installs the scroll listener and calls setCache. Subclasses supply
 * loadData, which works from currentPage. stopRefresh clears the is_refreshing and isLoading
 * guards so the next refresh or load-more can start. mCoordinator and mbottom must be set before
 * onCreateView, because setScoll and the refresh handler dereference them.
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

public abstract class QuickReturnTabBaseLVFragment extends BaseFragment{
    /**
     * Supplies the tab bar view group. It is used both as the quick-return header and as the
     * parent of the new-message alert.
     */
    protected QuickReturnInterface mCoordinator;
    @InjectView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.listview)
    protected ListView mListView;
    protected QuickReturnInterface2 mbottom;
    private View mFooterView;
    private TextView pull_to_loading_text;
    private View view;
    /**
     * Starts at 1. A pull-refresh resets it to 1, and loadMoreData adds one before each extra
     * load.
     */
    protected int currentPage = 1;
    /**
     * Stops a second pull-refresh from starting while one is running. Only stopRefresh clears it.
     */
    protected boolean is_refreshing = false;
    /**
     * Blocks repeated load-more calls while one page is loading. It is set through setLoading so
     * the footer shows at the same time.
     */
    protected boolean isLoading=false;
    /**
     * Starts true. This class only reads it, as a gate on automatic load-more.
     */
    protected  boolean isHasNext=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        ButterKnife.inject(this, view);
        init();
        setListener();
        return view;
    }

    private void init() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        // The spinner's start and end offsets, 45 dp and 100 dp converted to pixels. false turns
        // off the scale animation.
        swipeRefreshLayout.setProgressViewOffset(false,
                Util.dip2px(getActivity(), 45.0F), Util.dip2px(getActivity(), 100.0F));
        // Header and footer are added before initData. On older Android versions, adding them
        // after an adapter has been set throws.
        initAddHeaderAndFooter();
        initData();
        setScoll();
        setCache();
    }

    protected void setCache(){

    }

    /**
     * 初始化添加头部和底部
     */
    private void initAddHeaderAndFooter(){

        mFooterView= LayoutInflater.from(getActivity()).inflate(R.layout.pull_to_refresh_footer, null, false); //第三个参数指定为false
        pull_to_loading_text=(TextView)mFooterView.findViewById(R.id.pull_to_loading_text);
        // Passing false as the last argument makes the footer unselectable. It stays GONE until
        // setLoading(true).
        mListView.addFooterView(mFooterView, null, false);
        mFooterView.setVisibility(View.GONE);

        View headerView1=getActivity().getLayoutInflater().inflate(R.layout.headerempteritem,null);
        // The blank header takes list position 0. Item positions seen by click handlers are
        // therefore shifted by one, and onScroll's firstVisiblePosition > 0 test means the list
        // has scrolled past this header.
        mListView.addHeaderView(headerView1);

    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only one refresh runs at a time. The page is reset to 1 before loadData so the
                // subclass reloads from the first page.
                if(!is_refreshing){
                    is_refreshing = true;
                    checkNewMessage(getActivity(),mCoordinator.getTabs());
                    currentPage = 1;
                    loadData();
                }
            }
        });
        setListItemClickListener();
    }

    /**
     * 快速返回活动设置
     */
    private void setScoll(){
        int tabsTranlationY = getResources().getDimensionPixelOffset(R.dimen.secondaryTabHight);
        int bottomTranslationY = getResources().getDimensionPixelOffset(R.dimen.home_button_hight);

        int tabsMarginOffset = QuickReturnUtils.dp2px(getActivity(), 4);
        // Tabs slide up by their height minus a 4 dp margin. For example, a 96 px tab height with
        // 4 dp equal to 8 px gives -88.
        tabsTranlationY = -tabsTranlationY + tabsMarginOffset;
        bottomTranslationY = -bottomTranslationY + tabsMarginOffset;

        QuickReturnListViewOnScrollListener scrollListener =
                new QuickReturnListViewOnScrollListener(QuickReturnType.TWITTER, mCoordinator.getTabs(),
                        tabsTranlationY,mbottom.getBottoms(),-bottomTranslationY);
        scrollListener.registerExtraOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断自动加载的滑动
                if (mListView.getCount() > 0
                        && mListView.getFirstVisiblePosition() > 0
                        && mListView.getLastVisiblePosition() == mListView.getCount() - 1) {
                    // 是否有下一页
                    if (isHasNext && !isLoading) {
                        // setLoading(true) comes before loadMoreData, so the further onScroll
                        // calls during the request skip this branch.
                        setLoading(true);
                        loadMoreData();
                    }
                }

            }
        });
        // Only the quick-return listener is attached. The load-more check runs through the extra
        // listener registered on it.
        mListView.setOnScrollListener(scrollListener);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // setRefreshing(true) does not call onRefresh, so the first load is started directly here
        // and the spinner is shown by hand.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
        checkNewMessage(getActivity(), mCoordinator.getTabs());
    }

    /**
     * true shows the footer with the loading text. false sets the no-more-data text and hides the
     * footer.
     */
    public void setLoading(boolean isLoading){
        this.isLoading=isLoading;
        if(this.isLoading){
            pull_to_loading_text.setText(getResources().getString(R.string.load_mode_label));
            mFooterView.setVisibility(View.VISIBLE);
        }else{
            pull_to_loading_text.setText(getResources().getString(R.string.nomoredata));
            mFooterView.setVisibility(View.GONE);
        }
    }

    protected void loadMoreData(){
        this.currentPage++;
        loadData();
    }

    /**
     * Clears both guards, stops the spinner and hides the footer, so the next pull or scroll can
     * start a load.
     */
    protected void stopRefresh(){
        is_refreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        setLoading(false);
    }

    public  ViewGroup gettabviewgroup(){
        return mCoordinator.getTabs();
    }

    protected abstract void loadData();

    protected abstract void setListItemClickListener();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected views. They are not valid after this, so unanswered requests are dropped.
        ButterKnife.reset(this);
        MySingleton.getInstance(getActivity()).removeFromRequestQueue(this);
        // Removes any new-message alert banners still queued or on screen.
        Crouton.cancelAllCroutons();
    }

    /**
     * Requests the new-message status. context must be a MainActivity, since the success path
     * casts it. A code of 0 with non-null content shows an alert inside viewGroup and turns on the
     * activity's message tip. Any other code shows a toast for that code, and a network error
     * shows a generic toast.
     */
    public void checkNewMessage(final Context context, final ViewGroup viewGroup){

        String url = ApiUrl.GetNewMessage + Util.commonInfoStart(context);
        GsonRequest<NewMessage>request=new GsonRequest<>(url, NewMessage.class, new Response.Listener<NewMessage>() {
            @Override
            public void onResponse(NewMessage response) {
                if(response.getCode() == 0){
                    // On a success response, null content means there are no new messages, so
                    // nothing is shown.
                    if(response.getData().getContent() != null){
                        Crouton.makeText((Activity) context, "您有新的消息，点击消息中心查看", Style.ALERT, viewGroup).show();
                        ((MainActivity)context).setMessageTipVisible(View.VISIBLE);
                    }
                }else{
                    Util.networkCodeStrToast(context, response.getCode());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Util.networkErrorToast(context);
            }
        });

        request.setTag(this); // dropped in onDestroy
        MySingleton.getInstance(context).addToRequestQueue(request);
    }

}
