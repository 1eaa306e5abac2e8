/*
 * Lists the activities the current user has published, on top of ActivityMangerBaseFragment. It
 * fixes mid at 0, builds the publish-activities URL from currentpager and GlobalConfig.pageSize,
 * and routes a tapped row by its audit status. A response with code 0 goes to loadView and any
 * other code to a toast. Both outcomes and network errors end in stopRefresh.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.activity.usercenter.ActivitiesMangerDetailActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivitiesData;

//我发布的活动
public class ActivityMangerMyPbulishFragment extends ActivityMangerBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mid is set to 0 before the superclass onCreateView runs, so it already holds that value
        // during the call and does not come from arguments.
        mid = 0;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setonItemClickListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Audit status 0 opens the item URL in CommonWebViewActivity, with "?Cer=", the
                // user's crypto cer and Util.commonInfoAdd appended; any other value opens
                // ActivitiesMangerDetailActivity with the id, and the title under "name". The test
                // is on getAuditStatus, not getStatus as in ActivityMangerFragment.
                if (activitiesDataItemList.get(position).getAuditStatus() == 0) {
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    String url = activitiesDataItemList.get(position).getUrl() + "?Cer=" + GlobalData.curUser.getCryptoCer() + Util.commonInfoAdd(getActivity());
                    intent.putExtra("url", url);
                    intent.putExtra("titlename", activitiesDataItemList.get(position).getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ActivitiesMangerDetailActivity.class);
                    intent.putExtra("id", activitiesDataItemList.get(position).getId());
                    intent.putExtra("name", activitiesDataItemList.get(position).getTitle());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void loadData() {

        // With currentpager 1 the request asks for pageIndex=1 of the published list.
        String url = ApiUrl.GetPublishActivities + "?cer=" + GlobalData.curUser.getCryptoCer() + "&pageIndex=" + currentpager + "&pageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());

        GsonRequest<ActivitiesData> request = new GsonRequest<>(url,
                ActivitiesData.class,
                new Response.Listener<ActivitiesData>() {
                    @Override
                    public void onResponse(ActivitiesData activitiesData) {
                        if (activitiesData.getCode() == 0) {
                            loadView(activitiesData);

                        } else {
                            Util.networkCodeStrToast(getActivity(), activitiesData.getCode());
                        }
                        stopRefresh();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure currentpager drops by one but never below 1, e.g. 2 becomes 1
                        // and 1 stays 1; here the toast is shown before stopRefresh.
                        if (currentpager > 1)
                            currentpager--;
                        Util.networkErrorToast(getActivity());
                        stopRefresh();
                    }
                });

        request.setTag(TAG);
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }
}
