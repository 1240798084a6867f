/*
 * Binds consumption entries to compact rows of place, time and amount, reusing each row's views
 * through a holder kept in the view tag.
 */
package com.vallerix.school.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.ConsumeRecordResult;

import java.util.List;

/**
 * 个人中心的近期消费：地点、时间、金额
 */
public class ConsumeAdapter extends CustomAdapter<ConsumeRecordResult.ConsumptionInfoBean> {
    private Context context;

    public ConsumeAdapter(Context context, List<ConsumeRecordResult.ConsumptionInfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only new rows are inflated; recycled rows recover their holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consume, null);
            holder = new ViewHolder();
            holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConsumeRecordResult.ConsumptionInfoBean bean = list.get(i);
        holder.tv_place.setText(bean.getPlace());
        holder.tv_time.setText(bean.getTime());
        // The amount string is shown unchanged, including any sign the server sends. Unlike
        // RecordAdapter, this adapter does not show type or balance.
        holder.tv_money.setText(bean.getMoney());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_place;
        TextView tv_time;
        TextView tv_money;
    }
}
