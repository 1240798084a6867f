/*
 * Drives a two-level expandable list in which each string in parent_list is both a group title and
 * the key whose list in children_map supplies that group's child rows. Group rows show the title
 * and an arrow whose image follows the expanded state. Child rows show the getStZymc text of a
 * ClassZyResult.ResultinfoBean. The adapter remembers the arrow view bound for each group
 * position, so setIndicatorState can flip it later without a rebind.
 */
package com.vallerix.school.module.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.module.home.model.ClassZyResult;

import java.util.List;
import java.util.Map;

/**
 * 描述：学籍查询 年级（"XXXX届"）为组，组下为该年级的专业（ClassZyResult.ResultinfoBean）
 */
public class StaySchoolStudentAdapter extends BaseExpandableListAdapter {
    private Context ctx;
    private List<String> parent_list;
    /**
     * Values are raw lists, and getChildView casts every element to ClassZyResult.ResultinfoBean,
     * so any other element type throws ClassCastException when that row is shown.
     */
    private Map<String, List> children_map;
    /**
     * Holds the arrow ImageView last bound for each group position. getGroupView fills it, and it
     * stays empty until groups are drawn.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();

    public StaySchoolStudentAdapter(Context ctx, List<String> parent_list, Map<String, List> children_map) {
        this.ctx = ctx;
        this.parent_list = parent_list;
        this.children_map = children_map;
    }

    /**
     * 组的箭头：展开向上，收起向下。组视图还未绘制时不做处理，下次绘制时由getGroupView设定
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        ImageView indicator = mIndicators.get(groupPosition);
        if (indicator == null) {
            return;
        }
        indicator.setImageResource(isExpanded ? R.mipmap.icon_top : R.mipmap.icon_down);
    }

    @Override
    public int getGroupCount() {
        return parent_list.size();
    }

    /**
     * A group title with no map entry, or with a null list, counts as zero children instead of
     * failing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List children = children_map.get(parent_list.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent_list.get(groupPosition);
    }

    /**
     * Looks up the list with the same group-title key that getChildrenCount uses, then indexes
     * into it.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children_map.get(parent_list.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, so hasStableIds reports false and ids shift whenever the lists
     * change.
     */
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
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_section, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.iv_show_all = (ImageView) convertView.findViewById(R.id.iv_show_all);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_title.setText(parent_list.get(groupPosition));
        // The arrow is registered before its state is set, because setIndicatorState returns early
        // for any position not yet in mIndicators.
        mIndicators.put(groupPosition, groupViewHolder.iv_show_all);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_expand_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The cast relies on the element-type rule for children_map; getStZymc supplies the row
        // text.
        ClassZyResult.ResultinfoBean resultinfoBean = (ClassZyResult.ResultinfoBean) getChild(groupPosition, childPosition);
        childViewHolder.tv_name.setText(resultinfoBean.getStZymc());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 点击专业进入班级列表
        return true;
    }

    class ChildViewHolder {
        TextView tv_name;
    }

    class GroupViewHolder {
        TextView tv_title;
        ImageView iv_show_all;
    }
}
