/*
 * Lists the user's vehicle requests with the reason, time range, route from departure to
 * destination, vehicle assignment and review status, reusing recycled rows through a tagged
 * ViewHolder.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.UserCarResult;

import java.util.List;

/**
 * 我的用车申请：事由、起止时间、出发地和目的地、车辆安排、审核状态。
 */
public class MyUseCarAdapter extends CustomAdapter<UserCarResult.ResultinfoBean> {
    private Context context;

    public MyUseCarAdapter(Context context, List<UserCarResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            // New rows are inflated without a parent, and their five text views are looked up
            // once.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_use_car, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
            holder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserCarResult.ResultinfoBean resultinfoBean = list.get(i);

        holder.tv_title.setText(resultinfoBean.getSy());
        holder.tv_time.setText(resultinfoBean.getKssj() + " 至 " + resultinfoBean.getJssj());
        // The departure and destination are joined with an arrow, so A and B show as "A → B".
        holder.tv_place.setText(resultinfoBean.getCcdd() + " → " + resultinfoBean.getMddd());
        // 与详情页一样，只有 "1" 算已安排
        if ("1".equals(resultinfoBean.getSfap())) {
            // Following the label prefixes, the first value is shown as the vehicle and the second
            // as the driver. Any other sfap value, including null, shows 未安排车辆 (no vehicle
            // arranged).
            holder.tv_car.setText("车辆：" + resultinfoBean.getCm() + "  驾驶员：" + resultinfoBean.getJsyxm());
        } else {
            holder.tv_car.setText("未安排车辆");
        }

        String status = "";
        // Status codes 0 to 4 map to none, under review, approved, returned and not submitted.
        // Other codes leave the label empty, and a null code throws NullPointerException in the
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
        TextView tv_time;
        TextView tv_place;
        TextView tv_car;
        TextView tv_status;
    }
}
