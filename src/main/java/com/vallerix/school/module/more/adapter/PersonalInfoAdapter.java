/*
 * Feeds an expandable list with departments as groups and their staff as children. parent_list
 * fixes the group order and supplies each group's key, and children_map maps that key to the list
 * of staff beans, so every child lookup goes from position to name to list. Each group row also
 * registers its arrow image by position, and setIndicatorState flips that arrow between the up and
 * down icons. Layouts are fixed by the public constructor or chosen by subclasses through the
 * protected one.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.module.home.model.TecherWithDepatrment;

import java.util.List;
import java.util.Map;

/**
 * 人事信息：部门为分组，部门人员为子项（姓名、工号），子项按部门名称从 children_map 取
 */
public class PersonalInfoAdapter extends BaseExpandableListAdapter {
    private Context ctx;
    private List<String> parent_list;
    /**
     * Holds raw List values; getChildView casts each element to
     * TecherWithDepatrment.ResultinfoBean, so any other element type fails with ClassCastException
     * when it is shown.
     */
    private Map<String, List> children_map;

    /**
     * 每个分组的箭头，在 getGroupView 中记录
     */
    private SparseArray<ImageView> mIndicators;
    /**
     * Whatever layouts are passed must contain tv_title and iv_show_all for groups, and tv_name
     * and tv_number for children, because the holders look up those ids.
     */
    private int groupLayout;
    private int childLayout;

    public PersonalInfoAdapter(Context ctx, List<String> parent_list, Map<String, List> children_map) {
        this(ctx, parent_list, children_map, R.layout.item_personal_group, R.layout.item_personal_child);
    }

    /**
     * 子类（派工选人）传入自己的布局，布局里要有相同的控件 id
     */
    protected PersonalInfoAdapter(Context ctx, List<String> parent_list, Map<String, List> children_map, int groupLayout, int childLayout) {
        this.ctx = ctx;
        this.parent_list = parent_list;
        this.children_map = children_map;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
        mIndicators = new SparseArray<ImageView>();
    }

    /**
     * 让箭头跟随分组的展开状态
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        // Returns quietly when no arrow has been stored for this position.
        ImageView indicator = mIndicators.get(groupPosition);
        if (indicator == null)
            return;
        if (isExpanded) {
            indicator.setImageResource(R.mipmap.icon_top);
        } else {
            indicator.setImageResource(R.mipmap.icon_down);
        }
    }

    @Override
    public int getGroupCount() {
        return parent_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A department name that is missing from children_map, or mapped to null, counts as zero
        // children instead of failing.
        List children = children_map.get(parent_list.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null check; it relies on getChildrenCount returning 0 for missing keys, so the
        // list view asks for none of their children.
        return children_map.get(parent_list.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id does not follow its item
        // when the lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(groupLayout, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.iv_show_all = (ImageView) convertView.findViewById(R.id.iv_show_all);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_title.setText(parent_list.get(groupPosition));
        // Recorded before setIndicatorState so that the call below finds this row's arrow and
        // matches it to isExpanded; for example, an expanded group shows icon_top.
        mIndicators.put(groupPosition, groupViewHolder.iv_show_all);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(childLayout, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            childViewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // getChild returns Object from the raw list, which is why the cast is needed.
        TecherWithDepatrment.ResultinfoBean resultinfoBean = (TecherWithDepatrment.ResultinfoBean) getChild(groupPosition, childPosition);
        childViewHolder.tv_name.setText(resultinfoBean.getStxm());
        childViewHolder.tv_number.setText(resultinfoBean.getStgh());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 子项可点击
        return true;
    }

    class ChildViewHolder {
        TextView tv_name;
        TextView tv_number;
    }

    class GroupViewHolder {
        TextView tv_title;
        ImageView iv_show_all;
    }
}
