/*
 * Bridges page script in a WebView to native screens and requests: the @JavascriptInterface
 * methods are called from the page's JavaScript and open image, login, link and activity-editing
 * screens, store values in shared static fields, and post comments. getToken, joinResult and
 * submitComment cast the context to Activity, so the context must be one. A comment goes through
 * two steps: the public submitComment(int,int,int) shows a bottom dialog, and its submit button
 * calls the private overload, which posts the form and, on success, closes the shared dialog and
 * calls refreshComment() in the page. dismissDialog lets the host close that same dialog.
 */
package com.lansator.hbfc.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.activity.news.ImageActivity;
import com.lansator.hbfc.activity.news.NewsDetailActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.activity.usercenter.PublishActivities;
import com.lansator.hbfc.model.ActivityDetailData;
import com.lansator.hbfc.model.ActivityJoinInputItems;
import com.lansator.hbfc.model.CommentPublish;
import com.lansator.hbfc.model.SignIn;
import com.lansator.hbfc.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExeHtml implements CommonWebViewActivity.DoSomeAction {
    /**
     * Request code that getToken passes to startActivityForResult when it opens the login screen,
     * so the host can tell which result it is receiving.
     */
    public static final int GET_TOKEN = 1;
    private Context context;
    private WebView mWebView;
    /**
     * Comment input dialog. It is created on the first submitComment call and reused after that,
     * and it is closed after a successful post or by dismissDialog.
     */
    private AlertDialog dialog;
    private LayoutInflater mLayoutInflator;
    /**
     * The context must be an Activity for the methods that cast it, and it is also used for
     * resources, system services and the request queue.
     */
    public ExeHtml(Context context,WebView mWebView){
        this.context = context;
        this.mWebView = mWebView;
        this.mLayoutInflator = LayoutInflater.from(context);
    }
    @JavascriptInterface
    public void openimg(String url){
        // The page supplies the image URL, which reaches ImageActivity in the "image_url" extra.
        Intent intent = new Intent(context,ImageActivity.class);
        intent.putExtra("image_url",url);
        context.startActivity(intent);
    }

    /**
     * 明确要求token时,如果还没有登录,会调用这里,作用跳转到登录界面
     */
    @JavascriptInterface
    public void getToken() {
        // 页面脚本在桥接线程调用，对话框须在主线程创建和显示
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // The positive button opens LoginActivity for a result with GET_TOKEN. The negative button
        // is given no listener.
        new com.lansator.hbfc.widget.AlertDialog(context)
                .builder()
                .setTitle(context.getResources().getString(R.string.logindialog_title))
                .setMsg(context.getResources().getString(R.string.logindialog_msg))
                .setPositiveButton(context.getResources().getString(R.string.logindialog_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent loginintent = new Intent();
                        loginintent.setClass(context, LoginActivity.class);
                        ((Activity)context).startActivityForResult(loginintent, GET_TOKEN);
                    }
                }).setNegativeButton(context.getResources().getString(R.string.logindialog_cancel), null).show();
            }
        });
    }

    /**
     * 记录webView点击回复时所引用的评论Id
     */
    @JavascriptInterface
    public void inputwindow(int CiteCommentId){
        // Stored in a static field of NewsDetailActivity, so the value is shared by every instance
        // and stays until the next call overwrites it.
        NewsDetailActivity.CiteCommentId = CiteCommentId;
    }


    /**
     * 报名结果
     */
    @JavascriptInterface
    public void joinResult(int resultCode,String msg){
        // Only resultCode 0 maps to RESULT_OK. Any other value, such as 2 or -1, gives
        // RESULT_CANCELED. In both cases msg goes back in the "msg" extra and the activity
        // finishes.
        int resultCodeRet = Activity.RESULT_CANCELED;
        if (resultCode ==0){
            resultCodeRet = Activity.RESULT_OK;
        }
        Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.putExtra("msg",msg);
        activity.setResult(resultCodeRet,intent);
        activity.finish();
    }

    /**
     * 输入界面
     * @param type 评论模块(Type=1时,新闻 2表示视频 3表示活动% 4表示游记）
     * @param id 评论内容Id
     * @param commentid 对哪个评论进行回复
     */
    @JavascriptInterface
    public void submitComment(final int type,final int id,final int commentid){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // Only the dialog object is reused. The content view is inflated again on each call, so
        // text typed earlier is not kept.
        if (dialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            dialog = builder.create();
        }
        dialog.show();
        // The window is adjusted after show(), once the dialog has been created, and it sits at
        // the bottom at full width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing these flags lets the EditText placed in the window later take focus and receive
        // soft keyboard input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        View view = mLayoutInflator.inflate(R.layout.edittext_dialog,null);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        Button bt_submit = (Button) view.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString();
                // Empty text posts nothing. Text of only spaces is not empty for
                // TextUtils.isEmpty, so it is posted.
                if (!TextUtils.isEmpty(content)){
                    submitComment(et_content, type, id, commentid);
                }
            }
        });
        window.setContentView(view);
            }
        });
    }
    /**
     * 提交评论内容
     * @param type  评论模块(Type=1时,新闻 2表示视频 3表示活动% 4表示游记）
     * @param id    评论内容Id
     * @param commentid 对哪个评论进行回复
     */
    private void submitComment(final EditText et_content, final int type, final int id, final int commentid) {
        // With no logged-in user, Cer is sent as an empty string.
        String cer = "";
        if (GlobalData.curUser != null){
            cer = GlobalData.curUser.getCryptoCer();
        }
        String url = ApiUrl.Comment;
        Map<String, String> params = new HashMap<String, String>();

        params.put("Cer", cer);
        params.put("Type", String.valueOf(type));
        params.put("Id", String.valueOf(id));
        params.put("Content", et_content.getText().toString());

        // A commentid of 0 or less means a top-level comment, so CiteCommentId is left out. For
        // example, 15 would cite comment 15.
        if(commentid > 0)
            params.put("CiteCommentId",String.valueOf(commentid));

        GsonRequest<CommentPublish> gsonRequest = new GsonRequest<CommentPublish>(Request.Method.POST,url,params,CommentPublish.class,
                new Response.Listener<CommentPublish>() {
                    @Override
                    public void onResponse(CommentPublish comment) {
                        // A null response is ignored. Code 0 means success, and any other code
                        // shows the server's error message.
                        if (comment != null) {
                            if (comment.getCode() == 0) {
                                MyToast.makeText(context, "发表成功", Toast.LENGTH_SHORT);
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (mWebView!=null){
                                    // Tells the page to run its refreshComment() function so that
                                    // the new comment appears.
                                    mWebView.loadUrl("javascript:refreshComment()");
                                }

                                if (et_content != null) {
                                    // Uses the EditText's window token to hide the keyboard that
                                    // the dialog forced open.
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
                                }

                            }else {
                                MyToast.makeText(context,comment.getErrMsg(),Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any request failure shows a fixed failure toast and leaves the dialog open, so
                // the user can retry.
                MyToast.makeText(context,"评论发表失败",Toast.LENGTH_SHORT);
                volleyError.printStackTrace();
            }
        });
        MySingleton.getInstance(context).addToRequestQueue(gsonRequest);
    }

    /**
     * 打开软件链接,
     * @param type 0,下载并打开,1.打开网页
     * @param url  软件链接,或者是网页连接
     */
    @JavascriptInterface
    public void openAppLink(int type,String url){
        // Type 0 passes the URL to FileUtils for a download, and type 1 opens it with ACTION_VIEW.
        // Any other type does nothing.
        if(type==0){
            FileUtils.enqueueToDownloadManager(context,url,null,false);
        }else if(type==1){
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * 更新用户积分
     */
    @JavascriptInterface
    public void updateUserScore(int score) {
        // When no user is logged in, the score is dropped.
        if(GlobalData.curUser != null){
            GlobalData.curUser.setScore(score);
        }

    }


    /**
     * 获取用户积分,需要在登录状态调用
     */
    @JavascriptInterface
    public void getUserScore(){
        // Does nothing unless a user is logged in. The URL is ApiUrl.GetMemberScore, then
        // Util.commonInfoStart(context), then the Cer parameter.
        if(GlobalData.curUser != null){
            String cer = GlobalData.curUser.getCryptoCer();
            String url = ApiUrl.GetMemberScore
                    + Util.commonInfoStart(context)
                    + "&Cer=" + cer;
            GsonRequest<SignIn> getMemberScore = new GsonRequest<SignIn>(Request.Method.POST,url,SignIn.class,
                    new Response.Listener<SignIn>() {
                @Override
                public void onResponse(SignIn signIn) {
                    // curUser is checked again because the user may log out before the response
                    // arrives.
                    if(signIn.getCode() == 0 && GlobalData.curUser != null)
                        GlobalData.curUser.setScore(signIn.getData().getMemberScore());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            });
            MySingleton.getInstance(context).addToRequestQueue(getMemberScore);
        }

    }

    @Override
    public void dismissDialog() {
        // Closes the shared comment dialog only if it exists and is showing, so it is safe to call
        // at any time.
        if (dialog !=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 编辑活动接口
     * @param json 页面传来的活动数据（ActivityDetailData 的 JSON）
     */
    @JavascriptInterface
    public void editActivity(String json){
        // Decodes the page's JSON with Gson and opens PublishActivities in edit mode with the
        // decoded data. The ids of the join input items and the categories are passed as
        // comma-joined strings; for example, items with ids 3 and 7 give "3,7".
        ActivityDetailData data = new Gson().fromJson(json, ActivityDetailData.class);
        Intent intent = new Intent(context, PublishActivities.class);
        intent.putExtra("origin", PublishActivities.FROM_ACTIVITYEDIT);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        intent.putExtras(bundle);
        // 已有的海报在服务器上，不作为本地图片载入
        intent.putExtra("imgs", new String[0]);
        List<String> joinItemIds = new ArrayList<String>();
        for (ActivityJoinInputItems item : data.getJoinInputItems()) {
            joinItemIds.add(String.valueOf(item.getId()));
        }
        intent.putExtra("joinInputItemsIdStr", TextUtils.join(",", joinItemIds));
        // TextUtils.join uses each category's toString().
        intent.putExtra("catesIdStr", TextUtils.join(",", data.getCates()));
        context.startActivity(intent);
    }
}
