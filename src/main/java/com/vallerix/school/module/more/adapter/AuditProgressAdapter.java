/*
 * Draws each audit step as an item with a left connector, a dot, a right connector and a title,
 * coloring the steps up to and including the current one blue and the later ones gray. The current
 * step is the first entry whose getSfdqjd() equals "1", and getView rescans the whole list for it
 * on every call. The data is the list kept by the CustomAdapter superclass, and items are recycled
 * through a tag-stored ViewHolder.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.LogResult;

import java.util.List;

/**
 * 审核进度适配器
 */
public class AuditProgressAdapter extends CustomAdapter<LogResult.ResultinfoBean.ShjdListBean> {

    /**
     * Used only to get a LayoutInflater for new item views.
     */
    private Context context = null;

    public AuditProgressAdapter(Context context, List<LogResult.ResultinfoBean.ShjdListBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view keeps the colors and visibility of whatever step it showed last, so
        // every attribute below is set again on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_audit_progress, null);
            holder = new ViewHolder();
            holder.vew_left_line = view.findViewById(R.id.vew_left_line);
            holder.view_tips = view.findViewById(R.id.view_tips);
            holder.vew_right_line = view.findViewById(R.id.vew_right_line);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LogResult.ResultinfoBean.ShjdListBean shjdListBean = list.get(pos);

        // The first step has no left connector and the last has no right one; in a one-item list
        // both are hidden.
        if (pos == 0)
            holder.vew_left_line.setVisibility(View.GONE);
        else
            holder.vew_left_line.setVisibility(View.VISIBLE);
        if (pos == list.size() - 1)
            holder.vew_right_line.setVisibility(View.GONE);
        else
            holder.vew_right_line.setVisibility(View.VISIBLE);

        // The right connector first takes the color of the next step: blue if that step is the
        // current one, gray otherwise.
        if (pos + 1 < list.size()) {
            if (list.get(pos + 1).getSfdqjd().equals("1"))
                holder.vew_right_line.setBackgroundColor(Color.parseColor("#1A76D1"));
            else
                holder.vew_right_line.setBackgroundColor(Color.parseColor("#cccccc"));
        }

        // index of the current step
        int currentPos = 0;
        // If no entry is "1", currentPos stays 0 and every step is drawn gray. With four steps and
        // step 2 current, currentPos is 2.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSfdqjd().equals("1")) {
                currentPos = i;
                break;

            }
        }

        // Continuing that example, steps 0 to 2 turn blue and step 3 gray; steps 0 and 1 also get
        // a blue right connector, while step 2 keeps the gray one set above because step 3 is not
        // "1".
        if (shjdListBean.getSfdqjd().equals("1") || pos < currentPos) {

            holder.tv_title.setTextColor(Color.parseColor("#1A76D1"));
            holder.vew_left_line.setBackgroundColor(Color.parseColor("#1A76D1"));
            holder.view_tips.setBackgroundResource(R.drawable.app_color_point);

            if (pos < currentPos)
                holder.vew_right_line.setBackgroundColor(Color.parseColor("#1A76D1"));

        } else {

            holder.tv_title.setTextColor(Color.parseColor("#cccccc"));
            holder.vew_left_line.setBackgroundColor(Color.parseColor("#cccccc"));
            holder.view_tips.setBackgroundResource(R.drawable.gray_point);

        }

        holder.tv_title.setText(shjdListBean.getName());

        return view;
    }

    private class ViewHolder {
        View vew_left_line, vew_right_line;
        TextView tv_title;
        View view_tips;
    }
}
