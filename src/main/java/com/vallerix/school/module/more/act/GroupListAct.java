/*
 * Walks a department tree one level per screen and passes the chosen leaf department on to person
 * selection. The whole flat department list travels in the intent, and each screen shows only the
 * entries whose pid equals its own id. Tapping an entry with children restarts this screen one
 * level down; tapping a leaf opens SelectPersonAct. waitrepairid is forwarded at every step.
 */
package com.vallerix.school.module.more.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.adapter.GroupWaitRepairAdapter;
import com.vallerix.school.module.more.model.SectionResult;
import com.vallerix.school.views.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门
 */

public class GroupListAct extends BaseActivity {
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    public static String TITLE = "title";
    public static String ID = "id";
    public static String DATA = "data";
    private String title = "";
    private String id = "";
    private GroupWaitRepairAdapter adapter;
    /**
     * Full department list from the intent. It is kept so that the child check and the next level
     * see every entry, not just this screen's rows.
     */
    private List<SectionResult.ResultinfoBean> data;
    public static String WAITREPAIRID = "waitrepairid";
    private String waitrepairid = "";

    @Override
    protected void initViews() {
        waitrepairid = getIntent().getStringExtra(WAITREPAIRID);
        title = getIntent().getStringExtra(TITLE);
        id = getIntent().getStringExtra(ID);
        data = (List<SectionResult.ResultinfoBean>) getIntent().getSerializableExtra(DATA);
        setSwipeBackEnable(true);
        setTitleMiddleText(title);
        showTitleLeftBtn();
        initData(data, false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SectionResult.ResultinfoBean resultinfoBean = dataList.get(position);
                // An entry with children finishes this screen and opens a new GroupListAct for
                // that entry, so Back from any level skips the levels already passed. Example:
                // with entry A whose pid is this id and entry B whose pid is A, this screen shows
                // A. Tapping A opens a level showing B. B has no children, so tapping it opens
                // SelectPersonAct.
                if (isHasChild(resultinfoBean.getId(), data)) {
                    finish();
                    Intent intent = new Intent(GroupListAct.this, GroupListAct.class);
                    intent.putExtra(TITLE, resultinfoBean.getText());
                    intent.putExtra(ID, resultinfoBean.getId());
                    intent.putExtra(DATA, (Serializable) data);
                    intent.putExtra(WAITREPAIRID, waitrepairid);
                    startActivity(intent);
                } else {
                    // For a leaf department, its id and the repair order id go to person
                    // selection, and this screen closes.
                    Intent intent = new Intent(GroupListAct.this, SelectPersonAct.class);
                    intent.putExtra(SelectPersonAct.ID, resultinfoBean.getId());
                    intent.putExtra(SelectPersonAct.WAITREPAIRID, waitrepairid);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    private List<SectionResult.ResultinfoBean> dataList = new ArrayList<>();

    /**
     * The only caller passes false for isLoadMore, so dataList is rebuilt from the filtered
     * entries on each call.
     */
    private void initData(List<SectionResult.ResultinfoBean> tempList, boolean isLoadMore) {
        if (!isLoadMore)
            dataList.clear();
        List<SectionResult.ResultinfoBean> beanList = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            // Entries with a null pid never match, so they are shown at no level.
            if (tempList.get(i).getPid() != null && tempList.get(i).getPid().equals(id)) {

                beanList.add(tempList.get(i));
            }
        }
        dataList.addAll(beanList);//这里data增加了后面addAll的是刚获取的list
        if (adapter == null) {
            // The adapter receives both this screen's filtered rows and the full list.
            adapter = new GroupWaitRepairAdapter(this, dataList, tempList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true as soon as any entry's pid equals the given id; entries with a null pid are
     * skipped.
     */
    private boolean isHasChild(String id, List<SectionResult.ResultinfoBean> data) {
        boolean isHas = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPid() != null && data.get(i).getPid().equals(id)) {
                isHas = true;

                break;
            }

        }
        return isHas;
    }
}
