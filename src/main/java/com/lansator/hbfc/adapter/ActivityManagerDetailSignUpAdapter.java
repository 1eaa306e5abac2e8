/*
 * Lists the people who signed up for an activity. Each row shows the nickname, the join time and,
 * in a FlowLayout, one text tag per entry of the person's infos list. It shares its row layout
 * with the praise list but fills every view. The holder kept in the row tag survives recycling,
 * which is why the tag area is emptied before new tags are added.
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
import com.lansator.hbfc.model.ActivityManagerDetailSignUpData;
import com.lansator.hbfc.model.ActivityManagerDetailSignUpDataInfos;
import com.lansator.hbfc.widget.FlowLayout;

import java.util.List;

/**
 * 活动详情-----报名数据
 */
public class ActivityManagerDetailSignUpAdapter extends MyBaseAdapter{
    public ActivityManagerDetailSignUpAdapter(Context context, List<ActivityManagerDetailSignUpData> mlist) {
        super(context);
        mItemList = mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.activity_activities_manager_detail_list_item, null);
            listViewHolder = new ListViewHolder(convertView);
            convertView.setTag(listViewHolder);
        }else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        // position indexes mItemList directly, and the cast fails for any element that is not an
        // ActivityManagerDetailSignUpData.
        ActivityManagerDetailSignUpData data = (ActivityManagerDetailSignUpData) mItemList.get(position);
        listViewHolder.tvName.setText(data.getNickName());
        listViewHolder.tvTime.setText(data.getJoinTime());

        // a recycled row still holds the previous item's tags
        listViewHolder.flowlayout.removeAllViews();
        // getInfos() is read on each pass and must not be null; an empty list leaves the tag area
        // empty. For example, infos with values A and B add two tags, A then B.
        for (int i = 0; i < data.getInfos().size(); i++) {

            ActivityManagerDetailSignUpDataInfos dataInfos = data.getInfos().get(i);

            // Each tag is a fresh view inflated from its own layout, and the cast requires that
            // layout's root to be a TextView.
            TextView tv = (TextView) mInflater.inflate(R.layout.flowlayouttextview, null);
            tv.setText(dataInfos.getValue());
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.horizontalSpacing = 30;
            // The params are set before addView so the FlowLayout receives its own LayoutParams
            // carrying the spacing; a child without params would get default ones from addView.
            tv.setLayoutParams(lp);
            listViewHolder.flowlayout.addView(tv);
        }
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
