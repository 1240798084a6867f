/*
 * Lists HyssqjlBean records, one per row. Each row shows 已申请 followed by a range built from the
 * ends of getKssj and getJssj, or hides the text when getKssj is null or empty.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.MettingRoomPlanResult;

import java.util.List;

public class MettingPlanAdapter extends CustomAdapter<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> {
    private Context context;

    public MettingPlanAdapter(Context context, List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_metting_plan, null);
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MettingRoomPlanResult.ResultinfoBean.HyssqjlBean hyssqjlBean = list.get(i);
        if(hyssqjlBean.getKssj() != null && !hyssqjlBean.getKssj().isEmpty()){
            holder.tv_date.setVisibility(View.VISIBLE);
            // Only the last five characters of each value are kept, so a getKssj ending in 08:30
            // and a getJssj ending in 10:00 give 已申请08:30-10:00. Both strings need at least five
            // characters, or substring throws StringIndexOutOfBoundsException. getJssj has no null
            // check of its own, so it must be set whenever getKssj is non-empty.
            String startTime = hyssqjlBean.getKssj().substring(hyssqjlBean.getKssj().length() - 5, hyssqjlBean.getKssj().length());
            String endTime = hyssqjlBean.getJssj().substring(hyssqjlBean.getJssj().length() - 5, hyssqjlBean.getJssj().length());
            holder.tv_date.setText("已申请"+startTime+"-"+endTime);
        }else{
            holder.tv_date.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tv_date;
    }
}
