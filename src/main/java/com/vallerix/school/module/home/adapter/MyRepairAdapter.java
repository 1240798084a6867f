/*
 * Lists MyRepairResult.ResultinfoBean records, copying getBxfl, getBxsj and getWxdd into text
 * fields and turning two status codes into Chinese labels. Each code is matched by a string
 * switch. A code outside the listed cases leaves its label empty, which also clears text left over
 * from a recycled row.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.MyRepairResult;

import java.util.List;

public class MyRepairAdapter extends CustomAdapter<MyRepairResult.ResultinfoBean> {
    private Context context;

    public MyRepairAdapter(Context context, List<MyRepairResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_repair, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_submit_status = (TextView) convertView.findViewById(R.id.tv_submit_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyRepairResult.ResultinfoBean resultinfoBean = list.get(i);

        holder.tv_title.setText(resultinfoBean.getBxfl());
        holder.tv_time.setText(resultinfoBean.getBxsj());
        holder.tv_place.setText(resultinfoBean.getWxdd());

        String status = "";
        // getClzt maps 0, 1 and 2 to 未处理, 处理中 and 处理完毕. It must not be null, since a switch on a
        // null String throws NullPointerException.
        switch (resultinfoBean.getClzt()){
            case "0":
                status = "未处理";
                break;
            case "1":
                status = "处理中";
                break;
            case "2":
                status = "处理完毕";
                break;
        }
        holder.tv_status.setText(status);

        String submitstatus = "";
        // getSftj maps 0 to 未提交 and 1 to 已提交, so a value of 2, for example, shows an empty label.
        // The same null rule as above applies.
        switch (resultinfoBean.getSftj()){
            case "0":
                submitstatus = "未提交";
                break;
            case "1":
                submitstatus = "已提交";
                break;
        }
        holder.tv_submit_status.setText(submitstatus);

        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_place;
        TextView tv_status;
        TextView tv_submit_status;
    }
}
