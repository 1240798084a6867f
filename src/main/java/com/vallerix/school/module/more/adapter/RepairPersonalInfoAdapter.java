/*
 * Reuses PersonalInfoAdapter's department and staff grouping unchanged and swaps only the child
 * row layout through the protected constructor; item_repair_person_child must contain tv_name and
 * tv_number.
 */
package com.vallerix.school.module.more.adapter;

import android.content.Context;

import com.vallerix.school.R;

import java.util.List;
import java.util.Map;

/**
 * 派工选人：与人事信息相同的部门/人员两级列表，分组布局相同，子项用自己的布局（提示点击即派工）
 */
public class RepairPersonalInfoAdapter extends PersonalInfoAdapter {

    public RepairPersonalInfoAdapter(Context ctx, List<String> parent_list, Map<String, List> children_map) {
        super(ctx, parent_list, children_map, R.layout.item_personal_group, R.layout.item_repair_person_child);
    }
}
