/*
 * Lists meeting rooms, one row per room with its name, capacity and location, using a ViewHolder
 * so recycled rows skip the view lookups.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.MettingRoomResult;

import java.util.List;

/**
 * 会议室列表：名称、容纳人数、地点。
 */
public class MettingRoomAdapter extends CustomAdapter<MettingRoomResult.ResultinfoBean> {
    private Context context;

    public MettingRoomAdapter(Context context, List<MettingRoomResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            // The row is inflated without a parent; setTag attaches the holder so later calls with
            // this convertView can reuse it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_metting_room, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_capacity = (TextView) convertView.findViewById(R.id.tv_capacity);
            holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MettingRoomResult.ResultinfoBean resultinfoBean = list.get(i);

        holder.tv_title.setText(resultinfoBean.getHysmc());
        // The capacity is concatenated with the suffix 人 (persons), so 30 shows as "30人"; a null
        // value would show as "null人".
        holder.tv_capacity.setText(resultinfoBean.getHysrl() + "人");
        holder.tv_place.setText(resultinfoBean.getHysdd());

        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_capacity;
        TextView tv_place;
    }
}
