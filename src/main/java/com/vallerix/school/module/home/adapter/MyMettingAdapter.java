/*
 * Lists the user's meeting-room bookings with the meeting name, room, time range and review
 * status; recycled rows reuse a tagged ViewHolder.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.MettingResult;

import java.util.List;

/**
 * 我的会议室申请：会议名称、会议室、起止时间、审核状态。
 */
public class MyMettingAdapter extends CustomAdapter<MettingResult.ResultinfoBean> {
    private Context context;

    public MyMettingAdapter(Context context, List<MettingResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            // New rows are inflated without a parent, and their four text views are looked up once
            // and stored in the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_metting, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_room = (TextView) convertView.findViewById(R.id.tv_room);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MettingResult.ResultinfoBean resultinfoBean = list.get(i);

        holder.tv_title.setText(resultinfoBean.getHymc());
        holder.tv_room.setText(resultinfoBean.getHysmc());
        // The raw start and end values are joined with " 至 " (to) without reformatting.
        holder.tv_time.setText(resultinfoBean.getKssj() + " 至 " + resultinfoBean.getJssj());

        // 审核状态，与详情页相同的代码
        String status = "";
        // Status codes 0 to 4 map to none, under review, approved, returned and not submitted.
        // Other codes give an empty label, and a null code throws NullPointerException in the
        // String switch.
        switch (resultinfoBean.getShzt()) {
            case "0":
                status = "无";
                break;
            case "1":
                status = "审核中";
                break;
            case "2":
                status = "审核通过";
                break;
            case "3":
                status = "审核退回";
                break;
            case "4":
                status = "未提交";
                break;
        }
        holder.tv_status.setText(status);

        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_room;
        TextView tv_time;
        TextView tv_status;
    }
}
