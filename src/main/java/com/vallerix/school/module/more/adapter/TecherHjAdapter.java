/*
 * Lists a staff member's award certificates by binding seven bean strings to seven text views in
 * item_techer_hj: project, level, category, role, award name, awarding body and date. As in the
 * other list adapters here, a new row caches its views in a ViewHolder tag and recycled rows reuse
 * it, so each bind rewrites all seven fields.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.HjResult;

import java.util.List;

/**
 * 获奖证书：获奖项目、奖励级别、获奖类别、参与角色、奖励名称、颁奖单位、获奖日期
 */
public class TecherHjAdapter extends CustomAdapter<HjResult.ResultinfoBean> {
    /**
     * Used only to inflate rows.
     */
    private Context context;

    public TecherHjAdapter(Context context, List<HjResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Only a missing convertView costs an inflate and seven findViewById calls, and reuse
            // skips both.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_techer_hj, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_role = (TextView) convertView.findViewById(R.id.tv_role);
            holder.tv_award = (TextView) convertView.findViewById(R.id.tv_award);
            holder.tv_organ = (TextView) convertView.findViewById(R.id.tv_organ);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Fields map one to one, in order, and hjrq is shown as the raw string with no date
        // formatting.
        HjResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getHjxm());
        holder.tv_level.setText(resultinfoBean.getJljb());
        holder.tv_type.setText(resultinfoBean.getHjlb());
        holder.tv_role.setText(resultinfoBean.getCyjs());
        holder.tv_award.setText(resultinfoBean.getJlmc());
        holder.tv_organ.setText(resultinfoBean.getBjdw());
        holder.tv_date.setText(resultinfoBean.getHjrq());
        return convertView;
    }

    /**
     * Field names mirror the view ids looked up in item_techer_hj.
     */
    private class ViewHolder {
        TextView tv_title;
        TextView tv_level;
        TextView tv_type;
        TextView tv_role;
        TextView tv_award;
        TextView tv_organ;
        TextView tv_date;
    }
}
