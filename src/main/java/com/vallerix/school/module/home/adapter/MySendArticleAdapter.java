/*
 * Lists SendArticeResult.ResultinfoBean records, showing getZsdw and getSy as text and a label
 * derived from the getShzt code. The ll_date block is hidden on every row.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.SendArticeResult;

import java.util.List;

public class MySendArticleAdapter extends CustomAdapter<SendArticeResult.ResultinfoBean> {
    private Context context;

    public MySendArticleAdapter(Context context, List<SendArticeResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        // item_my_send_article is inflated only when the list has no view to recycle. Otherwise
        // the holder stored in the tag is reused, so findViewById runs once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_send_article, null);
            holder = new ViewHolder();
            holder.tv_from = (TextView) convertView.findViewById(R.id.tv_from);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ll_date = (LinearLayout) convertView.findViewById(R.id.ll_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SendArticeResult.ResultinfoBean resultinfoBean = list.get(i);

        holder.tv_from.setText(resultinfoBean.getZsdw());
        holder.ll_date.setVisibility(View.GONE);
        holder.tv_title.setText(resultinfoBean.getSy());

        String status = "";
        // Codes 0 to 4 map to 无, 审核中, 审核通过, 审核退回 and 未提交, so 3, for example, shows 审核退回. Any other
        // code leaves the label empty, and a null code throws NullPointerException from the string
        // switch.
        switch (resultinfoBean.getShzt()){
            case "0":
                status = "无";
                break;
            case "1":
                status = "审核中";
                break;
            case "2":
                status = "审核通过";
                break;
            case "3":
                status = "审核退回";
                break;
            case "4":
                status = "未提交";
                break;
        }
        holder.tv_status.setText(status);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_from;
        TextView tv_status;
        TextView tv_date;
        TextView tv_title;
        LinearLayout ll_date;
    }
}
