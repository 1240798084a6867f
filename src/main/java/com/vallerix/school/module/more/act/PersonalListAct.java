/*
 * Lists departments as groups of an ExpandableListView, loads a department's members when its
 * group is tapped, and opens PersonalInfoAct for a tapped member. The department request fills
 * dataList and the parallel parent_list of titles. Member replies are stored in children_map under
 * the department title. Both structures are shared with a single PersonalInfoAdapter, which is
 * notified after each change. The text field sends its contents to SearchPersonalInfoAct on the
 * send action or Enter.
 */
package com.vallerix.school.module.more.act;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.DepartmentResult;
import com.vallerix.school.module.home.model.TecherWithDepatrment;
import com.vallerix.school.module.more.adapter.PersonalInfoAdapter;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalListAct extends BaseActivity {

    @ViewInject(R.id.lv_content)
    private ExpandableListView lv_content;
    @ViewInject(R.id.et_content)
    private EditText et_content;

    /**
     * Group titles in the same order as dataList, so one group position indexes both lists alike.
     */
    private List<String> parent_list = new ArrayList<>();
    /**
     * Member lists keyed by department title; departments with identical titles would share one
     * entry.
     */
    private Map<String, List> children_map = new HashMap<>();
    private PersonalInfoAdapter adapter;
    /**
     * Departments shown as groups, which is the server list without its first entry.
     */
    private List<DepartmentResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("人事信息");

        getData();

        lv_content.setGroupIndicator(null); //去掉自带的Group箭头

        lv_content.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Read before the default handler toggles the group, so it reports the state from
                // before this tap.
                boolean isExpanded = parent.isGroupExpanded(groupPosition);

                //让箭头跟随Group的变化显示其样式
                adapter.setIndicatorState(groupPosition,isExpanded);

                // Members are requested on every tap, whether the group is opening or closing, and
                // the captured position stores the reply under that group's title. The adapter is
                // non-null here because groups exist only after initData has created it.
                getDataListWithPid(dataList.get(groupPosition).getId(), groupPosition);

                /**
                 * 返回false表示未处理事件，希望这个事件继续传递（显示/隐藏二级列表的动画不会受到影响）
                 * 返回true表示事件已经处理完毕，不希望后续传递这个事件（显示/隐藏二级列表的动画会不起作用）
                 */
                return false;
            }
        });

        lv_content.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // The title looked up here matches the key used in getDataListWithPid, so
                // childPosition selects from the list that reply stored.
                String title = dataList.get(groupPosition).getText();
                List<TecherWithDepatrment.ResultinfoBean> dataList = children_map.get(title);
                TecherWithDepatrment.ResultinfoBean resultinfoBean = dataList.get(childPosition);

                Intent intent = new Intent(PersonalListAct.this, PersonalInfoAct.class);
                // PersonalInfoAct receives the member's getStgh value as its id, not getId.
                intent.putExtra(PersonalInfoAct.ID, resultinfoBean.getStgh());
                startActivity(intent);

                return true;
            }
        });

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or an Enter key-down starts the search, using the
                // field text as typed, which may be empty.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Intent intent = new Intent(PersonalListAct.this,SearchPersonalInfoAct.class);
                    intent.putExtra(SearchPersonalInfoAct.NAME,et_content.getText().toString());
                    startActivity(intent);
                }
                // Returning false leaves the event unconsumed, so the field also keeps its default
                // editor behaviour.
                return false;
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_personal_list;
    }

    /**
     * 获取部门列表
     */
    private void getData() {
        HomeDataTool.getInstance().getDepatemenList(true, this, new VolleyCallBack<DepartmentResult>() {
            @Override
            public void loadSucceed(DepartmentResult result) {
                if (result.isSucc()) {
                    dataList.clear();
                    // Index 0 is skipped: if four departments are returned, dataList gets entries
                    // 1 to 3, and group 0 shows the server's second department.
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (i != 0) {
                            dataList.add(result.getResultinfo().get(i));
                        }
                    }

                    // Titles are copied in dataList order so that group positions stay aligned
                    // between the two lists.
                    for (int i = 0; i < dataList.size(); i++) {
                        parent_list.add(dataList.get(i).getText());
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
     * 获取部门人员
     */
    private void getDataListWithPid(String id, final int position) {
        HomeDataTool.getInstance().getTecherWithPetartemenList(true, this, id, new VolleyCallBack<TecherWithDepatrment>() {
            @Override
            public void loadSucceed(TecherWithDepatrment result) {
                if (result.isSucc()) {
                    // Storing the reply under the title and calling initData makes the adapter
                    // pick up the new children; a repeated tap replaces that department's previous
                    // list.
                    children_map.put(parent_list.get(position), result.getResultinfo());
                    initData(parent_list, children_map);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Creates the adapter once over the given list and map; after that, the same objects are
     * mutated and only notifyDataSetChanged is called.
     */
    private void initData(List<String> list, Map<String, List> map) {
        if (adapter == null) {
            adapter = new PersonalInfoAdapter(this, list, map);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
