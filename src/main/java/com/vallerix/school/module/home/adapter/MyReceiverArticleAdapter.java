/*
 * Lists received documents with the title, source, date and the names of their filing types joined
 * into one line, using the ViewHolder pattern.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.ReceiverArticleResult;

import java.util.List;

/**
 * 收文列表：标题、来源、日期和收文类型。
 */
public class MyReceiverArticleAdapter extends CustomAdapter<ReceiverArticleResult.ResultinfoBean> {
    private Context context;

    public MyReceiverArticleAdapter(Context context, List<ReceiverArticleResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_receiver_article, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_from = (TextView) convertView.findViewById(R.id.tv_from);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReceiverArticleResult.ResultinfoBean resultinfoBean = list.get(i);

        holder.tv_title.setText(resultinfoBean.getTitle());
        // The source column shows the author field.
        holder.tv_from.setText(resultinfoBean.getAuthor());
        holder.tv_date.setText(resultinfoBean.getAddDate());

        // 类型名称用逗号连接
        String types = "";
        if (resultinfoBean.getSwgd() != null) {
            // A comma is put before every name after the first, so types A and B give "A,B"; a
            // null or empty list leaves the label empty.
            for (int x = 0; x < resultinfoBean.getSwgd().size(); x++) {
                types += (x == 0 ? "" : ",") + resultinfoBean.getSwgd().get(x).getLxmc();
            }
        }
        holder.tv_type.setText(types);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_from;
        TextView tv_date;
        TextView tv_type;
    }
}
