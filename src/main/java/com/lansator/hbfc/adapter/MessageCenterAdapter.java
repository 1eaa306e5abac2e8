/*
 * Shows message-center entries. Each row's text is the message content, and its round state image
 * is filled with one colour when status is 0 and another otherwise. The adapter declares two view
 * types and uses each item's status as its type, so the list view recycles rows only between items
 * reporting the same status.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.MessageCenterData;
import com.lansator.hbfc.widget.CircleImageView;

import java.util.List;

public class MessageCenterAdapter extends MyBaseAdapter {

  public MessageCenterAdapter(Context context, List<MessageCenterData> mList) {
    super(context);
    mItemList = mList;
  }

  @Override
  public int getViewTypeCount() {
    // Paired with getItemViewType: the list view expects every type that method returns to lie in
    // the range 0 to 1.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    MessageCenterData center = (MessageCenterData) mItemList.get(position);
    // Example: a status-0 item receives only rows last used by status-0 items, and a status-1 item
    // only rows from status-1 items.
    return center.getStatus();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.activity_message_center_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);

    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    MessageCenterData data = (MessageCenterData) mItemList.get(position);
    viewHolder.textview.setText(data.getContent());
    //0red 非0灰
    if (data.getStatus() == 0) {
      viewHolder.ivState.setImageDrawable(new ColorDrawable(Color.rgb(198, 46, 35)));
    } else {
      viewHolder.ivState.setImageDrawable(new ColorDrawable(Color.rgb(221, 221, 221)));
    }

    return convertView;
  }

  static class ViewHolder {
    @InjectView(R.id.iv_state)
    CircleImageView ivState;
    @InjectView(R.id.textview)
    TextView textview;
    @InjectView(R.id.iv_pull)
    ImageView ivPull;

    /**
     * Called once per inflated row; the holder is then kept in the row's tag.
     */
    ViewHolder(View v) {
      ButterKnife.inject(this, v);
    }
  }
}
