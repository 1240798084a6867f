/*
 * Lists dorm rooms, and each row from item_ss_number shows five bean strings: room name, building,
 * floor, gender and bed count. A new row caches its five text views in a ViewHolder tag, and
 * recycled rows reuse them.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.TowerNumResult;

import java.util.List;

/**
 * 宿舍列表：宿舍名称、所在楼宇与楼层、住宿性别、床位数
 */
public class SsNumberAdapter extends CustomAdapter<TowerNumResult.ResultinfoBean> {
    private Context context;

    public SsNumberAdapter(Context context, List<TowerNumResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout must define all five ids below; otherwise a holder field stays null and
            // the first setText on it fails.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ss_number, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_tower = (TextView) convertView.findViewById(R.id.tv_tower);
            holder.tv_floor = (TextView) convertView.findViewById(R.id.tv_floor);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_bed_count = (TextView) convertView.findViewById(R.id.tv_bed_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, so no text lingers from a recycled row.
        TowerNumResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getSsmc());
        holder.tv_tower.setText(resultinfoBean.getLymc());
        holder.tv_floor.setText(resultinfoBean.getSzlc());
        holder.tv_sex.setText(resultinfoBean.getZsxb());
        // cps reaches setText as a String, so it is shown as text; an int passed there would
        // instead be read as a resource id.
        holder.tv_bed_count.setText(resultinfoBean.getCps());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_tower;
        TextView tv_floor;
        TextView tv_sex;
        TextView tv_bed_count;
    }
}
