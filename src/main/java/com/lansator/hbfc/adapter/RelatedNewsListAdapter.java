/*
 * Shows related news items as plain TextViews and colours each title by whether it has been tapped
 * since this adapter was built. The constructor marks every item's id as unread. getView reads
 * that flag to pick the colour and sets a click handler. The handler marks the item read,
 * refreshes the list and opens NewsDetailActivity with the item's url, source url, id and title.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.news.NewsDetailActivity;
import com.lansator.hbfc.model.NewsDataItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相关新闻列表adapter
 */
public class RelatedNewsListAdapter extends BaseAdapter {

	private Context context; //上下文
	
	private List<NewsDataItem> datas;

	// 标示是否已读的集合，以key-value形式存在，key当前item的id，value为标示
	private Map<Integer, Boolean> readRecord;

	private int hasread_color;
	private int unread_color;


	public RelatedNewsListAdapter(Context context, List<NewsDataItem> datas) {
		this.context = context;
		this.datas = datas;
		// Read state lives only in this in-memory map, keyed by item id, so items that share an id
		// also share one read flag.
		readRecord = new HashMap<Integer, Boolean>();
		for (int i = 0; i < datas.size(); i++) {
			NewsDataItem ndi = datas.get(i);
			readRecord.put(ndi.getId(), false);
		}
		hasread_color = this.context.getResources().getColor(
				R.color.normal_text_color);
		unread_color = this.context.getResources().getColor(
				R.color.unread_color);
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// A recycled view keeps the 30px padding, 16sp text size and background set when it was
		// first created. Only its text, colour and click handler are reset below.
		if (convertView != null) {
			tv = (TextView) convertView;
		} else {
			tv = new TextView(context);
			tv.setPadding(30, 30, 30, 30);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setBackgroundResource(R.drawable.list_item_bg_selector);
		}

		final NewsDataItem dataItem = datas.get(position);
		tv.setText(dataItem.getTitle());
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				readRecord.put(dataItem.getId(), true);
				// Rebinding the rows here makes the tapped title switch to the read colour before
				// the detail screen opens.
				notifyDataSetChanged();

				Intent intent = new Intent(context,
						NewsDetailActivity.class);
				intent.putExtra("url", dataItem.getUrl());
				intent.putExtra("sourceUrl", dataItem.getSourceUrl());
				intent.putExtra("newsId", dataItem.getId());
				intent.putExtra("newsTitle", dataItem.getTitle());
				context.startActivity(intent);
			}
		});
		// Unboxing the flag needs the item's id to be a key in readRecord, and the map holds only
		// the ids seeded from the list given to the constructor.
		if (readRecord.get(dataItem.getId())) {
			// 已读
			tv.setTextColor(hasread_color);
		} else {
			// 未读
			tv.setTextColor(unread_color);
		}
		return tv;
	}

}
