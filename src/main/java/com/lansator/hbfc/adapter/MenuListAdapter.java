/*
 * Renders the rows of a menu. Each Menu item shows its name and, only while its selected flag is
 * true, a marker image. Views are looked up once per inflated row and kept in a holder stored in
 * the row's tag.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.model.Menu;

import java.util.List;

/**
 * 菜单adapter
 */
public class MenuListAdapter extends MyBaseAdapter {
	
	public MenuListAdapter(Context context , List<Menu> aMenuList) {
		super(context);
		this.mItemList = aMenuList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read through the base adapter's getter, and the cast requires the list to
		// hold Menu objects.
		Menu menu = (Menu) getmItemList().get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.popupwindow_menu_item, null);

			viewHolder = new ViewHolder();
			viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			viewHolder.tv_menuitem = (TextView) convertView.findViewById(R.id.tv_menuitem);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The marker's visibility is set both ways on every bind, so a recycled row that showed a
		// selected item does not carry the mark onto the next item.
		if(menu.getIsSelected()){
			viewHolder.iv_select.setVisibility(View.VISIBLE);
		}else{
			viewHolder.iv_select.setVisibility(View.GONE);
		}
		viewHolder.tv_menuitem.setText(menu.getName());
		
		return convertView;
	}

	static private class ViewHolder {
		ImageView iv_select;
		TextView tv_menuitem;
	}
}
