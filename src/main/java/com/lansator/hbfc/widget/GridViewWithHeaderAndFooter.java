package com.lansator.hbfc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部和底部的GridView。每个头部/底部独占一行: 它占该行的第一格并按整行宽度测量,
 * 同行其余格是与左边格子等高的空白格; 数据最后一行不满时也用空白格补齐。
 * 因此数据项的位置 = position - getHeaderViewCount() * getNumColumns()。
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private static class FixedView {
        View view;
        Object data;
        boolean isSelectable;
    }

    private final List<FixedView> headers = new ArrayList<FixedView>();
    private final List<FixedView> footers = new ArrayList<FixedView>();
    private WrapperAdapter wrapper;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        addFixedView(headers, v, null, false);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        addFixedView(footers, v, data, isSelectable);
    }

    private void addFixedView(List<FixedView> list, View v, Object data, boolean isSelectable) {
        FixedView fv = new FixedView();
        fv.view = new FullWidthCell(v);
        fv.data = data;
        fv.isSelectable = isSelectable;
        list.add(fv);
        if (wrapper != null)
            wrapper.notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        wrapper = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapper);
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /** 按整行宽度测量的头部/底部容器 */
    private class FullWidthCell extends FrameLayout {
        FullWidthCell(View child) {
            super(GridViewWithHeaderAndFooter.this.getContext());
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            if (width > 0)
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** 空白格: 高度取同一行左边那一格的高度, 使下一行从整行最低处开始 */
    private static class FillerCell extends View {
        FillerCell(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0)
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class WrapperAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        WrapperAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        /** 数据项补齐到整行后的格数 */
        private int dataCells() {
            int n = columns();
            return (adapter.getCount() + n - 1) / n * n;
        }

        /** position对应的头部/底部, 空白格或数据项返回null */
        private FixedView fixedAt(int position) {
            int n = columns(), headerCells = headers.size() * n;
            int p = position < headerCells ? position : position - headerCells - dataCells();
            if (p < 0 || p % n != 0)
                return null;
            return position < headerCells ? headers.get(p / n) : footers.get(p / n);
        }

        /** position对应的数据项序号, 不是数据项时返回-1 */
        private int dataIndex(int position) {
            int p = position - headers.size() * columns();
            return p >= 0 && p < adapter.getCount() ? p : -1;
        }

        @Override
        public int getCount() {
            return (headers.size() + footers.size()) * columns() + dataCells();
        }

        @Override
        public Object getItem(int position) {
            int i = dataIndex(position);
            if (i >= 0)
                return adapter.getItem(i);
            FixedView fv = fixedAt(position);
            return fv == null ? null : fv.data;
        }

        @Override
        public long getItemId(int position) {
            int i = dataIndex(position);
            return i >= 0 ? adapter.getItemId(i) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int i = dataIndex(position);
            if (i >= 0)
                return adapter.isEnabled(i);
            FixedView fv = fixedAt(position);
            return fv != null && fv.isSelectable;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int i = dataIndex(position);
            // 头部、底部和空白格都不参与复用, 每次布局都重新取得(空白格因此每次重新测量高度)
            return i >= 0 ? adapter.getItemViewType(i) : ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int i = dataIndex(position);
            if (i >= 0)
                return adapter.getView(i, convertView, parent);
            FixedView fv = fixedAt(position);
            return fv != null ? fv.view : new FillerCell(parent.getContext());
        }
    }
}
