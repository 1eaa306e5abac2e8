/*
 * Fills the grid of sign-up input options from ActivityJoinInputItems. It uses the same selected
 * and unselected label styling as the category grid, but with a Button from gridviewbuttonitem2.
 * Each cell's look depends only on the item's name and isSelected flag, so toggling an option
 * means changing the item and refreshing the grid.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.ActivityJoinInputItems;

import java.util.List;

/**
 * 报名信息录入
 */
public class GridViewJoinInputAdapter extends MyBaseAdapter{
    public GridViewJoinInputAdapter(Context context,List<ActivityJoinInputItems> mlist) {
        super(context);
        mItemList = mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            // Inflated once per new cell; the holder made next is stored in the tag so later binds
            // skip the lookup.
            convertView=mInflater.inflate(R.layout.gridviewbuttonitem2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ActivityJoinInputItems activityJoinInputItems = (ActivityJoinInputItems) mItemList.get(position);
        viewHolder.btActiviyinfoselect2.setText(activityJoinInputItems.getName());
        // Example: an item whose flag is true draws white text on label_select, and false gives
        // black text on label_unselect. Both branches run on each bind, so a reused cell cannot
        // keep its previous option's styling.
        if(activityJoinInputItems.isSelected()){
            //选中
            viewHolder.btActiviyinfoselect2.setTextColor(Color.WHITE);
            viewHolder.btActiviyinfoselect2.setBackgroundResource(R.drawable.label_select);
        }else{
            //未选中
            viewHolder.btActiviyinfoselect2.setTextColor(Color.BLACK);
            viewHolder.btActiviyinfoselect2.setBackgroundResource(R.drawable.label_unselect);
        }

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.bt_activiyinfoselect2)
        Button btActiviyinfoselect2;
        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
