/*
 * Shows two grids backed by the repository's selected and unselected category lists. move shifts
 * one item between the lists, saves the item's new status, refreshes both grids and sets the
 * result.
 */
package com.lansator.hbfc.activity.news;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.dao.NewsCateRepository;

import greendao.CatesData;

import java.util.List;

/**
 * 栏目选择: a tap on a chosen category (status 1) moves it to the others (status 2) and back.
 * Fixed categories (status 0) stay. Each change is stored at once, and the result tells
 * NewsFragment to rebuild its tabs.
 */
public class CatesSelectActivity extends AbstractSwipeBackActivity {
	/**
	 * These lists are the adapters' own backing storage, so changes made by move appear after
	 * notifyDataSetChanged.
	 */
	private List<CatesData> selectList, unSelectList;
	private ArrayAdapter<CatesData> selectAdapter, unSelectAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cates_select);
		setTitle(R.string.catesselect_title);
		selectList = NewsCateRepository.getSelectNewsModulesList(this);
		unSelectList = NewsCateRepository.getUnSelectNewsModulesList(this);
		selectAdapter = catesAdapter(selectList);
		unSelectAdapter = catesAdapter(unSelectList);
		GridView gvSelect = (GridView) findViewById(R.id.gv_selectcates);
		GridView gvUnSelect = (GridView) findViewById(R.id.gv_unselectcates);
		gvSelect.setAdapter(selectAdapter);
		gvUnSelect.setAdapter(unSelectAdapter);
		gvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Status 0 marks fixed categories, so a tap on one of them does nothing.
				if (selectList.get(position).getStatus() != 0)
					move(selectList, unSelectList, position, 2);
			}
		});
		gvUnSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any unselected category can be picked; none of them is fixed.
				move(unSelectList, selectList, position, 1);
			}
		});
	}

	private void move(List<CatesData> from, List<CatesData> to, int position, int status) {
		// The item is appended to the end of the other list. For example, moving index 2 of
		// [A,B,C,D] leaves [A,B,D] and puts C last in the other grid.
		CatesData item = from.remove(position);
		item.setStatus(status);
		to.add(item);
		// The change is saved before the grids refresh, so leaving right after a tap keeps it.
		NewsCateRepository.insertOrUpdate(this, item);
		selectAdapter.notifyDataSetChanged();
		unSelectAdapter.notifyDataSetChanged();
		// Set on each move. Leaving without any tap keeps the default RESULT_CANCELED, so the
		// caller does not rebuild its tabs.
		setResult(MainActivity.CHANNELRESULT);
	}

	private ArrayAdapter<CatesData> catesAdapter(List<CatesData> list) {
		return new ArrayAdapter<CatesData>(this, R.layout.cates_select_item, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates or recycles cates_select_item, whose root must be a
				// TextView. setText then replaces the toString text with the category name.
				TextView tv = (TextView) super.getView(position, convertView, parent);
				tv.setText(getItem(position).getName());
				return tv;
			}
		};
	}
}
