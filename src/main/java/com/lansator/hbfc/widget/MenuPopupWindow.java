/*
 * Shows a list of Menu entries in a popup built around a given content view and sized to wrap its
 * content. Picking an entry marks it as the only selected one, reports the caller's view id and
 * the picked position to the listener, refreshes the list and closes the popup. The back key, or
 * any touch on the content view, also closes it.
 */
package com.lansator.hbfc.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lansator.hbfc.R;
import com.lansator.hbfc.adapter.MenuListAdapter;
import com.lansator.hbfc.model.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupWindow extends PopupWindow {

	public interface OnSureClickListener{
		void selectMenuIndex(int aCallViewId,int aMenuIndex);
	}
	
	private OnSureClickListener mListener;
	private ListView lv_menulist;
	private List<Menu> mMenuList;
	private MenuListAdapter mMenuListAdapter;
	private int mCallViewId = -1;
	
	public MenuPopupWindow(View menuPopupWindow,Context context,OnSureClickListener aListener,List<Menu> aMenuList,int aCallViewId) {
		super(menuPopupWindow,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
		mListener = aListener;
		mMenuList = aMenuList;
		mCallViewId = aCallViewId;
		mMenuListAdapter = new MenuListAdapter(context, mMenuList);
		// The content view must contain lv_menulist, or the next line fails on a null list view.
		lv_menulist = (ListView)menuPopupWindow.findViewById(R.id.lv_menulist); 
		lv_menulist.setAdapter(mMenuListAdapter);
		lv_menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				changeSelected(position);
				if(mListener!=null){
					mListener.selectMenuIndex(mCallViewId,position);
				}
				mMenuListAdapter.notifyDataSetChanged();
				dismiss();
			}
		});
		// The view must be focusable in touch mode to receive the back key event handled below.
		menuPopupWindow.setFocusableInTouchMode(true);
		menuPopupWindow.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
					dismiss();
					result = true;
				}
				return result;
			}
		});
		
		menuPopupWindow.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(isShowing()){
					dismiss();
				}
				// Returns false so the touch is not consumed after dismissing.
				return false;
			}
		});
	}
	
	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		super.setOnDismissListener(onDismissListener);
	}
	
	public void refreshData(List<Menu> aMenuList){
		if(aMenuList!=null){
			// The input is copied first because it may be the very list held in mMenuList, and
			// clearing first would then empty both; the same list object is refilled in place, and
			// a null argument is ignored.
			List<Menu> menus = new ArrayList<Menu>(aMenuList);
			mMenuList.clear();
			mMenuList.addAll(menus);
			mMenuListAdapter.notifyDataSetChanged();
		}
	}
	
	private void changeSelected(int index){
		// Every flag is cleared before one is set, so exactly one entry stays selected; the index
		// comes from a list click, so it lies within the list.
		for(int i =0;i<mMenuList.size();i++){
			mMenuList.get(i).setIsSelected(false);
		}
		mMenuList.get(index).setIsSelected(true);
	}
	
}
