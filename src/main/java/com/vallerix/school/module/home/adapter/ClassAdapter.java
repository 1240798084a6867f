/*
 * Shows each class of a major as a row with its name and code, and reuses recycled rows through a
 * ViewHolder kept in the row's tag.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.ClassListResult;

import java.util.List;

/**
 * 描述：学籍查询 某专业下的班级列表
 */
public class ClassAdapter extends CustomAdapter<ClassListResult.ResultinfoBean> {
    private Context context;

    public ClassAdapter(Context context, List<ClassListResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so the root layout params of item_class are not
            // applied; a holder is created only for new rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class, null);
            holder = new ViewHolder();
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.tv_class_code = (TextView) convertView.findViewById(R.id.tv_class_code);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups are not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        ClassListResult.ResultinfoBean resultinfoBean = list.get(i);
        // Both texts are set on every call, because a recycled row still shows the previous item's
        // values.
        holder.tv_class_name.setText(resultinfoBean.getStXzbmc());
        holder.tv_class_code.setText(resultinfoBean.getStXzbdm());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_class_name;
        TextView tv_class_code;
    }
}
