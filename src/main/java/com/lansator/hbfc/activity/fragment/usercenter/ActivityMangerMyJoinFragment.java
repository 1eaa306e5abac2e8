/*
 * Lists the activities the current user has joined, on top of ActivityMangerBaseFragment. It fixes
 * mid at 1, builds the participated-activities URL from currentpager, and opens
 * ActivitiesDetailActivity for a tapped row. A response with code 0 goes to loadView and any other
 * code to a toast. Both outcomes and network errors end in stopRefresh.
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
import com.lansator.hbfc.activity.activities.ActivitiesDetailActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivitiesData;

//我报名参加的活动
public class ActivityMangerMyJoinFragment extends ActivityMangerBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mid is set before the superclass onCreateView runs, so it already holds 1 during that
        // call instead of coming from arguments.
        mid = 1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setonItemClickListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ActivitiesDetailActivity.class);
                // The detail screen gets the item id and its title, with the title under the key
                // "title".
                intent.putExtra("id", activitiesDataItemList.get(position).getId());
                intent.putExtra("title", activitiesDataItemList.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

        // The query carries currentpager and GlobalConfig.pageSize; with currentpager 2 it asks
        // for pageIndex=2.
        String url = ApiUrl.GetParticipateActivities + "?cer=" + GlobalData.curUser.getCryptoCer() + "&pageIndex=" + currentpager + "&pageSize=" + GlobalConfig.pageSize + Util.commonInfoAdd(getActivity());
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
                        // A failed load steps currentpager back by one but keeps it at least 1: 3
                        // becomes 2, while 1 stays 1.
                        if (currentpager > 1)
                            currentpager--;
                        stopRefresh();
                        Util.networkErrorToast(getActivity());
                    }
                });

        // TAG marks the request in MySingleton's queue.
        request.setTag(TAG);
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }
}
