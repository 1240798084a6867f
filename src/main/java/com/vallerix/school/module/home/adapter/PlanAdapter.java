/*
 * Binds each string in the list to the number text of one item_plan_time row, giving a plain
 * one-column list that sits beside the weekly plan columns.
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
 * 会议室周计划左侧的序号列；行高与 item_metting_plan 相同，和七个日期列对齐。
 */
public class PlanAdapter extends CustomAdapter<String> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;

    public PlanAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
    }

    /**
     * A holder is inflated and cached only when no recycled view is offered; a recycled row reuses
     * its tagged holder and just gets new text, so position i always shows list.get(i).
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_time, null);
            holder = new ViewHolder();
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_num.setText(list.get(i));

        return convertView;
    }

    private class ViewHolder {
        TextView tv_num;
    }
}
