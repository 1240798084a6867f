/*
 * Shows each TecherResult.ResultinfoBean as a row with its name, number and a check box, keeping
 * the checked state on the bean rather than in the view. Clicking the row area toggles that bean's
 * flag and redraws the list, so on each bind the box state comes from the data.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.TecherResult;

import java.util.List;

/**
 * 教职工多选列表：点击一行勾选或取消该人，可同时勾选多人。
 */
public class TecherAdapter extends CustomAdapter<TecherResult.ResultinfoBean> {
    private Context context;

    public TecherAdapter(Context context, List<TecherResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_techer, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.rl_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TecherResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_name.setText(resultinfoBean.getStxm());
        holder.tv_number.setText(resultinfoBean.getStgh());
        // Set on every bind, because a recycled row would otherwise keep the box state of the bean
        // it showed before.
        holder.cb_check.setChecked(resultinfoBean.isChecked());

        // A new listener replaces the previous one on every bind. It captures the final bean, so a
        // click on a recycled row toggles the bean now at its position rather than an earlier one.
        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultinfoBean.setChecked(!resultinfoBean.isChecked());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_number;
        CheckBox cb_check;
        RelativeLayout rl_check;
    }
}
