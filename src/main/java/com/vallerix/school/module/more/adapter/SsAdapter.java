/*
 * Lists dormitory buildings, one row from item_ss_tower per TowerResult bean, with the building
 * name in tv_title and its code in tv_code. A new row stores its views in a ViewHolder tag, and a
 * recycled row reuses them.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.TowerResult;

import java.util.List;

/**
 * 宿舍楼列表：楼名和楼代码
 */
public class SsAdapter extends CustomAdapter<TowerResult.ResultinfoBean> {
    private Context context;

    public SsAdapter(Context context, List<TowerResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflation runs only when no recycled row is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ss_tower, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are rewritten on each bind, and a null mc or dm clears the text instead of
        // leaving the previous row's value.
        TowerResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getMc());
        holder.tv_code.setText(resultinfoBean.getDm());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_code;
    }
}
