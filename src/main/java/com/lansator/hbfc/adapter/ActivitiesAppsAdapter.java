/*
 * Fills each row of the apps list from an ActivitiesAppsData item: an image loaded from its URL,
 * its name, a category line and a row of football icons, one per star. getView reuses a recycled
 * row when the list passes one in, reading its ViewHolder back from the view tag. Otherwise it
 * inflates a new row and attaches a freshly injected holder. The constructor keeps the caller's
 * list itself as the item list.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.ActivitiesAppsData;

import java.util.List;

public class ActivitiesAppsAdapter extends MyBaseAdapter {
    private Context mContext;
    public ActivitiesAppsAdapter(Context context, List<ActivitiesAppsData> list) {
        super(context, 0, 0, 0, 20);
        mContext = context;
        mItemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.activity_activities_apps_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        ActivitiesAppsData item = (ActivitiesAppsData) mItemList.get(position);

        imageLoader.displayImage(item.getImgUrl(),viewHolder.ivApps, options, animateFirstListener);
        viewHolder.tvApptitle.setText(item.getName());
        // Builds the category line as the prefix 分类： followed by the names joined with 、; for
        // example, names {A, B} give 分类：A、B. A null array leaves just the prefix.
        String cateNames = "分类：";
        String[] cateNamesArr = item.getCateNames();
        if (cateNamesArr != null){
            for (int i = 0; i < cateNamesArr.length; i++) {
                cateNames += cateNamesArr[i];
                if (i != cateNamesArr.length-1){
                    cateNames += "、";
                }
            }
        }
        viewHolder.tv_category.setText(cateNames);
        // A recycled row still holds the icons of the item it showed before, so they are removed
        // before this item's are added. A star count of zero or less leaves the row empty.
        viewHolder.ll_rating.removeAllViews();
        for (int i = 0; i < item.getStar(); i++) {
            ImageView iv = new ImageView(mContext);
            iv.setImageResource(R.drawable.football);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 10, 0);
            viewHolder.ll_rating.addView(iv,lp);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_apps)
        ImageView ivApps;
        @InjectView(R.id.tv_apptitle)
        TextView tvApptitle;
        @InjectView(R.id.tv_category)
        TextView tv_category;
        @InjectView(R.id.ll_rating)
        LinearLayout ll_rating;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
