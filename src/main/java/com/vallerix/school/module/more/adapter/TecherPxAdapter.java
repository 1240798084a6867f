/*
 * Lists training certificates by binding each bean's project, institution, time and hours to four
 * text views in item_techer_px. New rows cache the views in a ViewHolder tag, and recycled rows
 * reuse them.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.PxResult;

import java.util.List;

/**
 * 培训证书：培训项目、培训机构、培训时间、学时
 */
public class TecherPxAdapter extends CustomAdapter<PxResult.ResultinfoBean> {
    private Context context;

    public TecherPxAdapter(Context context, List<PxResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // A null root means the row's own layout parameters are not taken from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_techer_px, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_organ = (TextView) convertView.findViewById(R.id.tv_organ);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_hours = (TextView) convertView.findViewById(R.id.tv_hours);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets all four views, so nothing from a recycled row's earlier item stays
        // visible.
        PxResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getPxxm());
        holder.tv_organ.setText(resultinfoBean.getPxjg());
        holder.tv_date.setText(resultinfoBean.getPxsj());
        // pxxs is a String, so setText shows it as text; an int passed there would be treated as a
        // resource id.
        holder.tv_hours.setText(resultinfoBean.getPxxs());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_organ;
        TextView tv_date;
        TextView tv_hours;
    }
}
