/*
 * Shows a month's day cells, each with only the day part of its date string, and reuses recycled
 * cells through a tagged ViewHolder.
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
 * 描述：教室使用日历 一个月的日期格。""为月初补位的空格，其余为"yyyy-MM-d"，显示最后一段的日
 */
public class ClassRoomCalendarDayAdapter extends CustomAdapter<String> {
    private Context context;

    public ClassRoomCalendarDayAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_day, null);
            holder = new ViewHolder();
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String date = list.get(i);
        // Takes the text after the last hyphen, so a string ending in "-7" shows 7. A padding
        // entry has no hyphen, so lastIndexOf returns -1, substring(0) returns it unchanged and
        // the cell stays blank.
        holder.tv_day.setText(date.substring(date.lastIndexOf("-") + 1));
        return convertView;
    }

    private class ViewHolder {
        TextView tv_day;
    }
}
