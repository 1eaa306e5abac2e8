/*
 * Fills a grid of selectable category labels from ActivityCatesItems. Each cell shows the item's
 * name, and its isSelected flag picks white text on the selected background or black text on the
 * unselected one. Selection state lives only in the items, so code that toggles a category must
 * change the item's flag and refresh the grid before the cell redraws.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.ActivityCatesItems;

import java.util.List;

public class GridViewCatesAdapter extends MyBaseAdapter{
    public GridViewCatesAdapter(Context context, List<ActivityCatesItems> mlist) {
        super(context);
        mItemList = mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.gridviewbuttonitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast requires every element of the list to be an ActivityCatesItems.
        ActivityCatesItems activityCatesItems = (ActivityCatesItems) mItemList.get(position);
        viewHolder.btActiviyinfoselect.setText(activityCatesItems.getName());
        // Both branches set the text colour and the background, so a recycled cell never keeps the
        // look of the item it showed before.
        if(activityCatesItems.isSelected()){
            //选中
            viewHolder.btActiviyinfoselect.setTextColor(Color.WHITE);
            viewHolder.btActiviyinfoselect.setBackgroundResource(R.drawable.label_select);
        }else{
            //未选中
            viewHolder.btActiviyinfoselect.setTextColor(Color.BLACK);
            viewHolder.btActiviyinfoselect.setBackgroundResource(R.drawable.label_unselect);
        }

        return convertView;
    }

    /**
     * Created once per inflated cell and kept in that cell's tag; ButterKnife.inject fills its
     * annotated field from the cell view.
     */
    class ViewHolder {
        @InjectView(R.id.bt_activiyinfoselect)
        TextView btActiviyinfoselect;
        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
