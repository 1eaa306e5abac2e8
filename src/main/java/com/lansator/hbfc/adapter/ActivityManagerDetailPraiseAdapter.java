/*
 * Shows the people who liked an activity as list rows, filling only each
 * ActivityManagerDetailPraiseData's nickname. Rows use the same item layout as the sign-up list,
 * so getView hides the time and tag areas this list does not use. The ListViewHolder stored in
 * each row's tag spares repeated view lookups when rows are recycled.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.ActivityManagerDetailPraiseData;
import com.lansator.hbfc.widget.FlowLayout;

import java.util.List;

/**
 * 活动详情-----点赞数据
 */
public class ActivityManagerDetailPraiseAdapter extends MyBaseAdapter{
    public ActivityManagerDetailPraiseAdapter(Context context, List<ActivityManagerDetailPraiseData> mlist) {
        super(context);
        // The caller's list is held by reference in the base adapter's mItemList, so later changes
        // to that same list appear once the list view is refreshed.
        mItemList = mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        // A null convertView means there is no recycled row, so a row is inflated and its holder
        // built once; otherwise the holder kept in the tag is reused.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.activity_activities_manager_detail_list_item, null);
            listViewHolder = new ListViewHolder(convertView);
            convertView.setTag(listViewHolder);
        }else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }
        ActivityManagerDetailPraiseData data = (ActivityManagerDetailPraiseData) mItemList.get(position);
        listViewHolder.tvName.setText(data.getNickName());

        // Both views are hidden on every bind, not only when a row is inflated, so neither a new
        // nor a recycled row of this list ever shows them.
        listViewHolder.tvTime.setVisibility(View.GONE);
        listViewHolder.flowlayout.setVisibility(View.GONE);

        return convertView;
    }


    static class ListViewHolder{
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.flowlayout)
        FlowLayout flowlayout;
        ListViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
