/*
 * Lists StayStudentInfoResult.ResultinfoBean records, one per bed, each with a summary line and a
 * collapsible block of further details. The bed number from getCph is zero-padded for the summary
 * label and shown unformatted in tv_bed_num_2. The other getters are copied straight into their
 * text views. Tapping iv_more shows or hides ll_more_info and swaps the arrow icon to match.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.StayStudentInfoResult;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：学生列表信息
 */

public class StayStudentAdapter extends CustomAdapter<StayStudentInfoResult.ResultinfoBean> {
    private Context context;

    public StayStudentAdapter(Context context, List<StayStudentInfoResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            // Lookups run once per inflated row, and recycled rows reuse the holder stored in
            // their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stay_student_info, null);
            holder = new ViewHolder();
            holder.tv_bed_num = (TextView) convertView.findViewById(R.id.tv_bed_num);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name_2 = (TextView) convertView.findViewById(R.id.tv_name_2);
            holder.tv_class = (TextView) convertView.findViewById(R.id.tv_class);
            holder.tv_major_name = (TextView) convertView.findViewById(R.id.tv_major_name);
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.tv_study_number = (TextView) convertView.findViewById(R.id.tv_study_number);
            holder.tv_tower_name = (TextView) convertView.findViewById(R.id.tv_tower_name);
            holder.tv_tower_num = (TextView) convertView.findViewById(R.id.tv_tower_num);
            holder.tv_tower = (TextView) convertView.findViewById(R.id.tv_tower);
            holder.tv_bed_num_2 = (TextView) convertView.findViewById(R.id.tv_bed_num_2);
            holder.ll_more_info = (LinearLayout) convertView.findViewById(R.id.ll_more_info);
            holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StayStudentInfoResult.ResultinfoBean resultinfoBean = list.get(i);
        // DecimalFormat("00") pads to at least two digits without cutting any: getCph "3" gives 03
        // and the label 床铺03：, "12" stays 12, and "105" stays 105. getCph must hold an integer
        // string, because Integer.parseInt throws NumberFormatException otherwise.
        DecimalFormat df = new DecimalFormat("00");
        String formatNum = df.format(Integer.parseInt(resultinfoBean.getCph()));

        holder.tv_bed_num.setText("床铺"+ formatNum +"：");
        holder.tv_name.setText(resultinfoBean.getXm());
        holder.tv_name_2.setText(resultinfoBean.getXm());
        holder.tv_class.setText(resultinfoBean.getNj());
        holder.tv_major_name.setText(resultinfoBean.getZymc());
        holder.tv_class_name.setText(resultinfoBean.getBjmc());
        holder.tv_study_number.setText(resultinfoBean.getXh());
        holder.tv_tower_name.setText(resultinfoBean.getLymc());
        holder.tv_tower_num.setText(resultinfoBean.getSzlc());
        holder.tv_tower.setText(resultinfoBean.getSsh());
        // This view shows the unformatted getCph value, so "3" appears here as 3 but as 03 in the
        // summary label.
        holder.tv_bed_num_2.setText(resultinfoBean.getCph());

        // Reattached on every bind, the listener reads the current visibility of ll_more_info
        // rather than a stored flag. It flips whatever state the view is in: VISIBLE becomes GONE
        // with icon_down, and any other state becomes VISIBLE with icon_top.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.ll_more_info.getVisibility() == View.VISIBLE){
                    holder.ll_more_info.setVisibility(View.GONE);
                    holder.iv_more.setImageResource(R.mipmap.icon_down);
                }else{
                    holder.ll_more_info.setVisibility(View.VISIBLE);
                    holder.iv_more.setImageResource(R.mipmap.icon_top);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_bed_num;
        TextView tv_name;
        TextView tv_name_2;
        TextView tv_class;
        TextView tv_major_name;
        TextView tv_class_name;
        TextView tv_study_number;
        TextView tv_tower_name;
        TextView tv_tower_num;
        TextView tv_tower;
        TextView tv_bed_num_2;
        LinearLayout ll_more_info;
        ImageView iv_more;
    }
}
