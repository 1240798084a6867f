/*
 * Lists each string as the tv_data text of one item_time_table row, producing the left column of
 * section labels.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;

import java.util.List;

/**
 * 描述：课程表左侧节次列，用与课程格相同的item_time_table，行高一致便于对齐
 */
public class TimeTableDateAdapter extends CustomAdapter<String> {
    /**
     * Source of the LayoutInflater used for new rows.
     */
    private Context context;

    public TimeTableDateAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
    }

    /**
     * Reuses a recycled row's tagged holder when one is offered and inflates otherwise. Either way
     * the text is reset from list.get(i), so recycled rows never show stale labels.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_table, null);
            holder = new ViewHolder();
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_data.setText(list.get(i));
        return convertView;
    }

    private class ViewHolder {
        TextView tv_data;
    }
}
