/*
 * Lists group or class entries and picks, for each row, which of two separator views to show from
 * the parent-child links between entries. The displayed list may be a subset, while allDataList is
 * the full set searched for children. isHasChild is a linear scan, so each bind can cost up to two
 * passes over allDataList.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.more.model.SectionResult;

import java.util.List;

/**
 * 描述：报修列表  年级组 班级列表Adapter
 */

public class GroupWaitRepairAdapter extends CustomAdapter<SectionResult.ResultinfoBean> {
    private Context context;
    private List<SectionResult.ResultinfoBean> allDataList;
    public GroupWaitRepairAdapter(Context context, List<SectionResult.ResultinfoBean> dataList, List<SectionResult.ResultinfoBean> allDataList) {
        super(dataList);
        this.context = context;
        this.allDataList = allDataList;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wait_repairgroup, null);
            holder = new ViewHolder();
            holder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            holder.view_divider = convertView.findViewById(R.id.view_divider);
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SectionResult.ResultinfoBean resultinfoBean = list.get(i);
        // The divider appears on an entry that has children and is either last or followed by an
        // entry without children. The size check comes first, so the last row never reads past the
        // end. For example, A with children followed by childless B gives A the view_divider and B
        // the view.
        if(isHasChild(resultinfoBean.getId()) && (i + 1 >= list.size() || !isHasChild(list.get(i+1).getId()))){
            holder.view_divider.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view_divider.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.tv_group.setText(resultinfoBean.getText());
        return convertView;
    }

    /**
     * True when some entry in allDataList has a pid equal to id. Entries with a null pid are
     * skipped, and a null id matches nothing.
     */
    private boolean isHasChild(String id){
        for(int i = 0; i < allDataList.size(); i++){
            if(allDataList.get(i).getPid() != null && allDataList.get(i).getPid().equals(id)){
                return true;
            }
        }
        return false;
    }

    private class ViewHolder {
        TextView tv_group;
        View view_divider;
        View view;
    }
}
