/*
 * Shows the departments returned by HomeDataTool as group headers of an expandable list. On
 * startup it fetches the department list, drops the first returned entry, and copies each
 * remaining entry's text into parent_list. children_map is never filled in this class, so the
 * adapter gets group titles with an empty child map. initData creates the adapter once and later
 * only notifies it, so any reload must change the same list and map instances rather than replace
 * them.
 */
package com.vallerix.school.module.more.act;

import android.widget.ExpandableListView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.DepartmentResult;
import com.vallerix.school.module.more.adapter.PersonalInfoAdapter;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * .指派任务部门list
 */

public class AssignListAct extends BaseActivity{
    private PersonalInfoAdapter adapter;
    @ViewInject(R.id.lv_content)
    private ExpandableListView lv_content ;

    private List<String> parent_list = new ArrayList<>();//父布局数据集合
    private Map<String, List> children_map = new HashMap<>();//子布局数据集合
    /**
     * Server entries from the last successful load, minus the first one; it is cleared before each
     * refill.
     */
    private List<DepartmentResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("人事信息");
        getData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_assign_list;
    }

    /**
     * 初始化数据
     * @param list
     * @param children_map
     */
    private void initData(List<String> list, Map<String, List> children_map){
        // The adapter keeps references to list and children_map, so after the first call a notify
        // is enough to show changes made to those same objects.
        if(adapter == null) {
            adapter = new PersonalInfoAdapter(AssignListAct.this, list, children_map);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取部门信息
     */
    private void getData(){
        HomeDataTool.getInstance().getDepatemenList(true, this, new VolleyCallBack<DepartmentResult>() {

            @Override
            public void loadSucceed(DepartmentResult result) {
                if (result.isSucc()) {
                    dataList.clear();
                    // 跳过第一项
                    for (int i = 0 ; i < result.getResultinfo().size(); i++){

                        // Index 0 is skipped, so a response with 5 departments yields 4 entries,
                        // and a response with 1 department yields an empty list.
                        if (i != 0){
                            dataList.add( result.getResultinfo().get(i));
                        }
                    }

                    for (int i =0 ; i < dataList.size(); i++){

                        parent_list.add(dataList.get(i).getText());
                    }
                   initData( parent_list,children_map);
                }
            }

            // A failed request is ignored: no message is shown and the list stays as it was.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });

    }

}
