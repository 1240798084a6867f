/*
 * Lists buildings from getTowerlist as expandable-list groups. For each building it fetches child
 * rows from getTowerNumlist and stores them as TowerTierBean lists in children_map under the
 * building's getMc name. One child request is sent per building as soon as the building list
 * arrives. Each reply refreshes the adapter, so children appear as replies come in, in any order.
 * Tapping a child opens StayQueryAct with that entry's id and its getTier, getLyName and getSex
 * values.
 */
package com.vallerix.school.module.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.home.act.mystudent.StayQueryAct;
import com.vallerix.school.module.home.adapter.TowerAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TowerNumResult;
import com.vallerix.school.module.home.model.TowerResult;
import com.vallerix.school.module.home.model.TowerTierBean;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolRollStudentFrg extends BaseFragment {
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ExpandableListView lv_content;
    /**
     * Created on the first successful child reply, not when the buildings arrive.
     */
    private TowerAdapter adapter;
    /**
     * Used only for the first building request, and always 1 here.
     */
    private int mPage = 1;
    private List<String> parent_list = new ArrayList<>();
    /**
     * Maps a building name to its TowerTierBean children, filled by setTowerNum.
     */
    private Map<String, List> children_map = new HashMap<>();
    private List<TowerResult.ResultinfoBean> towerList = new ArrayList<>();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_stay_school_student;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Removes the default group indicator.
        lv_content.setGroupIndicator(null);
        getTowerList(mPage, false);

        lv_content.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Group i is towerList element i, and its getMc value is the key its children were
                // stored under.
                TowerResult.ResultinfoBean resultinfoBean = towerList.get(groupPosition);
                // Entries are keyed by name, so buildings that share a name share one child list.
                TowerTierBean towerTierBean = (TowerTierBean) children_map.get(resultinfoBean.getMc()).get(childPosition);
                Intent intent = new Intent(getActivity(), StayQueryAct.class);
                intent.putExtra(StayQueryAct.ID,towerTierBean.getId());
                intent.putExtra(StayQueryAct.TOWERNUM,towerTierBean.getTier());
                intent.putExtra(StayQueryAct.TOWERNAME,towerTierBean.getLyName());
                intent.putExtra(StayQueryAct.SEX,towerTierBean.getSex());
                getActivity().startActivity(intent);
                // Returns true to consume the click.
                return true;
            }
        });
    }

    private void getTowerList(int page, final boolean isLoadMore) {
        HomeDataTool.getInstance().getTowerlist(true, getActivity(), String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "Y", new VolleyCallBack<TowerResult>() {
            @Override
            public void loadSucceed(TowerResult result) {
                if (result.isSucc()) {
                    // towerList is replaced with this reply. Its indexes line up with the
                    // parent_list titles appended below when parent_list starts empty.
                    towerList.clear();
                    towerList.addAll(result.getResultinfo());
                    for (int i = 0;i < towerList.size();i++){
                        parent_list.add(result.getResultinfo().get(i).getMc());
                        // Sends one child request per building, always for page 1 with PAGECOUNT
                        // rows. Each reply writes only its own building's key.
                        getTowerNum(i,1);
                    }
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(com.android.volley.VolleyError error) {
            }
        });
    }

    private void initData(List<String> group, Map<String, List> children_map) {
        if (adapter == null){
            adapter = new TowerAdapter(getActivity(), group, children_map);
            lv_content.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void getTowerNum(final int p, int page){
        // Reads the building id at index p, so towerList must already hold the building reply.
        String sysId = towerList.get(p).getId();
        HomeDataTool.getInstance().getTowerNumlist(true, getActivity(), sysId, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "Y", new VolleyCallBack<TowerNumResult>() {
            @Override
            public void loadSucceed(TowerNumResult result) {
                if (result.isSucc()) {
                    // With zero rows, setTowerNum is not called and the building gets no map
                    // entry, but the adapter is still refreshed.
                    for (int i = 0;i < result.getResultinfo().size();i++) {
                        setTowerNum(p, result.getResultinfo());
                    }
                    // The first successful reply creates the adapter; later ones only notify it.
                    initData(parent_list, children_map);
                }
            }

            @Override
            public void loadFailed(com.android.volley.VolleyError error) {
            }
        });
    }

    private void setTowerNum(int p, List<TowerNumResult.ResultinfoBean> resultinfoBeanList){
        // Builds each TowerTierBean from the row's getId, getSsmc, getLymc and getZsxb values, in
        // that order.
        List<TowerTierBean> towerTierBeanList = new ArrayList<>();
        for (int i = 0;i < resultinfoBeanList.size();i++) {
            towerTierBeanList.add(new TowerTierBean(resultinfoBeanList.get(i).getId(), resultinfoBeanList.get(i).getSsmc(),resultinfoBeanList.get(i).getLymc(),resultinfoBeanList.get(i).getZsxb()));
        }
        // Replaces any earlier children of building p, keyed by its title.
        children_map.put(parent_list.get(p),towerTierBeanList);
    }

}
