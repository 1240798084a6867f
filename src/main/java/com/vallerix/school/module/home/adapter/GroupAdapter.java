/*
 * Shows a single-choice list of SectionResult.ResultinfoBean items. The bean's checked flag holds
 * the selection, and each row's CheckBox only mirrors it. Tapping a row's rl_check area clears
 * every flag in the list, marks the tapped item and redraws the list. It then posts an
 * UpdateCheckGroupEvent on the default EventBus so other code can react to the new selection.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.UpdateCheckGroupEvent;
import com.vallerix.school.module.more.model.SectionResult;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 描述：课表选择 年级组 班级列表Adapter
 */

public class GroupAdapter extends CustomAdapter<SectionResult.ResultinfoBean> {
    private Context context;

    public GroupAdapter(Context context, List<SectionResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            holder = new ViewHolder();
            holder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            holder.radioButton = (CheckBox) convertView.findViewById(R.id.radioButton);
            holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.rl_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SectionResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_group.setText(resultinfoBean.getText());

        // Both branches set the box explicitly, because a recycled row would otherwise keep the
        // checked state of the item it showed before.
        if (resultinfoBean.isChecked()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // Set again on every bind so the listener captures the bean now shown in this possibly
        // recycled row.
        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                // The loop has already cleared this bean, so the toggle always ends at true: a tap
                // selects, and tapping the selected row keeps it selected.
                resultinfoBean.setChecked(!resultinfoBean.isChecked());
                notifyDataSetChanged();

                EventBus.getDefault().post(new UpdateCheckGroupEvent(true));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_group;
        CheckBox radioButton;
        RelativeLayout rl_check;
    }
}
