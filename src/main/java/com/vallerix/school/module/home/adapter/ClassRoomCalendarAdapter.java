/*
 * Builds one list row per month, each with a month heading and a grid of day cells. Row i's
 * heading comes from passing i + 1 through StringUtils.toChinese and appending 月. The row's own
 * list of strings goes to a new ClassRoomCalendarDayAdapter, which is bound to that row's grid.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.utils.StringUtils;
import com.vallerix.school.views.ReviewsGridView;

import java.util.List;

/**
 * 描述：会议室申请Adapter
 */

public class ClassRoomCalendarAdapter extends CustomAdapter<List<String>> {
    private Context context;
    /**
     * Overwritten on every getView call, so it only holds the day adapter of the row bound most
     * recently.
     */
    private ClassRoomCalendarDayAdapter classRoomCalendarDayAdapter;

    public ClassRoomCalendarAdapter(Context context, List<List<String>> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_calendar, null);
            holder = new ViewHolder();
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.gridview_date = (ReviewsGridView) convertView.findViewById(R.id.gridview_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        List<String> dataList = list.get(i);

        // Positions start at zero and months at one, so position 0 gives month 1 and position 11
        // gives month 12.
        String month = StringUtils.toChinese(String.valueOf(i + 1));
        holder.tv_month.setText(month+"月");
        classRoomCalendarDayAdapter = new ClassRoomCalendarDayAdapter(context, dataList);
        holder.gridview_date.setAdapter(classRoomCalendarDayAdapter);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_month;
        ReviewsGridView gridview_date;
    }
}
