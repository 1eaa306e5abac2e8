/*
 * Recycled-row adapter over MyBaseAdapter. A row is inflated once and gets a ButterKnife
 * ViewHolder stored as its tag. Each getView rebinds the image and title from the GuessTopicesData
 * at that position.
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
import com.lansator.hbfc.model.GuessTopicesData;

import java.util.List;

/**
 * Rows of guess topics: the topic image, half the screen width high, and its title.
 */
public class ActivitiesGuessTopicesAdapter extends MyBaseAdapter {
    public ActivitiesGuessTopicesAdapter(Context context, List<GuessTopicesData> list) {
        super(context);
        // The list reference is kept as given, so the caller's later changes show after
        // notifyDataSetChanged.
        mItemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attach false gives the row the parent's layout params
            // without adding it.
            convertView = mInflater.inflate(R.layout.item_guess_topic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the list to hold only GuessTopicesData.
        GuessTopicesData item = (GuessTopicesData) mItemList.get(position);
        // imageLoader, options and animateFirstListener come from MyBaseAdapter.
        imageLoader.displayImage(item.getImgUrl(), holder.ivImage, options, animateFirstListener);
        // The image height is set on every bind: a ScreenW of 1080 pixels gives 540. It takes
        // effect at the next layout pass.
        holder.ivImage.getLayoutParams().height = MySingleton.ScreenW / 2;
        holder.tvTitle.setText(item.getTitle());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_image)
        ImageView ivImage;
        @InjectView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
