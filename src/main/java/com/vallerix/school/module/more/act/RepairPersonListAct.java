/*
 * Lets the user pick a person to handle a pending repair, identified by the waitrepairid extra. It
 * builds the same department-and-member ExpandableListView as the personnel list: departments are
 * fetched once, and each department's members are fetched when its group is tapped. A member tap
 * instead submits that member's getId with the repair id through HomeDataTool and closes the
 * screen on success. Enter key events are intercepted at the window level to hide the soft
 * keyboard.
 */
package com.vallerix.school.module.more.act;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.DepartmentResult;
import com.vallerix.school.module.home.model.TecherWithDepatrment;
import com.vallerix.school.module.more.adapter.RepairPersonalInfoAdapter;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairPersonListAct extends BaseActivity {

    /**
     * Extra key for the pending repair's id, which is sent with every assignment request.
     */
    public static String WAITREPAIRID = "waitrepairid";

    @ViewInject(R.id.lv_content)
    private ExpandableListView lv_content;

    private List<String> parent_list = new ArrayList<>();
    private Map<String, List> children_map = new HashMap<>();
    private RepairPersonalInfoAdapter adapter;
    private List<DepartmentResult.ResultinfoBean> dataList = new ArrayList<>();
    /**
     * Null if the caller omits the extra, since getStringExtra then returns null.
     */
    private String waitrepairid = "";

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("部门列表");

        waitrepairid = getIntent().getStringExtra(WAITREPAIRID);

        getData();

        lv_content.setGroupIndicator(null); //去掉自带的Group箭头

        lv_content.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);

                //让箭头跟随Group的变化显示其样式
                adapter.setIndicatorState(groupPosition,isExpanded);

                // Requested on each tap, whether the group is opening or closing; the reply is
                // stored under the group's title for later child taps.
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
                String title = dataList.get(groupPosition).getText();
                // Keyed by the same title that getDataListWithPid used, so childPosition indexes
                // the members that the last reply stored.
                List<TecherWithDepatrment.ResultinfoBean> dataList = children_map.get(title);
                TecherWithDepatrment.ResultinfoBean resultinfoBean = dataList.get(childPosition);
                // The assignment uses the member's getId, unlike the personnel list, which
                // forwards getStgh; the screen stays open until the server confirms.
                HomeDataTool.getInstance().submitRepairPerson(true, RepairPersonListAct.this, waitrepairid, resultinfoBean.getId(), new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        // On success the screen is finished and the prompt is shown; on refusal
                        // only the prompt is shown, so another member can be chosen. Network
                        // failures show nothing.
                        if (result.isSucc()) {
                            finish();
                            Tips.instance.tipShort(result.getPromptinfo());
                        } else {
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                    }
                });
                // Returning true marks the child tap as handled at once, before the request
                // completes.
                return true;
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
                    // Drops the first department as the personnel list does: if five are returned,
                    // the groups show entries 1 to 4.
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (i != 0) {
                            dataList.add(result.getResultinfo().get(i));
                        }
                    }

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
     * The adapter is created once over parent_list and children_map; later updates mutate those
     * objects and notify it.
     */
    private void initData(List<String> list, Map<String, List> map) {
        if (adapter == null) {
            adapter = new RepairPersonalInfoAdapter(this, list, map);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches Enter on both key-down and key-up and returns true, so no view in the window
        // receives it; all other keys go through the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden from the focused view's window only when the input method
            // reports itself active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void getSearchData() {
    }
}
