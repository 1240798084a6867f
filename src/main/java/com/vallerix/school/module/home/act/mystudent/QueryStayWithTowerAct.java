/*
 * Shows the entries returned for one building in an ExpandableListView under a single header, and
 * opens StayQueryAct for the entry the user taps. The building arrives as a serializable
 * TowerTierBean in the DATA extra. getTowerNum requests page 1 of its entries, setTowerNum turns
 * each response item into a TowerTierBean, and initData binds or refreshes the adapter.
 * parent_list and children_map are shared with TowerAdapter by reference, so they are changed in
 * place rather than replaced.
 */
package com.vallerix.school.module.home.act.mystudent;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.home.adapter.TowerAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TowerNumResult;
import com.vallerix.school.module.home.model.TowerTierBean;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:入住查询 选择宿舍后 选择楼层
 */

public class QueryStayWithTowerAct extends BaseActivity {
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ExpandableListView lv_content;
    private TowerAdapter adapter;
    public static String DATA = "data";
    private TowerTierBean towerTierBean;
    /**
     * Group titles, rebuilt on each response to hold one entry: the tier of the passed bean.
     */
    private List<String> parent_list = new ArrayList<>();
    /**
     * Maps each group title to its child TowerTierBean list; because the List type is raw,
     * children are cast back on click.
     */
    private Map<String, List> children_map = new HashMap<>();

    @Override
    protected void initViews() {
        towerTierBean = (TowerTierBean) getIntent().getSerializableExtra(DATA);
        setSwipeBackEnable(true);
        setTitleMiddleText("住宿查询");
        showTitleLeftBtn();
        // Passing null hides the default expand/collapse arrow on group rows.
        lv_content.setGroupIndicator(null);
        getTowerNum(towerTierBean, 1);
        lv_content.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition indexes parent_list, whose title is the key into children_map; the
                // child found there supplies the four extras for StayQueryAct.
                String roomKey = parent_list.get(groupPosition);//父类
                TowerTierBean towerTierBean = (TowerTierBean) children_map.get(roomKey).get(childPosition);//子类
                Intent intent = new Intent(QueryStayWithTowerAct.this, StayQueryAct.class);
                intent.putExtra(StayQueryAct.ID, towerTierBean.getId());
                intent.putExtra(StayQueryAct.TOWERNUM, towerTierBean.getTier());
                intent.putExtra(StayQueryAct.TOWERNAME, towerTierBean.getLyName());
                intent.putExtra(StayQueryAct.SEX, towerTierBean.getSex());
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_query_stay;
    }

    /**
     * 获取楼层列表
     *
     * @param towerTierBean
     * @param page
     */
    private void getTowerNum(final TowerTierBean towerTierBean, int page) {
        // Page size is ConfigServerInterface.PAGECOUNT and initViews always passes page 1, so only
        // the first page is shown.
        HomeDataTool.getInstance().getTowerNumlist(true, this, towerTierBean.getId(), String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "Y", new VolleyCallBack<TowerNumResult>() {

            @Override
            public void loadSucceed(TowerNumResult result) {
                parent_list.clear();
                // The header must be in place before setTowerNum runs, because that method keys
                // the child list by parent_list.get(0).
                parent_list.add(towerTierBean.getTier());
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        // setTowerNum clears children_map and rebuilds it from the whole list on
                        // each call, so the map ends with one key holding one bean per result
                        // item.
                        setTowerNum(result.getResultinfo());

                    }
                    initData(parent_list, children_map);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * 添加显示数据
     *
     * @param parent_list
     * @param children_map
     */
    private void initData(List<String> parent_list, Map<String, List> children_map) {
        // The adapter is built once over the same list and map objects; later calls only notify it
        // and rely on those objects having been changed in place.
        if (adapter == null) {
            adapter = new TowerAdapter(this, parent_list, children_map);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Expands the groups up front so their children show without a tap.
        int count = lv_content.getCount();
        for (int i = 0; i < count; i++) {
            lv_content.expandGroup(i);
        }
    }

    /**
     * 格式化展示楼内容到封装类
     *
     * @param resultinfoBeanList
     */
    private void setTowerNum(List<TowerNumResult.ResultinfoBean> resultinfoBeanList) {
        children_map.clear();
        List<TowerTierBean> towerTierBeanList = new ArrayList<>();
        for (int i = 0; i < resultinfoBeanList.size(); i++) {
            towerTierBeanList.add(new TowerTierBean(resultinfoBeanList.get(i).getId(), resultinfoBeanList.get(i).getSsmc(), resultinfoBeanList.get(i).getLymc(), resultinfoBeanList.get(i).getZsxb()));
        }
        children_map.put(parent_list.get(0), towerTierBeanList);
    }
}
