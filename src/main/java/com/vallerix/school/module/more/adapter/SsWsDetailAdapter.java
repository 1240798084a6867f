/*
 * Shows a dorm hygiene score breakdown, one row per inspection item from item_ss_ws_detail with
 * the item name, description, score and remark. Rows keep their views in a ViewHolder tag, and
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
import com.vallerix.school.module.more.model.SsWsDetailResult;

import java.util.List;

/**
 * 宿舍卫生评分明细：检查项、检查项说明、得分、备注
 */
public class SsWsDetailAdapter extends CustomAdapter<SsWsDetailResult.ResultinfoBean> {
    /**
     * Kept only to reach a LayoutInflater.
     */
    private Context context;

    public SsWsDetailAdapter(Context context, List<SsWsDetailResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ss_ws_detail, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four texts are set on each bind, so a null remark clears whatever the recycled row
        // showed before.
        SsWsDetailResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getJcxmc());
        holder.tv_content.setText(resultinfoBean.getJcxms());
        // df is set as a String, so a score shows exactly as received, for example "8.5" stays
        // "8.5"; a numeric value passed directly would be taken as a resource id.
        holder.tv_score.setText(resultinfoBean.getDf());
        holder.tv_remark.setText(resultinfoBean.getBz());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_score;
        TextView tv_remark;
    }
}
