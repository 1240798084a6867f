/*
 * Backs an expandable list whose groups are the strings in parent_list and whose children are
 * TowerTierBean items stored in children_map under each group string. Child lookups go from group
 * position to its string and then into the map, so the two collections must agree. Each group
 * string needs a map entry before its children are drawn. getGroupView records each group's arrow
 * ImageView in mIndicators and sets it to match whether the group is expanded.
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
import com.vallerix.school.module.home.model.TowerTierBean;

import java.util.List;
import java.util.Map;

public class TowerAdapter extends BaseExpandableListAdapter {
    private Context ctx;
    private List<String> parent_list;
    /**
     * Holds raw List values. getChildView casts each element to TowerTierBean, so any other
     * element type fails with ClassCastException when drawn.
     */
    private Map<String, List> children_map;

    /**
     * Maps a group position to the arrow ImageView last bound for it. The entry is replaced
     * whenever that group's view is rebuilt.
     */
    private SparseArray<ImageView> mIndicators;

    public TowerAdapter(Context ctx, List<String> parent_list, Map<String, List> children_map) {
        this.ctx = ctx;
        this.parent_list = parent_list;
        this.children_map = children_map;

        mIndicators = new SparseArray<ImageView>();
    }

    /**
     * Needs an entry for groupPosition in mIndicators, because a missing one makes get return
     * null. getGroupView stores that entry just before calling this.
     */
    private void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.icon_top);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.icon_down);
        }
    }

    @Override
    public int getGroupCount() {
        return parent_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (parent_list.size() == 0 || children_map.isEmpty() || parent_list == null)
            return 0;
        // Returns zero when the group string is null or has no map entry, and otherwise the size
        // of its list. For example, with parent_list A, B and a map holding only A with two items,
        // group 0 has 2 children and group 1 has 0.
        return parent_list.get(groupPosition) == null ? 0 : children_map.get(parent_list.get(groupPosition)) != null ? children_map.get(parent_list.get(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return parent_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (parent_list.size() > 0) {
            return children_map.get(parent_list.get(groupPosition)).get(childPosition);
        } else {
            return children_map.get(0).get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only childPosition is used, and hasStableIds
        // returning false tells the list not to rely on them.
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

        String title = parent_list.get(groupPosition);

        groupViewHolder.tv_title.setText(title);

        // Stored before setIndicatorState reads it, so the arrow in this possibly recycled view
        // matches isExpanded for the group now shown.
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
            childViewHolder.iv_show_more = (ImageView) convertView.findViewById(R.id.iv_show_more);
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        String title = parent_list.get(groupPosition);

        // children_map must hold a list under this group's string, with a TowerTierBean at
        // childPosition.
        TowerTierBean towerTierBean = (TowerTierBean) children_map.get(title).get(childPosition);

        childViewHolder.tv_name.setText(towerTierBean.getTier());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildViewHolder {
        TextView tv_name;
        ImageView iv_show_more;
    }

    class GroupViewHolder {
        TextView tv_title;
        ImageView iv_show_all;
    }
}
