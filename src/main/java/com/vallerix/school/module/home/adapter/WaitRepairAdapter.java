/*
 * Turns each WaitRepairResult.ResultinfoBean into an item_wait_repair row with six texts. Five are
 * copied directly from the bean, and the status text is derived from the getClzt code. Rows are
 * recycled through a tagged ViewHolder, so every bind writes all six texts.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.WaitRepairResult;

import java.util.List;

/**
 * 报修派工列表：报修类别、时间、地点、报修人、维修人和处理状态。
 */
public class WaitRepairAdapter extends CustomAdapter<WaitRepairResult.ResultinfoBean> {
    private Context context;

    public WaitRepairAdapter(Context context, List<WaitRepairResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wait_repair, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_repair_name = (TextView) convertView.findViewById(R.id.tv_repair_name);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bean for position i, from the list held by CustomAdapter.
        WaitRepairResult.ResultinfoBean resultinfoBean = list.get(i);

        holder.tv_title.setText(resultinfoBean.getBxfl());
        holder.tv_time.setText(resultinfoBean.getBxsj());
        holder.tv_place.setText(resultinfoBean.getWxdd());
        holder.tv_name.setText(resultinfoBean.getBxr());
        holder.tv_repair_name.setText(resultinfoBean.getWxr());

        // 处理状态：0 未处理, 1 处理中, 2 处理完毕
        String status = "";
        // status starts empty, so any code other than the three listed, including null, writes an
        // empty status and clears text left by a recycled row; for example, getClzt "3" shows
        // nothing. Each comparison starts from the literal, so a null code never throws.
        if ("0".equals(resultinfoBean.getClzt())) {
            status = "未处理";
        } else if ("1".equals(resultinfoBean.getClzt())) {
            status = "处理中";
        } else if ("2".equals(resultinfoBean.getClzt())) {
            status = "处理完毕";
        }
        holder.tv_status.setText(status);
        return convertView;
    }

    /**
     * Caches the six text views located once per inflated row.
     */
    private class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_place;
        TextView tv_name;
        TextView tv_repair_name;
        TextView tv_status;
    }
}
