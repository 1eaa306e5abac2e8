/*
 * Shows the summary of one published activity and lets its owner start cancelling it. The summary
 * has view, share, praise, comment and sign-up counts, plus publish time, title, text, sign-up
 * deadline and address. onCreateView binds the views, then loadData builds the detail URL from the
 * host activity's id and queues one Volley request tagged with the class name. A success code
 * hands the parsed reply to loadView, which fills the views. The delete button opens a confirm
 * dialog whose positive choice starts DeleteActivityActivity with the same id, and onDestroyView
 * unbinds the views and cancels tagged requests.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.fragment.base.BaseFragment;
import com.lansator.hbfc.activity.usercenter.ActivitiesMangerDetailActivity;
import com.lansator.hbfc.activity.usercenter.DeleteActivityActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivitiesManagerDetailBaseInfo;
import com.lansator.hbfc.model.ActivitiesManagerDetailBaseInfoData;
import com.lansator.hbfc.widget.AlertDialog;

public class ActivityManagerInfoFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.tv_readercount)
    TextView tvReadercount;
    @InjectView(R.id.tv_sharecount)
    TextView tvSharecount;
    @InjectView(R.id.tv_praisecount)
    TextView tvPraisecount;
    @InjectView(R.id.tv_commentcount)
    TextView tvCommentcount;
    @InjectView(R.id.tv_signupcount)
    TextView tvSignupcount;
    @InjectView(R.id.tv_publishtime)
    TextView tvPublishtime;
    @InjectView(R.id.tv_activitytheme)
    TextView tvActivitytheme;
    @InjectView(R.id.tv_activitydetail)
    TextView tvActivitydetail;
    @InjectView(R.id.tv_activitysignupendtime)
    TextView tvActivitysignupendtime;
    @InjectView(R.id.header)
    LinearLayout header;
    @InjectView(R.id.bt_deleteactivity)
    Button btDeleteactivity;
    @InjectView(R.id.tv_activityaddress)
    TextView tvActivityaddress;
    /**
     * Simple class name, used as the Volley tag so onDestroyView can cancel this screen's pending
     * request. Every instance of this class shares it.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Activity id read from the host in loadData and reused by the confirm dialog. It is set
     * during onCreateView, before the button can be clicked.
     */
    private int id;
    private int mId;

    public static ActivityManagerInfoFragment newInstance(int position) {
        ActivityManagerInfoFragment f = new ActivityManagerInfoFragment();
        f.mId = position;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before init, because setListener and loadData's callbacks use the
        // injected fields.
        View view = inflater.inflate(R.layout.activity_activities_manager_detail_info, container, false);
        ButterKnife.inject(this, view);
        init();
        setListener();
        return view;
    }

    private void init() {
        loadData();
    }

    private void setListener() {
        btDeleteactivity.setOnClickListener(this);
    }

    private void loadData() {
        // The host must be an ActivitiesMangerDetailActivity, otherwise this cast throws
        // ClassCastException.
        id = ((ActivitiesMangerDetailActivity) getActivity()).id;
        // With id 42, the URL is GetPublishActivityDetail followed by "42?cer=", the current
        // user's certificate and the common query suffix. GlobalData.curUser must be set, or this
        // line throws.
        String url = ApiUrl.GetPublishActivityDetail
                + id
                + "?cer="
                + GlobalData.curUser.getCryptoCer() + Util.commonInfoAdd(getActivity());
        GsonRequest<ActivitiesManagerDetailBaseInfo> request =
                new GsonRequest<ActivitiesManagerDetailBaseInfo>(url,
                        ActivitiesManagerDetailBaseInfo.class,
                        new Response.Listener<ActivitiesManagerDetailBaseInfo>() {
                            @Override
                            public void onResponse(
                                    ActivitiesManagerDetailBaseInfo activitiesData) {
                                // Code 0 is success. Any other code is shown as a toast, and the
                                // views keep their layout defaults.
                                if (activitiesData.getCode() == 0) {
                                    loadView(activitiesData);
                                } else {
                                    Util.networkCodeStrToast(getActivity(),
                                            activitiesData.getCode());
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Util.networkErrorToast(getActivity());
                    }
                }
                );
        request.setTag(TAG);
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Runs on success only. Counts go through String.valueOf, so a count of 0 shows as "0" instead
     * of being taken as a resource id by setText(int).
     */
    private void loadView(ActivitiesManagerDetailBaseInfo activitiesData) {
        ActivitiesManagerDetailBaseInfoData data = activitiesData.getData();

        // The delete button is visible only for status 1. Every other status hides it with GONE,
        // so it takes no space.
        if (data.getStatus() == 1) {
            btDeleteactivity.setVisibility(View.VISIBLE);
        } else {
            btDeleteactivity.setVisibility(View.GONE);
        }
        tvReadercount.setText(String.valueOf(data.getViewCount()));
        tvCommentcount.setText(String.valueOf(data.getCommentCount()));
        tvPraisecount.setText(String.valueOf(data.getPraiseCount()));
        tvSharecount.setText(String.valueOf(data.getShareCount()));
        tvSignupcount.setText(String.valueOf(data.getParticipateCount()));
        tvPublishtime.setText(data.getPublishTime());
        tvActivitytheme.setText(data.getTitle());
        tvActivitydetail.setText(data.getContent());
        tvActivitysignupendtime.setText(data.getEndTime());
        tvActivityaddress.setText(data.getAddress());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are nulled here. Cancelling the tagged requests keeps a late response from
        // reaching loadView and touching the cleared fields.
        ButterKnife.reset(this);
        MySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(TAG);
    }

    @Override
    public void onClick(View v) {
        // Only the delete button is registered with this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.bt_deleteactivity:
                // 取消活动
                showDeleteActivityDialog();
                break;
        }

    }

    private void showDeleteActivityDialog() {
        // The positive button starts DeleteActivityActivity with the id from loadData under the
        // extra key "id". The negative button has no listener.
        new AlertDialog(getActivity()).builder().setCancelable(false)
                .setTitle("确认取消吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DeleteActivityActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                }).setNegativeButton("再想想", null).show();
    }
}
