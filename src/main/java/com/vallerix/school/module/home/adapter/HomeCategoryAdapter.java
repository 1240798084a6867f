/*
 * Fills the home-page grid: each cell shows a HomeCategoryBean's icon and name, and recycled cells
 * reuse a ViewHolder stored in their tag.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.HomeCategoryBean;

import java.util.List;

/**
 * 描述：首页功能格子，每格一个图标和名称
 */
public class HomeCategoryAdapter extends CustomAdapter<HomeCategoryBean> {
    private Context context;

    public HomeCategoryAdapter(Context context, List<HomeCategoryBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // New cells are inflated without a parent, and their two child views are looked up
            // only once.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_category, null);
            holder = new ViewHolder();
            holder.iv_category = (ImageView) convertView.findViewById(R.id.iv_category);
            holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeCategoryBean bean = list.get(i);
        // getIcon is used as a drawable resource id. Both views are reset on every call because a
        // recycled cell still shows the previous bean.
        holder.iv_category.setImageResource(bean.getIcon());
        holder.tv_category.setText(bean.getName());
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_category;
        TextView tv_category;
    }
}
