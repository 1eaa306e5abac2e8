/*
 * Lists the members who signed up for an activity, page by page, below a header with the total
 * sign-up count. It builds on ActivityMangerBaseFragment, overriding init to add the header and
 * its own adapter, and supplies loadData. loadData asks the join-members endpoint for page
 * currentpager of the host activity's id. A success code goes to loadView, where page 1 replaces
 * the rows and later pages append them. Success, error code and network failure all end in
 * stopRefresh.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.usercenter.ActivitiesMangerDetailActivity;
import com.lansator.hbfc.adapter.ActivityManagerDetailSignUpAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivityManagerDetailSignUp;
import com.lansator.hbfc.model.ActivityManagerDetailSignUpData;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerInfoSignUpFragment extends ActivityMangerBaseFragment {

    private TextView tvName;
    private TextView tvNum;
    private TextView tvPeoper;
    private ActivityManagerDetailSignUpAdapter mAdapter;

    /**
     * Created once in init and filled in place, because the adapter holds this same list.
     */
    private List<ActivityManagerDetailSignUpData> activityManagerDetailSignUpDatasList;

    @Override
    public void init() {
        View textViews = mInflater.inflate(R.layout.activity_activities_manager_detail_list_textitem, null);
        tvName = (TextView) textViews.findViewById(R.id.tv_name);
        tvNum = (TextView) textViews.findViewById(R.id.tv_num);
        tvPeoper = (TextView) textViews.findViewById(R.id.tv_peoper);
        // The header carries the title, total and tv_peoper views, which loadView fills after the
        // first successful reply.
        listview.addHeaderView(textViews);

        activityManagerDetailSignUpDatasList = new ArrayList<>();
        mAdapter = new ActivityManagerDetailSignUpAdapter(getActivity(), activityManagerDetailSignUpDatasList);
        listview.setAdapter(mAdapter);
    }

    @Override
    public void setonItemClickListener() {

    }

    @Override
    public void loadData() {
        // Reads the id from the host on every load, so the host must be
        // ActivitiesMangerDetailActivity or the cast throws.
        int id = ((ActivitiesMangerDetailActivity) getActivity()).id;
        // Page 2 adds "&PageIndex=2&PageSize=" and GlobalConfig.pageSize after the id and the
        // user's certificate, then the common query suffix.
        String url = ApiUrl.GetJoinMembers
                + id
                + "?cer="
                + GlobalData.curUser.getCryptoCer()
                + "&PageIndex=" + currentpager
                + "&PageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
        GsonRequest<ActivityManagerDetailSignUp> activityManagerDetailSignUpGsonRequest =
                new GsonRequest<ActivityManagerDetailSignUp>(url,
                        ActivityManagerDetailSignUp.class,
                        new Response.Listener<ActivityManagerDetailSignUp>() {
                            @Override
                            public void onResponse(
                                    ActivityManagerDetailSignUp activityManagerDetailSignUp) {
                                if (activityManagerDetailSignUp.getCode() == 0) {
                                    loadView(activityManagerDetailSignUp);
                                } else {
                                    Util.networkCodeStrToast(getActivity(),
                                            activityManagerDetailSignUp.getCode());
                                }
                                stopRefresh();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed load-more request moves the counter back, for example from 3 to
                        // 2, so that page is asked for again. Page 1 stays 1.
                        if (currentpager > 1)
                            currentpager--;
                        stopRefresh();
                        Util.networkErrorToast(getActivity());
                    }
                }
                );
        activityManagerDetailSignUpGsonRequest.setTag(TAG);
        MySingleton.getInstance(getActivity()).addToRequestQueue(activityManagerDetailSignUpGsonRequest);
    }

    private void loadView(ActivityManagerDetailSignUp activityManagerDetailSignUp) {
        // On page 1 the list is emptied first, so a refresh shows only the newest reply.
        if (currentpager == 1 && activityManagerDetailSignUpDatasList != null) {
            activityManagerDetailSignUpDatasList.clear();
        }
        tvName.setText("报名人数：");
        // The header total comes from the reply's count field, not from how many rows have been
        // loaded.
        tvNum.setText(String.valueOf(activityManagerDetailSignUp.getCount()));
        tvPeoper.setVisibility(View.VISIBLE);
        activityManagerDetailSignUpDatasList.addAll(activityManagerDetailSignUp.getData());
        // Lets the widget offer another page only while the server reports hasNext.
        swipeRefreshLayout.setMoreData(activityManagerDetailSignUp.isHasNext());
        mAdapter.notifyDataSetChanged();
    }


}
