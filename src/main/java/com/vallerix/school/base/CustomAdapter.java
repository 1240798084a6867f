/*
 * Base list adapter over a list owned by the caller; getCount reports 0 for a null list, and item
 * ids are just positions, so they change when items shift.
 */
package com.vallerix.school.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有调用方传入的同一个list，调用方改动后notifyDataSetChanged即可
 */
public abstract class CustomAdapter<T> extends BaseAdapter {
    protected List<T> list;

    public CustomAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
