/*
 * Presents each XnrResult.ResultinfoBean as a row with name, number and a check box, storing the
 * selection in the bean's own flag. A click on the row area flips that flag, redraws the list and
 * posts an UpdateCheckTecherEvent on the default EventBus so a subscriber can recount the
 * selection.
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
import com.vallerix.school.module.home.model.UpdateCheckTecherEvent;
import com.vallerix.school.module.home.model.XnrResult;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 校内参会人列表，可多选：点一行勾选或取消，并通知 SchoolPersonAct 重新统计。
 */
public class XnrAdapter extends CustomAdapter<XnrResult.ResultinfoBean> {
    private Context context;

    public XnrAdapter(Context context, List<XnrResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xnr, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.radioButton = (CheckBox) convertView.findViewById(R.id.radioButton);
            holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.rl_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final XnrResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_name.setText(resultinfoBean.getStxm());
        holder.tv_number.setText(resultinfoBean.getStgh());
        // Restored from the bean on every bind, so recycled rows do not carry over another
        // person's check state.
        holder.radioButton.setChecked(resultinfoBean.isChecked());

        // The listener is replaced on each bind and captures the final bean, so a click toggles
        // the bean currently at this position. The flag is flipped before the event is posted, so
        // a subscriber reading flags sees the new value.
        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultinfoBean.setChecked(!resultinfoBean.isChecked());
                notifyDataSetChanged();

                // SchoolPersonAct 只在 true 时按勾选标记重建已选列表，取消勾选也要重建，所以总是 true
                EventBus.getDefault().post(new UpdateCheckTecherEvent(true));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_number;
        CheckBox radioButton;
        RelativeLayout rl_check;
    }
}
