/*
 * Lists TimeTableBean cells, each showing its title in tv_data over a border background chosen
 * once per adapter from colorIndex.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.TimeTableBean;

import java.util.List;

public class TimeTableAdapter extends CustomAdapter<TimeTableBean> {
    private Context context;
    private int colorIndex;//0:没有, 1:light_blue_border1, 2:light_blue_border2, 3:light_blue_border3

    /**
     * colorIndex is fixed at construction, so every cell of one adapter gets the same border, and
     * a different style needs a new adapter.
     */
    public TimeTableAdapter(Context context, List<TimeTableBean> list, int colorIndex) {
        super(list);
        this.context = context;
        this.colorIndex = colorIndex;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_table, null);
            holder = new ViewHolder();
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TimeTableBean resultBean = list.get(i);
        // Only 1, 2 and 3 set a background. 0 or any other value leaves the background from the
        // inflated layout untouched.
        if(colorIndex == 1){
            holder.tv_data.setBackgroundResource(R.drawable.light_blue_border1);
        }else if(colorIndex == 2){
            holder.tv_data.setBackgroundResource(R.drawable.light_blue_border2);
        }else if(colorIndex == 3) {
            holder.tv_data.setBackgroundResource(R.drawable.light_blue_border3);
        }
        // getTitle must not be null, since isEmpty is called on it. Both branches keep the cell
        // visible, and an empty title writes an empty string so a recycled cell drops the previous
        // cell's text.
        if(!resultBean.getTitle().isEmpty()){
            holder.tv_data.setVisibility(View.VISIBLE);
            holder.tv_data.setText(resultBean.getTitle());
        }else{
            holder.tv_data.setVisibility(View.VISIBLE);
            holder.tv_data.setText("");
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tv_data;
    }
}
