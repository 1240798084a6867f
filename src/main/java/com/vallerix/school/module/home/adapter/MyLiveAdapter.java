/*
 * Lists the user's leave requests, turning the leave-category and review-status codes into Chinese
 * labels and showing the start and end times joined by 至 (to).
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.MyLiveResult;

import java.util.List;

/**
 * 我的请假：类别、起止时间、事由、审核状态。
 */
public class MyLiveAdapter extends CustomAdapter<MyLiveResult.ResultinfoBean> {
    private Context context;

    public MyLiveAdapter(Context context, List<MyLiveResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            // New rows look up their four text views once; recycled rows get them back from the
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_live, null);
            holder = new ViewHolder();
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyLiveResult.ResultinfoBean resultinfoBean = list.get(i);

        // 请假类别代码，与 AddLiveAct 的选项顺序一致
        String type = "";
        // Codes 1 to 8 map to personal, sick, marriage, maternity, caregiver, nursing and
        // bereavement leave and official business. Any other code leaves the label empty, and a
        // null code makes the String switch throw NullPointerException.
        switch (resultinfoBean.getQjlb()) {
            case "1":
                type = "事假";
                break;
            case "2":
                type = "病假";
                break;
            case "3":
                type = "婚假";
                break;
            case "4":
                type = "产假";
                break;
            case "5":
                type = "陪护假";
                break;
            case "6":
                type = "哺乳假";
                break;
            case "7":
                type = "丧假";
                break;
            case "8":
                type = "公出";
                break;
        }
        holder.tv_type.setText(type);
        // The times are not reformatted; the two raw values are joined with " 至 ".
        holder.tv_time.setText(resultinfoBean.getKssj() + " 至 " + resultinfoBean.getJssj());
        holder.tv_reason.setText(resultinfoBean.getQjsy());

        String status = "";
        // The status codes are 0 none, 1 under review, 2 approved, 3 returned and 4 not submitted.
        // Other codes show nothing, and a null code throws in the switch as above.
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
        TextView tv_type;
        TextView tv_time;
        TextView tv_reason;
        TextView tv_status;
    }
}
