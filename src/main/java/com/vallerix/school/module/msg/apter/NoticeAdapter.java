/*
 * Binds notice entries to list rows showing title, publisher and time, using the same
 * holder-in-tag recycling as the message adapter.
 */
package com.vallerix.school.module.msg.apter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.msg.model.NoticeResult;

import java.util.List;

/**
 * 通知公告列表：标题、发布人和发布时间
 */
public class NoticeAdapter extends CustomAdapter<NoticeResult.ResultinfoBean> {
    private Context context;

    public NoticeAdapter(Context context, List<NoticeResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated and their three text views cached in a holder. Recycled rows take
        // the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_publisher = (TextView) convertView.findViewById(R.id.tv_publisher);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, so a recycled row shows only the current entry's
        // values.
        NoticeResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getGgbt());
        holder.tv_publisher.setText(resultinfoBean.getFbr());
        holder.tv_time.setText(resultinfoBean.getFbsj());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_publisher;
        TextView tv_time;
    }
}
