/*
 * Shows a list of activities in two row layouts, one for items published by users and one for
 * items published by businesses, chosen per item from getIsOfficalPublish. getItemViewType returns
 * that value and getViewTypeCount reports two types. As a result, the list recycles a row only
 * into a position of the same type, and getView relies on this when it casts a recycled row's tag
 * to that type's holder class. The business row adds the activity image and logo; the user row
 * shows the publisher.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.model.ActivitiesDataItem;

import java.util.List;

public class ActivitiesListAdapter extends MyBaseAdapter {
    /**
     * Two layouts, one per publisher constant below. The list keeps a separate recycle pool for
     * each of these types.
     */
    private final static int TYPE_COUNT = 2;
    private final static int PUBLISH_BY_USER = 0;//0代表用户发布，1代表商户发布
    private final static int PUBLISH_BY_BUSINESS = 1;

    public ActivitiesListAdapter(Context context, List<ActivitiesDataItem> list){
        super(context);
        mItemList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's publish flag becomes the view type directly. Android requires types from 0 to
        // getViewTypeCount()-1, here 0 for PUBLISH_BY_USER or 1 for PUBLISH_BY_BUSINESS.
        return ((ActivitiesDataItem) mItemList.get(position)).getIsOfficalPublish();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is set below. The other stays null and is not
        // read for this position, since every switch here branches on the same type.
        UserViewHolder userViewHolder = null;
        BusinessViewHolder businessViewHolder = null;

        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case PUBLISH_BY_USER:
                    convertView = mInflater.inflate(R.layout.activity_lelifes_user_item, null);
                    userViewHolder = new UserViewHolder(convertView);
                    convertView.setTag(userViewHolder);
                    break;
                case PUBLISH_BY_BUSINESS:
                    convertView = mInflater.inflate(R.layout.activity_lelifes_business_item, null);
                    businessViewHolder = new BusinessViewHolder(convertView);
                    convertView.setTag(businessViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case PUBLISH_BY_USER:
                    userViewHolder = (UserViewHolder)convertView.getTag();
                    break;
                case PUBLISH_BY_BUSINESS:
                    businessViewHolder = (BusinessViewHolder)convertView.getTag();
                    break;
            }
        }
        ActivitiesDataItem item = (ActivitiesDataItem) mItemList.get(position);
        switch (type) {
            case PUBLISH_BY_USER:
                // Counts pass through String.valueOf because setText with an int would be taken as
                // a string resource id.
                userViewHolder.praise_count.setText(String.valueOf(item.getPraiseCount()));
                userViewHolder.tvLelifetitle.setText(item.getTitle());
                userViewHolder.tvLelifeaddress.setText(item.getAddress());
                userViewHolder.tvEndtime.setText(item.getEndTime());
                // The participant line reads 参与人数：N人; for example, a count of 12 gives 参与人数：12人.
                // The publisher line below uses the prefix 发起人： followed by a space.
                userViewHolder.tvParticipateCount.setText("参与人数：" + String.valueOf(item.getParticipateCount()) + "人");
                userViewHolder.tvPublisher.setText("发起人： " + item.getPublisher());
                break;
            case PUBLISH_BY_BUSINESS:
                imageLoader.displayImage(item.getImg(), businessViewHolder.ivLelifeimage, options, animateFirstListener);
                imageLoader.displayImage(item.getLogo(), businessViewHolder.ivLogo, options, animateFirstListener);
                // The image view's existing layout params are changed in place, setting the height
                // to half of MySingleton.ScreenW (for example, 540 when it is 1080). The width
                // stays as the layout defines it.
                ViewGroup.LayoutParams parames = businessViewHolder.ivLelifeimage.getLayoutParams();
                parames.height = MySingleton.ScreenW/2;
                businessViewHolder.praise_count.setText(String.valueOf(item.getPraiseCount()));
                businessViewHolder.tvLelifetitle.setText(item.getTitle());
                businessViewHolder.tvLelifeaddress.setText(item.getAddress());
                businessViewHolder.tvEndtime.setText(item.getEndTime());
                businessViewHolder.tvParticipateCount.setText("参与人数：" + String.valueOf(item.getParticipateCount()) + "人");
                break;
        }

        return convertView;
    }

    class UserViewHolder {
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
        private UserViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Holds the views of a business row, including the image and logo that the user row lacks. The
     * plain view field is bound but not read in getView.
     */
    class BusinessViewHolder {
        @InjectView(R.id.iv_lelifeimage)
        ImageView ivLelifeimage;
        @InjectView(R.id.praise_count)
        TextView praise_count;
        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_lelifetitle)
        TextView tvLelifetitle;
        @InjectView(R.id.tv_lelifeaddress)
        TextView tvLelifeaddress;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.tv_endtime)
        TextView tvEndtime;
        @InjectView(R.id.tv_ParticipateCount)
        TextView tvParticipateCount;

        private BusinessViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
