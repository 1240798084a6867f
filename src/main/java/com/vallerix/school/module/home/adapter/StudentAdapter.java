/*
 * Fills one item_my_student row for each StudentListResult.ResultinfoBean, copying name, sex,
 * status, number, grade, major and class into seven TextViews. Only sex is transformed; every
 * other field is shown exactly as received.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.StudentListResult;

import java.util.List;

/**
 * 描述：学籍查询 某班级的学生列表，行布局与我的学员相同
 */
public class StudentAdapter extends CustomAdapter<StudentListResult.ResultinfoBean> {
    private Context context;

    public StudentAdapter(Context context, List<StudentListResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    /**
     * Views are looked up once per inflated row and kept in a tagged ViewHolder. Recycled rows
     * skip the lookups and have all seven texts overwritten, so no text from an earlier student
     * survives.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_student, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_study_number = (TextView) convertView.findViewById(R.id.tv_study_number);
            holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.tv_major_name = (TextView) convertView.findViewById(R.id.tv_major_name);
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bean at position i from the list held by CustomAdapter. The getStxb test below compares
        // from the literal, so a null value falls to the second branch without throwing.
        StudentListResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_name.setText(resultinfoBean.getStxm());
        // 与学员详情一致："1"为男，其余为女
        holder.tv_sex.setText("1".equals(resultinfoBean.getStxb()) ? "男" : "女");
        holder.tv_status.setText(resultinfoBean.getXjzt());
        holder.tv_study_number.setText(resultinfoBean.getStxh());
        holder.tv_grade.setText(resultinfoBean.getStnj());
        holder.tv_major_name.setText(resultinfoBean.getZymc());
        holder.tv_class_name.setText(resultinfoBean.getXzbmc());
        return convertView;
    }

    /**
     * Holds the seven text views found once per inflated row.
     */
    private class ViewHolder {
        TextView tv_name;
        TextView tv_sex;
        TextView tv_status;
        TextView tv_study_number;
        TextView tv_grade;
        TextView tv_major_name;
        TextView tv_class_name;
    }
}
