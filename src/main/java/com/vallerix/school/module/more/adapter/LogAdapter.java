/*
 * Fills one row per review log entry from item_audit_log, showing the handler, the time, the
 * opinion and a pass or fail label. A new row caches its four text views in a ViewHolder tag, and
 * a recycled row reuses it.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.LogResult;

import java.util.List;

/**
 * 审核日志：处理人、审核时间、审核意见和是否通过
 */
public class LogAdapter extends CustomAdapter<LogResult.ResultinfoBean.ShrzListBean> {
    private Context context;

    public LogAdapter(Context context, List<LogResult.ResultinfoBean.ShrzListBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the item's own root layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_audit_log, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_opinion = (TextView) convertView.findViewById(R.id.tv_opinion);
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The pass label below calls equals on the literal, so a null sftg gives 不通过 and not a
        // NullPointerException: "1" shows 通过, while "0" or null shows 不通过.
        LogResult.ResultinfoBean.ShrzListBean shrzListBean = list.get(i);
        holder.tv_name.setText(shrzListBean.getClr());
        holder.tv_time.setText(shrzListBean.getShsj());
        holder.tv_opinion.setText(shrzListBean.getShyj());
        // sftg "1" 通过，其余为不通过
        holder.tv_result.setText("1".equals(shrzListBean.getSftg()) ? "通过" : "不通过");
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_opinion;
        TextView tv_result;
    }
}
