/*
 * Binds each pending-item process bean to a row showing the process name and subject. A row is
 * built once from item_audit_apply and its two text views are cached in a ViewHolder set as the
 * row's tag. A recycled row reuses that holder, so only the two texts are rewritten.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.AuditApplyResult;

import java.util.List;

/**
 * 审核流程列表：每行一个有待办事项的流程，显示流程名称和流程主题
 */
public class AuditApplyAdapter extends CustomAdapter<AuditApplyResult.ResultinfoBean.DbsymxBean> {
    /**
     * Used only to get a LayoutInflater when a new row has to be built.
     */
    private Context context;

    public AuditApplyAdapter(Context context, List<AuditApplyResult.ResultinfoBean.DbsymxBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_audit_apply, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_theme = (TextView) convertView.findViewById(R.id.tv_theme);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, because a recycled row still shows the values of the
        // row it last displayed.
        AuditApplyResult.ResultinfoBean.DbsymxBean dbsymxBean = list.get(i);
        holder.tv_title.setText(dbsymxBean.getLcmc());
        holder.tv_theme.setText(dbsymxBean.getLctm());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_theme;
    }
}
