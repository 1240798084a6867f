/*
 * Lists items awaiting review, one row per bean from item_wait_audit showing the content,
 * submitter, submit time and a status label. The label is derived from the bean's shzt code
 * through a switch. Rows reuse a ViewHolder tag, so every bind rewrites all four views.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.WaitAuditResult;

import java.util.List;

/**
 * 待审核事项列表：审核内容、提交人、提交时间和审核状态
 */
public class WaitAuditAdapter extends CustomAdapter<WaitAuditResult.ResultinfoBean.ResultListBean> {
    private Context context;

    public WaitAuditAdapter(Context context, List<WaitAuditResult.ResultinfoBean.ResultListBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wait_audit, null);
            holder = new ViewHolder();
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WaitAuditResult.ResultinfoBean.ResultListBean resultListBean = list.get(i);
        // Submitter and time are shown as received, with no formatting.
        holder.tv_content.setText(resultListBean.getShxxValue());
        holder.tv_name.setText(resultListBean.getTjr());
        holder.tv_time.setText(resultListBean.getTjsj());

        // Starts empty, so a code outside 0 to 4 shows a blank status; for example, "5" leaves
        // tv_status empty.
        String status = "";
        // A switch on a String compares with equals and throws NullPointerException for a null
        // value, so shzt must be present; for example, "2" maps to 审核通过.
        switch (resultListBean.getShzt()) {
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
        // Always set, even when blank, so a recycled row loses its previous label.
        holder.tv_status.setText(status);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_content;
        TextView tv_name;
        TextView tv_time;
        TextView tv_status;
    }
}
