/*
 * Lists qualification certificates from AotitudeResult, one row from item_techer_zz per bean
 * showing the name, certificate number, issuing authority and date. A new row caches its four text
 * views in a ViewHolder tag, and recycled rows reuse it.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.AotitudeResult;

import java.util.List;

/**
 * 资格证：名称、证书编号、发证机关、获得日期
 */
public class TecherZzAdapter extends CustomAdapter<AotitudeResult.ResultinfoBean> {
    private Context context;

    public TecherZzAdapter(Context context, List<AotitudeResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Reached only when no recycled row is passed in.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_techer_zz, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_organ = (TextView) convertView.findViewById(R.id.tv_organ);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four views are set on each bind, so a recycled row shows only this bean's values.
        AotitudeResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getZgzmc());
        // zgzbh is a String, so a number such as "0012" keeps its leading zeros when shown.
        holder.tv_number.setText(resultinfoBean.getZgzbh());
        holder.tv_organ.setText(resultinfoBean.getFzjg());
        holder.tv_date.setText(resultinfoBean.getHdrq());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_number;
        TextView tv_organ;
        TextView tv_date;
    }
}
