/*
 * Shows one staff bean per row with a name and a checkbox. The checkbox and the bean's checked
 * flag are kept in step, so selections survive row recycling and callers can read them back from
 * the beans.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.base.CustomAdapter;
import com.vallerix.school.module.home.model.TecherResult;

import java.util.List;

/**
 * 派工选人：每行一个教职工，勾选框记录在 bean 的 checked 上
 */
public class SelectPersonAdapter extends CustomAdapter<TecherResult.ResultinfoBean> {
    private Context context;

    public SelectPersonAdapter(Context context, List<TecherResult.ResultinfoBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_person, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TecherResult.ResultinfoBean resultinfoBean = list.get(i);
        holder.tv_name.setText(resultinfoBean.getStxm());
        // setChecked here fires no OnClickListener, so restoring a recycled row's state never
        // writes back to any bean.
        holder.checkbox.setChecked(resultinfoBean.isChecked());
        // 每次绑定重新设置，点击作用于当前行的 bean
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is captured at bind time and the listener is replaced on each bind, so
                // a reused row updates only the bean it now shows; for example, row 3's view
                // reused for row 10 toggles bean 10.
                resultinfoBean.setChecked(((CheckBox) view).isChecked());
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        CheckBox checkbox;
    }
}
