// Part of the stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), written for
// this project: wraps the app's adapter and puts each of its views in a SwipeMenuRow.
package com.baoyz.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

class SwipeMenuAdapter implements WrapperListAdapter {
    private final SwipeMenuListView mList;
    private final ListAdapter mAdapter;

    SwipeMenuAdapter(SwipeMenuListView list, ListAdapter adapter) {
        mList = list;
        mAdapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuRow row = convertView instanceof SwipeMenuRow ? (SwipeMenuRow) convertView : null;
        View content = mAdapter.getView(position, row == null ? null : row.content, parent);
        if (row == null || row.content != content) {
            SwipeMenu menu = new SwipeMenu(mAdapter.getItemViewType(position));
            if (mList.mCreator != null) mList.mCreator.create(menu);
            row = new SwipeMenuRow(mList, content, menu);
        }
        // A recycled row shows another item, so it starts closed.
        row.position = position;
        row.setOffset(0);
        if (mList.mOpen == row) mList.mOpen = null;
        return row;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
