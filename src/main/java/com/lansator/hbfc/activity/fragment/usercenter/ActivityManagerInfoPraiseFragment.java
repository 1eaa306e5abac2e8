/*
 * Lists the members who praised an activity, one page at a time, under a header that shows the
 * total. It reuses ActivityMangerBaseFragment's list, refresh widget and page counter, but
 * replaces init to add the header and its own adapter. loadData requests page currentpager for the
 * host activity's id. A success code passes the reply to loadView, which replaces the list on page
 * 1 and appends on later pages. Every outcome ends in stopRefresh, so the widget's spinners stop.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.usercenter.ActivitiesMangerDetailActivity;
import com.lansator.hbfc.adapter.ActivityManagerDetailPraiseAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivityManagerDetailPraise;
import com.lansator.hbfc.model.ActivityManagerDetailPraiseData;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerInfoPraiseFragment extends ActivityMangerBaseFragment {

    private TextView tvName;
    private TextView tvNum;
    private TextView tvPeoper;
    private ActivityManagerDetailPraiseAdapter mAdapter;

    /**
     * Backing list shared with mAdapter. It is changed in place and the adapter is notified; it is
     * never replaced.
     */
    private List<ActivityManagerDetailPraiseData> activityManagerDetailPraiseDataList;

    @Override
    public void init() {
        // Inflated without a parent and added before setAdapter, because older ListView versions
        // require header views to be added first.
        View textViews = mInflater.inflate(R.layout.activity_activities_manager_detail_list_textitem, null);
        tvName = (TextView) textViews.findViewById(R.id.tv_name);
        tvNum = (TextView) textViews.findViewById(R.id.tv_num);
        tvPeoper = (TextView) textViews.findViewById(R.id.tv_peoper);
        listview.addHeaderView(textViews);
        activityManagerDetailPraiseDataList = new ArrayList<>();
        // This mAdapter is this class's own field and hides the base class's field, which this
        // init never creates.
        mAdapter = new ActivityManagerDetailPraiseAdapter(getActivity(), activityManagerDetailPraiseDataList);
        listview.setAdapter(mAdapter);
    }

    @Override
    public void setonItemClickListener() {

    }

    @Override
    public void loadData() {
        int id = ((ActivitiesMangerDetailActivity) getActivity()).id;
        // For the third page, the query carries "&PageIndex=3&PageSize=" plus
        // GlobalConfig.pageSize, after the host id and the user certificate.
        String url = ApiUrl.GetPairseMembers
                + id
                + "?cer="
                + GlobalData.curUser.getCryptoCer()
                + "&PageIndex=" + currentpager
                + "&PageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
        GsonRequest<ActivityManagerDetailPraise> activityManagerDetailPraiseGsonRequest =
                new GsonRequest<ActivityManagerDetailPraise>(url,
                        ActivityManagerDetailPraise.class,
                        new Response.Listener<ActivityManagerDetailPraise>() {
                            @Override
                            public void onResponse(
                                    ActivityManagerDetailPraise activityManagerDetailPraise) {
                                if (activityManagerDetailPraise.getCode() == 0) {
                                    loadView(activityManagerDetailPraise);
                                } else {
                                    Util.networkCodeStrToast(getActivity(),
                                            activityManagerDetailPraise.getCode());
                                }
                                // Called for both success and error codes, so the spinner stops
                                // even when the server rejects the request.
                                stopRefresh();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Undoes the increment made by onLoadMore, so the next load retries the
                        // same page. Page 1 is never lowered.
                        if (currentpager > 1)
                            currentpager--;
                        stopRefresh();
                        Util.networkErrorToast(getActivity());
                    }
                }
                );
        activityManagerDetailPraiseGsonRequest.setTag(TAG);
        MySingleton.getInstance(getActivity()).addToRequestQueue(activityManagerDetailPraiseGsonRequest);
    }

    private void loadView(ActivityManagerDetailPraise activityManagerDetailPraise) {
        // Page 1 means a fresh load or a pull-to-refresh, so old rows are dropped before the new
        // ones are added.
        if (currentpager == 1 && activityManagerDetailPraiseDataList != null) {
            activityManagerDetailPraiseDataList.clear();
        }
        tvName.setText("点赞人数：");
        tvNum.setText(String.valueOf(activityManagerDetailPraise.getCount()));
        tvPeoper.setVisibility(View.VISIBLE);
        activityManagerDetailPraiseDataList.addAll(activityManagerDetailPraise.getData());
        // The server's hasNext flag decides whether scrolling to the bottom may load another page.
        swipeRefreshLayout.setMoreData(activityManagerDetailPraise.isHasNext());
        mAdapter.notifyDataSetChanged();
    }
}
