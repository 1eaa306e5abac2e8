/*
 * Recycled rows with a ButterKnife ViewHolder stored as the view's tag. getView fills six text
 * views from the ActivitiesDataItem at that position and shows or hides the publisher line by mid.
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
import com.lansator.hbfc.model.ActivitiesDataItem;

import java.util.List;

/**
 * Rows of the member's activities, in the user-published row layout. mid 0 is the member's own
 * published activities, so the publisher line is hidden; any other mid (joined ones) shows it.
 */
public class ActivitiesMangerListAdapter extends MyBaseAdapter {
    /**
     * Fixed at construction, so every row gets the same publisher visibility.
     */
    private int mid;

    public ActivitiesMangerListAdapter(Context context, List<ActivitiesDataItem> list, int mid) {
        super(context);
        // Keeps the caller's list itself; items must be ActivitiesDataItem for the cast in
        // getView.
        mItemList = list;
        this.mid = mid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_lelifes_user_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivitiesDataItem item = (ActivitiesDataItem) mItemList.get(position);
        // String.valueOf is needed because setText with an int would treat it as a string resource
        // id.
        holder.praise_count.setText(String.valueOf(item.getPraiseCount()));
        holder.tvLelifetitle.setText(item.getTitle());
        holder.tvLelifeaddress.setText(item.getAddress());
        // The end time is shown as the item returns it, without formatting.
        holder.tvEndtime.setText(item.getEndTime());
        // For example, a count of 12 gives "参与人数：12人".
        holder.tvParticipateCount.setText("参与人数：" + item.getParticipateCount() + "人");
        holder.tvPublisher.setText("发起人： " + item.getPublisher());
        // Set on every bind, so a recycled row never keeps the visibility it had for an earlier
        // item.
        holder.tvPublisher.setVisibility(mid == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.praise_count)
        TextView praise_count;
        @InjectView(R.id.tv_lelifetitle)
        TextView tvLelifetitle;
        @InjectView(R.id.tv_lelifeaddress)
        TextView tvLelifeaddress;
        @InjectView(R.id.tv_endtime)
        TextView tvEndtime;
        @InjectView(R.id.tv_ParticipateCount)
        TextView tvParticipateCount;
        @InjectView(R.id.tv_publisher)
        TextView tvPublisher;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
