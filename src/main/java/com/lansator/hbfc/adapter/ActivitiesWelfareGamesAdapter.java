/*
 * Fills each row of the welfare games list from an ActivitiesAppsData item with an image loaded
 * from its URL and a name label. Rows are recycled through the ViewHolder stored in the view tag.
 * Image, height, text, background and alpha are all set again on each call, so a reused row keeps
 * nothing from its previous item.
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
import com.lansator.hbfc.model.ActivitiesAppsData;

import java.util.List;

public class ActivitiesWelfareGamesAdapter extends MyBaseAdapter {
    public ActivitiesWelfareGamesAdapter(Context context, List<ActivitiesAppsData> list) {
        super(context);
        mItemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_activities_welfare_games_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ActivitiesAppsData item = (ActivitiesAppsData) mItemList.get(position);

        imageLoader.displayImage(item.getImgUrl(), viewHolder.ivGames, options, animateFirstListener);
        // Changes the image view's existing layout params in place, setting the height to half of
        // MySingleton.ScreenW (for example, 360 when it is 720).
        ViewGroup.LayoutParams params = viewHolder.ivGames.getLayoutParams();
        params.height = MySingleton.ScreenW/2;
        viewHolder.tvGamestitle.setText(item.getName());
        // The title background cycles through four colours by position: positions 0, 4 and 8 use
        // gametitlebg1, and position 5 uses gametitlebg2. Every case sets a colour, so a recycled
        // row never keeps its old one.
        switch (position%4) {
            case 0:
                viewHolder.tvGamestitle.setBackgroundColor(mContext.getResources().getColor(R.color.gametitlebg1));
                break;
            case 1:
                viewHolder.tvGamestitle.setBackgroundColor(mContext.getResources().getColor(R.color.gametitlebg2));
                break;
            case 2:
                viewHolder.tvGamestitle.setBackgroundColor(mContext.getResources().getColor(R.color.gametitlebg3));
                break;
            case 3:
                viewHolder.tvGamestitle.setBackgroundColor(mContext.getResources().getColor(R.color.gametitlebg4));
                break;
        }
        // Draws the whole title view, text and background alike, at 80 percent opacity.
        viewHolder.tvGamestitle.setAlpha(0.8f);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_games)
        ImageView ivGames;
        @InjectView(R.id.tv_gamestitle)
        TextView tvGamestitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
