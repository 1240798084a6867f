/*
 * Lists vocational qualification certificates, one row from item_techer_zs per bean with the name,
 * level and date. A new row caches its three text views in a ViewHolder tag, and recycled rows
 * reuse it.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.ZsResult;

import java.util.List;

/**
 * 职业资格证书：名称、级别、获得日期
 */
public class TecherZsAdapter extends CustomAdapter<ZsResult.ResultinfoBean> {
    /**
     * Used only to inflate rows.
     */
    private Context context;

    public TecherZsAdapter(Context context, List<ZsResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflation and the id lookups run only for brand-new rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_techer_zs, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Three fields map to three views in order, and zyzghdrq is shown unformatted.
        ZsResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getZyzgmc());
        holder.tv_level.setText(resultinfoBean.getZyzgjb());
        holder.tv_date.setText(resultinfoBean.getZyzghdrq());
        return convertView;
    }

    /**
     * Field names match the ids looked up in item_techer_zs.
     */
    private class ViewHolder {
        TextView tv_title;
        TextView tv_level;
        TextView tv_date;
    }
}
