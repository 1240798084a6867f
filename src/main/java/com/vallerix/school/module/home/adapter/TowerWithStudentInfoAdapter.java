/*
 * Drives an expandable list whose groups are the title strings in parent_list and whose children
 * are looked up in children_map by that title. Each group row shows its title and an arrow icon
 * that is set to up or down from the expanded state every time the row is bound. Each child row
 * shows the getLymc() text of a StayStudentInfoResult.ResultinfoBean. Rows are reused through view
 * holders kept in each view's tag, and group and child ids are plain positions.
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
import com.vallerix.school.module.home.model.StayStudentInfoResult;

import java.util.List;
import java.util.Map;

public class TowerWithStudentInfoAdapter extends BaseExpandableListAdapter {
    private Context ctx;
    /**
     * Keyed by group title, so two groups with the same title share one child list. The raw List
     * values must hold StayStudentInfoResult.ResultinfoBean items, because getChildView casts each
     * child to that type.
     */
    private Map<String, List> children_map;
    private List<String> parent_list;
    /**
     * Maps a group position to the arrow ImageView most recently bound for it. Entries are
     * overwritten as recycled rows are rebound and are never removed.
     */
    private SparseArray<ImageView> mIndicators;


    public TowerWithStudentInfoAdapter(Context ctx, List<String> parent, Map<String, List> children) {
        this.ctx = ctx;
        this.parent_list = parent;
        this.children_map = children;
        mIndicators = new SparseArray<>();
    }

    /**
     * Expects mIndicators to already hold groupPosition. getGroupView puts that entry just before
     * calling this, so the lookup finds a view on that path.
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
        // Returns 0 for an empty group list, an empty map, a null title or a title with no map
        // entry. For example, title "A" mapped to a three-item list gives 3.
        if (parent_list.size() == 0 || children_map.isEmpty() || parent_list == null) {
            return 0;
        } else if (parent_list.get(groupPosition) == null) {
            return 0;
        } else if (children_map.get(parent_list.get(groupPosition)) != null) {
            return children_map.get(parent_list.get(groupPosition)).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the child list by the group's title, the same key that getChildrenCount counts.
        // Callers are expected to pass positions below that count.
        if (parent_list.size() > 0) {
            return children_map.get(parent_list.get(groupPosition)).get(childPosition);
        } else {
            return children_map.get(0).get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions and shift whenever the data changes, which is why hasStableIds
        // reports false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflated only when there is no row to reuse; later calls take the holder back from
            // the recycled view's tag instead of calling findViewById again.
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

        // Rebinding here keeps the map pointing at the view that currently shows this group, since
        // recycled rows move between positions.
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
        // The child is fetched through the group's title and cast. An element of any other type
        // fails here with a ClassCastException.
        StayStudentInfoResult.ResultinfoBean resultinfoBean = (StayStudentInfoResult.ResultinfoBean) children_map.get(title).get(childPosition);
        childViewHolder.tv_name.setText(resultinfoBean.getLymc());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView tv_title;
        ImageView iv_show_all;
    }

    class ChildViewHolder {
        ImageView iv_show_more;
        TextView tv_name;
    }
}
