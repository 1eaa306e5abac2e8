/*
 * Shows the comments of one activity, whose id comes from the host activity, with pull to refresh,
 * paged load-more and a dialog to reply to a comment. currentPage decides how a response is
 * applied: page 1 replaces the list and any later page is appended. The hasNext value of each
 * response turns load-more on or off. A reply is sent as a POST that cites the last tapped or
 * replied-to comment, and on success the list reloads from page 1.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.fragment.base.BaseFragment;
import com.lansator.hbfc.activity.usercenter.ActivitiesMangerDetailActivity;
import com.lansator.hbfc.adapter.CommentAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.Comment;
import com.lansator.hbfc.model.CommentData;
import com.lansator.hbfc.model.CommentPublish;
import com.lansator.hbfc.widget.swiperefresh.VRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityManagerInfoCommentFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Package-private so the generated injector can assign it during onCreateView.
     */
    @InjectView(R.id.lv_comment)
    ListView lv_comment;

    @InjectView(R.id.coverview)
    RelativeLayout coverview;

    @InjectView(R.id.swipeRefreshLayout)
    VRefresh swipeRefreshLayout;

    private List<CommentData> mCommentDataList;
    private CommentAdapter mCommentAdapter;
    private Comment mComment;

    /**
     * The activity id taken from the host, which must be an ActivitiesMangerDetailActivity or the
     * cast fails.
     */
    private int id;
    /**
     * Starts at 0 and is set by a row tap or a reply button, whichever happened last.
     */
    private int citeCommentId;

    private int currentPage = 1;//评论当前页数

    private int type = 2;//评论类型 2为活动

    /**
     * Kept in a field so a successful publish can dismiss it.
     */
    private AlertDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_commentdetail, null);

        // Must run before init, because init sets the adapter on lv_comment.
        ButterKnife.inject(this, view);

        init();

        setListener();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected views through the generated reset.
        ButterKnife.reset(this);
    }

    /**
     * 初始化数据
     */
    private void init() {

        id= ((ActivitiesMangerDetailActivity) getActivity()).id;//获取活动Id

        mComment = new Comment();

        mCommentDataList = new ArrayList<>();

        // The fragment is passed as the click listener, so reply buttons in the rows arrive at
        // onClick.
        mCommentAdapter = new CommentAdapter(getActivity(), mCommentDataList,this);
        lv_comment.setAdapter(mCommentAdapter);

        //获取评论列表
        loadData();
    }


    private void setListener() {

        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used with no header offset, since this list adds no header
                // views.
                citeCommentId = mCommentDataList.get(position).getId();
            }
        });

        swipeRefreshLayout.setView(getActivity(), lv_comment);
        // Load-more stays off until a response reports that more pages exist.
        swipeRefreshLayout.setMoreData(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadData();
                // The spinner is hidden as soon as the request is sent, not when the response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        swipeRefreshLayout.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

    }


    private void loadMore() {
        // The page number is raised before the request is sent, and a request that fails on the
        // network lowers it again.
        currentPage++;
        loadData();
    }

    private void loadData(){
        // For example, the second page requests PageIndex=2 with Type=2 and the activity id.
        String url = ApiUrl.GetComments + "?Type=" + type + "&Id=" +id + "&PageIndex=" + currentPage + "&PageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
        GsonRequest<Comment> request = new GsonRequest<>(url, Comment.class, new Response.Listener<Comment>() {
            @Override
            public void onResponse(Comment comment) {

                if (comment.getCode() == 0) {
                    //加载数据
                    mComment = comment;
                    loadDataView();
                } else {
                    Util.networkCodeStrToast(getActivity(), comment.getCode());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (currentPage > 1)
                    currentPage--;
                Util.networkErrorToast(getActivity());
            }
        });
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }


    protected void loadDataView() {
        // Page 1 replaces the rows, and any higher page, such as page 3, appends to them.
        if (currentPage == 1 && mCommentDataList.size() > 0)
            mCommentDataList.clear();
        mCommentDataList.addAll(mComment.getData());
        mCommentAdapter.notifyDataSetChanged();

        // Turns load-more on or off for the next swipe.
        swipeRefreshLayout.setMoreData(mComment.isHasNext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reply:
                // The clicked view's tag is read as the CommentData of its row, so the reply cites
                // that comment.
                citeCommentId = ((CommentData) v.getTag()).getId();
                openReplyDialog((CommentData) v.getTag());
                break;
        }
    }

    /**
     * 打开回复评论窗口，与活动详情的评论窗口用同一布局并弹出输入法，内容为空时不发表
     */
    private void openReplyDialog(CommentData citeComment) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.edittext_dialog, null);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        // The hint names the author of the comment being replied to.
        et_content.setHint("回复 " + citeComment.getNickName() + ":");
        view.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString();
                // Empty text sends nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(content)) {
                    publishComment(content);
                }
            }
        });
        dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        // Opens the soft keyboard as soon as the dialog shows.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    private void publishComment(String content){
        String url = ApiUrl.Comment;
        Map<String, String> params = new HashMap<>();
        // Sent as POST form fields, as the logged-in publisher. CiteCommentId is sent as "0" when
        // no row has been tapped.
        params.put("Cer", GlobalData.curUser.getCryptoCer());
        params.put("Id", String.valueOf(id));
        params.put("Content", content);
        params.put("CiteCommentId", String.valueOf(citeCommentId));
        // Sends the same type value, 2, that is used when loading the list.
        params.put("type", String.valueOf(type));
        GsonRequest<CommentPublish> request = new GsonRequest<>(Request.Method.POST, url, params, CommentPublish.class, new Response.Listener<CommentPublish>() {
            @Override
            public void onResponse(CommentPublish comment) {
                // A null response is ignored, and the dialog stays open.
                if (comment != null){
                    if (comment.getCode() == 0){

                        MyToast.makeText(getActivity(), "发表成功", Toast.LENGTH_SHORT);
                        // The dialog is closed only after the server confirms with code 0.
                        dialog.dismiss();
                        // The comments reload from page 1, with the reply among them.
                        currentPage = 1;
                        loadData();
                        swipeRefreshLayout.setRefreshing(false);

                    }else {
                        Util.networkCodeStrToast(getActivity(), comment.getCode());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure the dialog stays open, so the text can be sent again.
                Util.networkErrorToast(getActivity());
            }
        });
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }




}
