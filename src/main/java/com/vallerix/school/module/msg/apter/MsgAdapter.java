/*
 * Binds message entries to list rows. Each row's views are recycled through a holder stored as the
 * view tag, and a read-status label is colored by the entry's read flag.
 */
package com.vallerix.school.module.msg.apter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.msg.model.ZnMsgResult;

import java.util.List;

/**
 * 我的消息列表：标题、发送人、时间和已阅状态（sfyy 为 "1" 是已阅）
 */
public class MsgAdapter extends CustomAdapter<ZnMsgResult.ResultinfoBean> {
    private Context context;

    public MsgAdapter(Context context, List<ZnMsgResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up. A recycled row reuses the holder
        // set as its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_sender = (TextView) convertView.findViewById(R.id.tv_sender);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_read_status = (TextView) convertView.findViewById(R.id.tv_read_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZnMsgResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_title.setText(resultinfoBean.getXxbt());
        holder.tv_sender.setText(resultinfoBean.getXxfsr());
        holder.tv_time.setText(resultinfoBean.getXxfssj());
        // Only the exact string "1" counts as read; null, "0" or any other value shows the unread
        // label in red. Both branches set the text and the color, so a recycled row never keeps
        // the previous entry's state.
        if ("1".equals(resultinfoBean.getSfyy())) {
            holder.tv_read_status.setText("已读");
            holder.tv_read_status.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tv_read_status.setText("未读");
            holder.tv_read_status.setTextColor(Color.parseColor("#E53935"));
        }
        return convertView;
    }

    /**
     * Caches the four text views of one row so that binding needs no lookups.
     */
    private class ViewHolder {
        TextView tv_title;
        TextView tv_sender;
        TextView tv_time;
        TextView tv_read_status;
    }
}
