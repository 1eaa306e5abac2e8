/*
 * Shows one news article in a WebView, while Volley requests fetch its counts, related news and a
 * paged list of comments. The user can like or dislike the article, comment or reply, share it and
 * watch video full screen. onCreate binds the views, sets up the WebView, then starts the page,
 * detail and first comment loads together. The WebViewClient runs the loading screen and a timeout
 * timer, then reveals the content when the page finishes. Comment pages are fetched one at a time
 * as the scroll view reaches bottom, tracked by currentPage and isCommentDataLoading.
 */
package com.lansator.hbfc.activity.news;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.adapter.CommentAdapter;
import com.lansator.hbfc.adapter.RelatedNewsListAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.ExeHtml;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.LogUtil;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.Comment;
import com.lansator.hbfc.model.CommentCiteData;
import com.lansator.hbfc.model.CommentData;
import com.lansator.hbfc.model.CommentPublish;
import com.lansator.hbfc.model.NewsDataItem;
import com.lansator.hbfc.model.NewsDetailData;
import com.lansator.hbfc.model.NewsDetailObject;
import com.lansator.hbfc.model.SimpleCount;
import com.lansator.hbfc.model.SimpleCountCommonData;
import com.lansator.hbfc.utils.DateUtil;
import com.lansator.hbfc.utils.FileUtils;
import com.lansator.hbfc.utils.ViewUtil;
import com.lansator.hbfc.widget.InputMethodLayout;
import com.lansator.hbfc.widget.ListViewForScrollView;
import com.lansator.hbfc.widget.LoadingView;
import com.lansator.hbfc.widget.ScrollBottomScrollView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewsDetailActivity extends AbstractSwipeBackActivity implements
        LoadingView.ReloadListener, ScrollBottomScrollView.ScrollBottomListener, InputMethodLayout.onKeyboardsChangeListener {
    /**
     * Taken from the "url" extra. It is loaded into the WebView and used as every share link, and
     * sharing is refused when it is empty.
     */
    private String newsUrl;
    /**
     * Sent as the Type parameter of every comment request and never changed here, so it stays 0.
     */
    private static int TYPE = 0;
    private int tabId;
    private String tabName;
    /**
     * Credential appended to the detail and vote requests and posted with comments. It starts
     * empty and is refreshed from GlobalData.curUser before each vote or post, or from the "cer"
     * result extra.
     */
    private String cer = "";
    /**
     * Filled from the "newsTitle" extra and used as the share text.
     */
    public String title;
    @InjectView(R.id.rootView)
    InputMethodLayout rootView;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.loadingView)
    LoadingView loadingView;
    @InjectView(R.id.lv_related_readings)
    ListView lv_related_readings;
    @InjectView(R.id.tv_praise_count)
    TextView tv_praise_count;
    @InjectView(R.id.tv_tread_count)
    TextView tv_tread_count;
    @InjectView(R.id.view_count)
    TextView tv_view_count;
    @InjectView(R.id.reply_count)
    TextView reply_count;
    @InjectView(R.id.iv_praise)
    ImageView iv_praise;
    @InjectView(R.id.iv_tread)
    ImageView iv_tread;
    @InjectView(R.id.lv_hot_comments)
    ListViewForScrollView lv_hot_comments;
    @InjectView(R.id.retry_view)
    LinearLayout retry_view;
    @InjectView(R.id.btn_retry)
    Button btn_retry;
    @InjectView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;

    @InjectView(R.id.sv_content)
    ScrollBottomScrollView sv_content;

    @InjectView(R.id.customfullView)
    FrameLayout customfullView;
    @InjectView(R.id.ll_operation_panel)
    LinearLayout llOperationPanel;

    private boolean mIsLoadResource = false;
    private RelatedNewsListAdapter relatedNewsAdapter;
    /**
     * 1-based comment page. It is raised before asking for the next page, stepped back after a
     * failed page, and reset to 1 to reload the list from the start.
     */
    private int currentPage = 1;
    /**
     * Together with commentLoaded, this records whether the last request of each kind succeeded.
     * Each flag decides whether the other section's show method may hide the retry panel.
     */
    private boolean pageDataLoaded = false;
    private boolean commentLoaded = false;
    private CommentAdapter commentAdapter;
    private List<NewsDataItem> relatedNewsData;
    /**
     * True from the moment a comment request is queued until its response or error arrives. While
     * it is set, every further comment load is skipped.
     */
    private boolean isCommentDataLoading = false;

    /**
     * Holds every comment page shown so far. The same list instance is handed to CommentAdapter,
     * so notifyDataSetChanged is enough to show changes.
     */
    private List<CommentData> commentDatas = new ArrayList<CommentData>();
    private static final String TEXT_HAS_PRAISE = "您已经赞过了";
    private static final String TEXT_HAS_TREAD = "您已经踩过了";
    /**
     * Once either flag is true, both vote buttons show a "already voted" toast instead of sending
     * a request.
     */
    private boolean isHasPraise = false;
    private boolean isHasTread = false;
    /**
     * These counts mirror the labels, so a vote can add 1 at once and subtract it again when the
     * request fails.
     */
    private int praise_count = 0;
    private int tread_count = 0;
    private int view_count = 0;

    /**
     * News id from the "newsId" extra, defaulting to 0. It goes into every detail, comment, vote
     * and post request.
     */
    public int id;
    public static int CiteCommentId;

    private EditText et_content;
    private AlertDialog dialog;

    /**
     * The fullscreen view handed over by the WebChromeClient. It is non-null only while that view
     * is shown, which guards both showing and hiding it.
     */
    private View customView;

    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Load-timeout timer. At most one task exists at a time: it is created in onPageStarted and
     * torn down by removetime.
     */
    private Timer timer;
    private int timeOut = GlobalConfig.webViewTimeOut;// 超时毫秒数
    private TimerTask tt;

    /**
     * Set at the very start of onCreate. onPageFinished logs the milliseconds elapsed since then.
     */
    private long startTime;

    /**
     * Used only as the message code sent to mHandler on a WebView error. The handler does not read
     * it.
     */
    private final int TIME_OUT = 1;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate");
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_newsdetail);
        ButterKnife.inject(this);
        init();
        setListener();
        // The result is set straight away with an empty intent, so the calling screen receives
        // RESULT_OK whenever this activity finishes.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        // Any message, whatever its code, marks the loading view failed. It runs on the main
        // thread and is created after init() has already started loading the page.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loadingView.onLoadFailed();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        // When the activity is finishing, navigating to about:blank stops the page's content
        // before the WebView is paused and later destroyed.
        if(isFinishing()){
            webView.loadUrl("about:blank");
        }
        callHiddenWebViewMethod("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        callHiddenWebViewMethod("onResume");
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the WebView is destroyed so its task cannot run against
        // it. Setting webView to null makes later callHiddenWebViewMethod calls skip it.
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        removetime();
        webView.stopLoading();
        webView.destroy();
        webView = null;
    }


    /**
     * Looks up a public no-argument WebView method by name and invokes it. Lookup, access and
     * invocation failures are swallowed, so the call quietly does nothing where the method is
     * unavailable, and also once webView is null.
     */
    private void callHiddenWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    private void init() {
        setWebView();
        initPageView();
    }

    private void setListener() {
        loadingView.setReloadListener(this);
        rootView.setOnKeyboardsStateListener(this);
    }

    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        // With JavaScript on, page scripts can reach the ExeHtml object registered below as the
        // global jsObj.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Remote WebView debugging is switched on only for debuggable builds, and only from KitKat
        // on, where the static method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.addJavascriptInterface(new ExeHtml(this, webView), "jsObj");
        webView.setWebChromeClient(myWebChromClient);
        webView.setWebViewClient(myWebViewClient);
    }

    /**
     * Reached through scrollBottom. For example, with page 1 shown and no request in flight,
     * currentPage becomes 2 and page 2 is requested and appended.
     */
    private void loadMoreCommentData() {
        if (isCommentDataLoading) {
            return; // the page asked for is still loading
        }
        currentPage++;
        showCommentListMoreLoading();
        loadCommentData(false);
    }

    private void showCommentListMoreLoading() {
        if (commentListFooterView != null) {
            commentListFooterView.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
            commentListFooterView.findViewById(R.id.tv_load_more).setVisibility(View.GONE);
        }
    }

    private void showCommentListLoadMore() {
        if (commentListFooterView != null) {
            commentListFooterView.findViewById(R.id.ll_loading).setVisibility(View.GONE);
            commentListFooterView.findViewById(R.id.tv_load_more).setVisibility(View.VISIBLE);
        }
    }

    private View commentListFooterView;

    /**
     * Adds the paging footer at most once. Registering this activity as the scroll-bottom listener
     * at the same moment is what turns on loading further pages by scrolling.
     */
    private void addCommentListLoadMore() {
        if (commentListFooterView == null) {
            if (lv_hot_comments.getFooterViewsCount() == 0) {
                commentListFooterView = LayoutInflater.from(this).inflate(R.layout.common_listview_footer, null);
                lv_hot_comments.addFooterView(commentListFooterView);
                sv_content.setScrollBottomListener(this);
            }
        }
    }

    /**
     * Removes the footer and unregisters the scroll listener, which stops scroll-driven paging.
     * The field is nulled so a later page reporting more results can add a fresh footer.
     */
    private void removeCommentListLoadMore() {
        if (commentListFooterView != null) {
            if (lv_hot_comments.getFooterViewsCount() > 0) {
                lv_hot_comments.removeFooterView(commentListFooterView);
                commentListFooterView = null;
                sv_content.setScrollBottomListener(null);
            }
        }
    }

    /**
     * Reads the launch extras. The page, the detail data and page 1 of comments are then requested
     * together, and their callbacks may arrive in any order.
     */
    private void initPageView() {
        newsUrl = getIntent().getStringExtra("url");
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        id = getIntent().getIntExtra("newsId", 0);
        title = getIntent().getStringExtra("newsTitle");
        tabId = getIntent().getIntExtra("tabId", 0);
        tabName = getIntent().getStringExtra("tabName");
        // Without a logged-in user, cer keeps its previous value, which starts empty.
        if (GlobalData.curUser != null) {
            cer = GlobalData.curUser.getCryptoCer();
        }

        useTitleEditText(sourceUrl);
        webView.loadUrl(newsUrl);
        loadPageData(true);
        loadCommentData(true);
    }

    /**
     * 页面信息请求失败
     */
    private void pageDataRequestFail() {
        // A failed detail request hides the votes and related news and shows the retry panel,
        // whatever state the comments are in.
        ll_evaluate.setVisibility(View.GONE);
        lv_related_readings.setVisibility(View.GONE);
        retry_view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示评价、相关阅读等数据
     */
    private void showPageData() {
        // Called from onPageFinished. The retry panel is hidden only if the comment request has
        // also succeeded.
        ll_evaluate.setVisibility(View.VISIBLE);
        lv_related_readings.setVisibility(View.VISIBLE);
        if (commentLoaded) {
            retry_view.setVisibility(View.GONE);
        }
    }

    /**
     * 评论数据请求失败
     */
    private void commentsRequestFail() {
        // A failed comment request hides the comment list and shows the retry panel.
        lv_hot_comments.setVisibility(View.GONE);
        retry_view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示评论相关数据
     */
    private void showComments() {
        // Like showPageData, this hides the retry panel only when the other request, the detail
        // data, has succeeded.
        lv_hot_comments.setVisibility(View.VISIBLE);
        if (pageDataLoaded) {
            retry_view.setVisibility(View.GONE);
        }
    }

    /**
     * 获取信息
     */
    private void loadPageData(final boolean isFirstLoad) {
        // The id is appended straight after the GetNewsDetails base, followed by the common query
        // string from Util.commonInfoStart and then cer.
        String pageUrl = ApiUrl.GetNewsDetails + id + Util.commonInfoStart(this) + "&cer=" + cer;
        GsonRequest<NewsDetailObject> pageRequest = new GsonRequest<NewsDetailObject>(pageUrl,
                NewsDetailObject.class,
                new Response.Listener<NewsDetailObject>() {

                    @Override
                    public void onResponse(NewsDetailObject newsDetailObject) {
                        // Only code 0 counts as success. Any other code, like a network error,
                        // marks the detail data as not loaded and shows the retry panel.
                        if (newsDetailObject.getCode() == 0) {
                            refreshPageView(newsDetailObject.getData());
                            // Only the first load resets the scroll, so a retry leaves the reader
                            // where they are.
                            if (isFirstLoad) {
                                sv_content.scrollTo(0, 0);
                            }
                            pageDataLoaded = true;
                        } else {
                            pageDataRequestFail();
                            pageDataLoaded = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        pageDataRequestFail();
                        pageDataLoaded = false;
                    }
                }
        );
        MySingleton.getInstance(this).addToRequestQueue(pageRequest);
    }

    /**
     * 获取评论信息
     */
    private void loadCommentData(final boolean isFirstLoad) {
        // The whole request is skipped while another comment request is in flight. A caller that
        // already changed currentPage keeps that change.
        if (!isCommentDataLoading) {
            isCommentDataLoading = true;
            // The loading spinner appears only when a footer is already attached. Before the first
            // page, this call does nothing.
            showCommentListMoreLoading();
            String getCommentsUrl = ApiUrl.GetComments + "?Type=" + TYPE + "&Id=" + id + "&PageIndex=" + currentPage
                    + "&PageSize=" + GlobalConfig.pageSize +
                    Util.commonInfoAdd(this);
            GsonRequest<Comment> commentRequest = new GsonRequest<Comment>(getCommentsUrl, Comment.class,
                    new Response.Listener<Comment>() {

                        @Override
                        public void onResponse(Comment comment) {
                            if (comment.getCode() == 0) {
                                // The reply label is filled from the comment total.
                                // refreshPageView writes the same label from the detail data, so
                                // whichever response arrives later decides the text.
                                reply_count.setText(String.valueOf(comment.getCount()));
                                refreshCommentView(comment.getData(), comment.isHasNext());
                                if (isFirstLoad) {
                                    sv_content.scrollTo(0, 0);
                                }
                                commentLoaded = true;
                            } else {
                                // A server-reported failure keeps the footer and shows "load more"
                                // again, so the next scroll to the bottom asks for the same page
                                // once more.
                                commentLoaded = false;
                                if (currentPage > 1) currentPage--; // the failed page is asked for again
                                commentsRequestFail();
                                showCommentListLoadMore();
                            }
                            isCommentDataLoading = false;
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            volleyError.printStackTrace();
                            // On a network error the footer and scroll paging are removed. Only
                            // retry or a page-1 reload brings comments back.
                            commentLoaded = false;
                            isCommentDataLoading = false;
                            if (currentPage > 1) currentPage--; // the failed page is asked for again
                            commentsRequestFail();
                            removeCommentListLoadMore();
                        }
                    }
            );
            MySingleton.getInstance(this).addToRequestQueue(commentRequest);
        }
    }

    @OnClick(R.id.btn_retry)
    public void retry() {
        loadPageData(false);
        loadCommentData(false);
    }

    /**
     * 填充数据
     */
    private void refreshPageView(NewsDetailData newsDetailData) {
        // The counts are stored as well as displayed, so later votes adjust from these values.
        praise_count = newsDetailData.getPraiseCount();
        tread_count = newsDetailData.getTreadCount();
        view_count = newsDetailData.getViewCount();

        tv_praise_count.setText(String.valueOf(praise_count));
        tv_tread_count.setText(String.valueOf(tread_count));
        tv_view_count.setText(String.valueOf(view_count));

        praiseTreadStatus(newsDetailData);

        // The reply label is shown only for a positive comment count. For 0 it is cleared and
        // hidden.
        if (newsDetailData.getCommentCount() > 0) {
            reply_count.setText(String.valueOf(newsDetailData.getCommentCount()));
            reply_count.setVisibility(View.VISIBLE);
        } else {
            reply_count.setText("");
            reply_count.setVisibility(View.GONE);
        }
        relatedNewsData = newsDetailData.getRelateNewses();
        // The first response builds the adapter and adds the header before setAdapter. Later
        // responses only notify the existing adapter.
        if (relatedNewsAdapter == null) {
            relatedNewsAdapter = new RelatedNewsListAdapter(NewsDetailActivity.this, relatedNewsData);
            View headerView = LayoutInflater.from(NewsDetailActivity.this).inflate(R.layout.common_listview_header, null);
            TextView tv = (TextView) headerView.findViewById(R.id.header_title);
            tv.setBackgroundResource(R.drawable.about_read);
            lv_related_readings.addHeaderView(headerView);
            lv_related_readings.setAdapter(relatedNewsAdapter);
        } else {
            relatedNewsAdapter.notifyDataSetChanged();
        }
    }

    private void praiseTreadStatus(NewsDetailData newsDetailData) {
        // Status 1 marks a like and 2 a dislike, and each sets only its own icon and flag. Any
        // other value resets both icons and both flags.
        if (newsDetailData.getPairseTreadStatus() == 1) {
            iv_praise.setImageResource(R.drawable.like_click);
            isHasPraise = true;
        } else if (newsDetailData.getPairseTreadStatus() == 2) {
            iv_tread.setImageResource(R.drawable.unlike_click);
            isHasTread = true;
        } else {
            iv_praise.setImageResource(R.drawable.like);
            iv_tread.setImageResource(R.drawable.unlike);
            isHasPraise = false;
            isHasTread = false;
        }
    }

    /**
     * Passed to CommentAdapter for each reply button. It expects the clicked view's tag to hold
     * the CommentData and ignores views without one.
     */
    private View.OnClickListener writeReplyOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentData cd = (CommentData) v.getTag();
            if (cd != null) {
                writeReplyForAComment(cd);
            }
        }
    };

    /**
     * Opens the same dialog as writeComment, with the comment to reply to attached.
     */
    public void writeReplyForAComment(CommentData cd) {
        openPublishCommentDialog(cd);
    }

    /**
     * 填充评论内容
     */
    private void refreshCommentView(List<CommentData> commentData, boolean isHasNext) {
        // Page 1 replaces the list instead of appending to it. Reloading after a post, for
        // example, shows fresh results rather than duplicating earlier entries.
        if (currentPage == 1 && commentDatas.size() > 0) {
            commentDatas.clear();
        }
        if (commentData != null && commentData.size() > 0) {
            commentDatas.addAll(commentData);
            refreshCommentAdapter();
            // The paging footer is added and set to "load more" only when the server reports a
            // further page.
            if (isHasNext) {
                addCommentListLoadMore();
                showCommentListLoadMore();
            }
        } else {
            // An empty or null page ends paging by removing the footer and its scroll listener.
            removeCommentListLoadMore();
        }
        // Visibility follows the accumulated list, not just this page, so an empty later page
        // keeps earlier comments visible.
        if (commentDatas.size() > 0) {
            lv_hot_comments.setVisibility(View.VISIBLE);
        } else {
            lv_hot_comments.setVisibility(View.GONE);
        }
    }

    private void refreshCommentAdapter() {
        // Built on the first non-empty page, with the header added before setAdapter. It shares
        // commentDatas, so later pages only need a notify.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(this, commentDatas, writeReplyOnClick);
            View headerView = LayoutInflater.from(NewsDetailActivity.this).inflate(R.layout.common_listview_header, null);
            TextView tv = (TextView) headerView.findViewById(R.id.header_title);
            tv.setBackgroundResource(R.drawable.hot_rap);
            lv_hot_comments.addHeaderView(headerView);
            lv_hot_comments.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so both objects are nulled. The next onPageStarted
     * then builds a new timer and task.
     */
    private void removetime() {
        if (timer != null) {
            timer.cancel();
            timer.purge();// 从计时器队列中移除所有已取消的任务
            timer = null;
        }
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
    }

    @OnClick(R.id.ll_write_comment)
    public void writeComment() {
        openPublishCommentDialog(null);
    }

    /**
     * One dialog is created and reused. show() runs before the window is configured and before
     * setContentView. A fresh layout is inflated every time, so earlier text is gone and
     * et_content points to the new field.
     */
    private void openPublishCommentDialog(CommentData citeComment) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            dialog = builder.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing these flags lets the EditText inside the AlertDialog window take focus and
        // receive the soft keyboard. The input mode then keeps the keyboard open while the dialog
        // is shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        View view = getLayoutInflater().inflate(R.layout.edittext_dialog, null);
        et_content = (EditText) view.findViewById(R.id.et_content);
        Button bt_submit = (Button) view.findViewById(R.id.bt_submit);
        if (citeComment != null) {
            et_content.setHint("回复 " + citeComment.getNickName() + ":");
        }
        // Blank input is ignored. The captured citeComment keeps the reply target for this opening
        // of the dialog.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    submitComment(et_content.getText().toString(), citeComment);
                }
            }
        });

        window.setContentView(view);

    }

    @OnClick(R.id.rl_share)
    public void shareNews() {
        // Sharing needs a page URL. With an empty newsUrl only a failure toast is shown.
        if (!TextUtils.isEmpty(newsUrl)) {
            String logoFileName = "ic_launcher";
            String logoFileExtend = ".png";
            // The launcher icon is copied to PATH_IMGCOPY only when the file is not already there.
            // Later shares reuse the same file as the share image.
            if (!FileUtils.fileIsExists(FileUtils.PATH_IMGCOPY + "/" + logoFileName + logoFileExtend)) {
                FileUtils.copyDrawableToSDCard(this, logoFileName, logoFileExtend);
            }

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(getString(R.string.share));// title，QQ、QQ空间等使用
            oks.setTitleUrl(newsUrl);// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
            oks.setText(title);
            oks.setImagePath(FileUtils.PATH_IMGCOPY + "/" + logoFileName + logoFileExtend); // imagePath是图片的本地路径，仅在微信(包括好友圈)中使用
            oks.setUrl(newsUrl);
            oks.setSite(getString(R.string.app_name));// site是分享此信息的分享者，仅在QQ空间使用
            oks.setSiteUrl(newsUrl);// siteUrl是分享此信息的分享者的网络链接，仅在QQ空间使用
            oks.show(this);

        } else {
            MyToast.makeText(this, "分享操作失败", Toast.LENGTH_SHORT);
        }
    }

    @OnClick(R.id.ll_praise)
    public void praise() {
        // Voting needs a logged-in user, otherwise the login popup opens. cer is refreshed because
        // the login may have happened after this screen opened.
        if (!GlobalData.hadLogin()) {
            Util.LoginPopWindow(this);
        } else {
            cer = GlobalData.curUser.getCryptoCer();
            // Only one vote per article is allowed. A like or dislike already recorded blocks both
            // buttons.
            String text = getHasPraiseOrTread();
            if (text != null) {
                MyToast.makeText(NewsDetailActivity.this, text, Toast.LENGTH_SHORT);
            } else {
                // The vote is shown at once. For example, 5 becomes 6 before the request returns.
                // Success replaces it with the server's count, and a network error brings it back
                // to 5 and clears the flag.
                iv_praise.setImageResource(R.drawable.like_click);
                isHasPraise = true;
                praise_count++;
                tv_praise_count.setText(String.valueOf(praise_count));

                String praiseUrl = ApiUrl.Praise + Util.commonInfoStart(this) + "&id=" + id + "&cer=" + cer;
                GsonRequest<SimpleCountCommonData> request = new GsonRequest<SimpleCountCommonData>(praiseUrl,
                        SimpleCountCommonData.class,
                        new Response.Listener<SimpleCountCommonData>() {

                            @Override
                            public void onResponse(SimpleCountCommonData data) {
                                // A non-zero code leaves the local count and flag in place.
                                if (data.getCode() == 0) {
                                    SimpleCount sc = data.getData();
                                    praise_count = sc.getCount();
                                    tv_praise_count.setText(String.valueOf(sc.getCount()));
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                volleyError.printStackTrace();
                                // not counted: the shown count and state go back, so it can be tried again
                                iv_praise.setImageResource(R.drawable.like);
                                isHasPraise = false;
                                tv_praise_count.setText(String.valueOf(--praise_count));
                            }
                        }
                );
                MySingleton.getInstance(this).addToRequestQueue(request);

            }

        }
    }

    @OnClick(R.id.ll_tread)
    public void tread() {
        // Works like praise, but for the dislike count, icon and flag.
        if (!GlobalData.hadLogin()) {
            Util.LoginPopWindow(this);
        } else {
            cer = GlobalData.curUser.getCryptoCer();
            String text = getHasPraiseOrTread();
            if (text != null) {
                MyToast.makeText(NewsDetailActivity.this, text, Toast.LENGTH_SHORT);
            } else {
                iv_tread.setImageResource(R.drawable.unlike_click);
                isHasTread = true;
                tread_count++;
                tv_tread_count.setText(String.valueOf(tread_count));

                String treadUrl = ApiUrl.Tread + Util.commonInfoStart(this) + "&id=" + id + "&cer=" + cer;
                GsonRequest<SimpleCountCommonData> request = new GsonRequest<SimpleCountCommonData>(treadUrl,
                        SimpleCountCommonData.class,
                        new Response.Listener<SimpleCountCommonData>() {

                            @Override
                            public void onResponse(SimpleCountCommonData data) {
                                if (data.getCode() == 0) {
                                    SimpleCount sc = data.getData();
                                    tread_count = sc.getCount();
                                    tv_tread_count.setText(String.valueOf(sc.getCount()));
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                volleyError.printStackTrace();
                                // not counted: the shown count and state go back, so it can be tried again
                                iv_tread.setImageResource(R.drawable.unlike);
                                isHasTread = false;
                                tv_tread_count.setText(String.valueOf(--tread_count));
                            }
                        }
                );
                MySingleton.getInstance(this).addToRequestQueue(request);
            }

        }
    }

    /**
     * Returns null when the user may still vote. When both flags are set, the dislike message wins
     * because it is checked last.
     */
    private String getHasPraiseOrTread() {
        String ret = null;
        if (isHasPraise) {
            ret = TEXT_HAS_PRAISE;
        }
        if (isHasTread) {
            ret = TEXT_HAS_TREAD;
        }
        return ret;
    }

    @OnClick(R.id.fl_reply_count)
    public void clickReplyCount() {
        // Does nothing until the detail data has reported a non-zero view count. Otherwise it
        // reloads comments from page 1 and jumps to the list.
        if (view_count != 0) {
            currentPage = 1;
            loadCommentData(false);
            // The scroll uses the current layout and happens before the reloaded comments arrive.
            sv_content.scrollTo(0, computeHotCommentsYPosition());
        }
    }

    /**
     * Gives the top of the comment list when that list ends the scroll view's content. For
     * example, a content height of 3000 and a list of 800 gives 2200.
     */
    private int computeHotCommentsYPosition() {
        return ViewUtil.getViewHeight(sv_content) - lv_hot_comments.getMeasuredHeight();
    }

    /**
     * Posts the text with the credential, news id and, for a reply, the cited comment's id as form
     * parameters.
     */
    private void submitComment(final String content, CommentData citeComment) {
        String url = ApiUrl.Comment;
        Map<String, String> params = new HashMap<String, String>();
        if (GlobalData.curUser != null) {
            cer = GlobalData.curUser.getCryptoCer();
        }
        params.put("Cer", cer);
        params.put("Id", String.valueOf(id));
        params.put("Content", content);
        if (citeComment != null) {
            // A cited comment must have a positive id. Otherwise a toast is shown, the dialog
            // closes and nothing is sent.
            if (citeComment.getId() <= 0) {
                MyToast.makeText(this, "引用的评论无效，发表评论失败", Toast.LENGTH_SHORT);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
             return;
            }
            params.put("CiteCommentId", String.valueOf(citeComment.getId()));
        }
        GsonRequest<CommentPublish> request = new GsonRequest<CommentPublish>(Request.Method.POST, url, params, CommentPublish
                .class, new Response.Listener<CommentPublish>() {
            @Override
            public void onResponse(CommentPublish comment) {
                // A null response is ignored, and the dialog stays as it is.
                if (comment != null) {
                    if (comment.getCode() == 0) {
                        MyToast.makeText(NewsDetailActivity.this, "发表成功", Toast.LENGTH_SHORT);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        CommentData cd = new CommentData();
                        cd.setId(-1);
                        cd.setContent(content);
                        if (GlobalData.curUser != null) {
                            cd.setHeadImgUrl(GlobalData.curUser.getHeadImg());
                            cd.setNickName(GlobalData.curUser.getNickName());
                        }
                        cd.setCommentTime(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
                        if (citeComment != null) {
                            CommentCiteData ccd = new CommentCiteData();
                            ccd.setId(cd.getId());
                            ccd.setNickName(cd.getNickName());
                            ccd.setContent(cd.getContent());
                            cd.setCiteComment(ccd);
                        }
                        // After a successful post, page 1 is reloaded so the new comment comes
                        // from the server. The view scrolls to the list and the keyboard is hidden
                        // using the edit field's window token.
                        currentPage = 1;
                        loadCommentData(false);
                        sv_content.scrollTo(0, computeHotCommentsYPosition());
                        if (et_content != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
                        }

                    } else {
                        // A non-zero code shows the server's message and leaves the dialog open
                        // with the text, so it can be sent again.
                        MyToast.makeText(NewsDetailActivity.this, comment.getErrMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MyToast.makeText(NewsDetailActivity.this, "评论发表失败", Toast.LENGTH_SHORT);
                        volleyError.printStackTrace();
                    }
                }
        );
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    protected Handler mHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 1 is handled: the new cer from the result reloads the
        // page from the NewsDetail address.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                cer = data.getStringExtra("cer");
                webView.loadUrl(ApiUrl.NewsDetail + id + Util.commonInfoStart(this) + "&cer=" + cer);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 视频全屏时保持屏幕常亮
     */
    private static final int COVER_SCREEN_PARAMS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    WebChromeClient myWebChromClient = new WebChromeClient() {
        @Override
        public void onHideCustomView() {
            // A hide request with nothing shown is ignored.
            if (customView == null) {
                return;
            }
            // Hide the custom view.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~COVER_SCREEN_PARAMS);
            getWindow().setAttributes(lp);
            customfullView.removeView(customView);
            customfullView.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
            setTitleShowableGone(true);
            llOperationPanel.setVisibility(View.VISIBLE);
            // The WebView is told the view is gone only after the normal layout has been restored.
            // Clearing customView lets the next show request through.
            customViewCallback.onCustomViewHidden();
            customView = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // While a view is already full screen, a second request is refused by reporting it
            // hidden at once.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Fullscreen switches to landscape, keeps the screen on, hides the title and operation
            // panel, and moves the video view into customfullView in place of rootView.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= COVER_SCREEN_PARAMS;
            getWindow().setAttributes(lp);
            setTitleShowableGone(false);
            llOperationPanel.setVisibility(View.GONE);
            customView = view;
            rootView.setVisibility(View.GONE);
            customfullView.setVisibility(View.VISIBLE);
            customfullView.addView(customView);
            customViewCallback = callback;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };
    WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When Util.openOtherSiteInBrowser reports that it handled the URL, true stops the
            // WebView from loading it. Otherwise the default handling applies.
            if (Util.openOtherSiteInBrowser(NewsDetailActivity.this, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Acts only while the loading view is hidden, that is, at the start of a fresh load.
            // Further page starts during the same load neither restart the screen nor add timers.
            if (loadingView.getVisibility() == View.GONE) {
                loadingView.setVisibility(View.VISIBLE);
                sv_content.setVisibility(View.GONE);
                if (timer == null) {
                    timer = new Timer();
                }
                if (tt == null && webView != null) {
                    tt = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (webView.getProgress() < 100) {
                                        loadingView.onLoadFailed();
                                        removetime();
                                    }
                                }
                            });
                        }
                    };
                    // The first check runs after timeOut milliseconds and then every second. A
                    // check that finds progress at 100 does nothing, so the task keeps running
                    // until onPageFinished or an error removes it.
                    timer.schedule(tt, timeOut, 1000);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only a finish while the loading view is visible reveals the content. It scrolls to
            // the top, shows both data sections and stops the timer.
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                sv_content.scrollTo(0, 0);
                sv_content.setVisibility(View.VISIBLE);
                showPageData();
                showComments();

                LogUtil.d("NewsDetailActivity onPageFinished", "interval=" + (System.currentTimeMillis() - startTime));
                loadingView.onLoadSuccess();
                removetime();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The timer is stopped, and the failure reaches the loading view through mHandler.
            removetime();
            mHandler.sendEmptyMessage(TIME_OUT);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    };


    @Override
    public void reload() {
        // Called by LoadingView's reload action. It reloads only the web page, not the detail or
        // comment data.
        webView.reload();
    }

    @Override
    public void scrollBottom() {
        loadMoreCommentData();
    }

    @Override
    public void onKeyBoardStateChange(int state) {
       // When the keyboard hides, for example after back is pressed, the comment dialog is closed
       // with it.
       if (state == InputMethodLayout.KEYBOARD_STATE_HIDE) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
