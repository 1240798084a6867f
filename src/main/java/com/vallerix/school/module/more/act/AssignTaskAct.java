/*
 * Lets the user pick a department to hand a pending repair to; the repair id arrives in the
 * WAITREPAIRID intent extra. The whole section list is fetched and kept in allDataList, while
 * dataList shows only entries whose pid is "1", with entries that have children placed first.
 * Tapping an entry with children opens GroupListAct with the full list so the user can drill down.
 * Tapping a leaf submits the repair to that department and closes the screen. Pull-to-refresh
 * reloads from scratch, and load-more is turned off.
 */
package com.vallerix.school.module.more.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.adapter.GroupWaitRepairAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.module.more.model.SectionResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssignTaskAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Intent extra key under which callers pass the repair id that will be assigned.
     */
    public static String WAITREPAIRID = "waitrepairid";
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    private GroupWaitRepairAdapter adapter;
    private List<SectionResult.ResultinfoBean> dataList = new ArrayList<>();//显示数据
    private List<SectionResult.ResultinfoBean> allDataList = new ArrayList<>();//接口返回的所有数据
    /**
     * Replaced in initViews by the WAITREPAIRID extra, which is null if the caller did not supply
     * it.
     */
    private String waitrepairid = "";

    @Override
    protected void initViews() {
        waitrepairid = getIntent().getStringExtra(WAITREPAIRID);
        setSwipeBackEnable(true);
        setTitleMiddleText("部门列表");
        showTitleLeftBtn();
        initRefreshLayout();
        getData(false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes dataList, the sorted top-level view, not allDataList.
                SectionResult.ResultinfoBean dataBean = dataList.get(position);
                // The child check searches allDataList, so a child anywhere in the full response
                // makes this entry a branch.
                if (isHasChild(dataBean.getId(), allDataList)) {
                    Intent intent = new Intent(AssignTaskAct.this, GroupListAct.class);
                    intent.putExtra(GroupListAct.TITLE, dataBean.getText());
                    intent.putExtra(GroupListAct.ID, dataBean.getId());
                    // The full list is passed so the next screen can find this id's children
                    // without fetching again. The cast is needed because the field is declared as
                    // List, while the ArrayList behind it is Serializable.
                    intent.putExtra(GroupListAct.DATA, (Serializable) allDataList);
                    intent.putExtra(GroupListAct.WAITREPAIRID, waitrepairid);
                    startActivity(intent);
                    // Finishing here means Back from GroupListAct does not return to this picker.
                    finish();
                } else {

                    // Assigns the repair waitrepairid to the chosen leaf department's id.
                    HomeDataTool.getInstance().submitRepairPerson(true, AssignTaskAct.this, waitrepairid, dataBean.getId(), new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            if (result.isSucc()) {
                                finish();
                                Tips.instance.tipShort(result.getPromptinfo());
                            }else {
                                Tips.instance.tipShort(result.getPromptinfo());
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError error) {

                        }
                    });

                    // The screen closes as soon as the request is issued, without waiting for
                    // loadSucceed; that callback still shows the server's prompt on both success
                    // and failure.
                    finish();
                }
            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Uses the library's standard pull-down header style for this layout.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    /**
     * 获取单位部门
     */
    private void getData(final boolean isLoadMore) {
        MoreDataTool.getInstance().getSectionList(true, this, new VolleyCallBack<SectionResult>() {
            @Override
            public void loadSucceed(SectionResult result) {
                if (result.isSucc()) {
                    initData(result.getResultinfo(), isLoadMore);
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // The refresh animation is ended on both success branches, and loadFailed ends it
                // too, so the spinner never stays on after a request.
                RefreshUtils.endLoading(mRefreshLayout);

            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    /**
     * 数据处理
     *
     * @param list
     * @param isLoadMore
     */
    private void initData(List<SectionResult.ResultinfoBean> list, boolean isLoadMore) {
        // A full reload clears both lists. Load-more would append instead, but
        // onBGARefreshLayoutBeginLoadingMore never starts one.
        if (!isLoadMore) {
            dataList.clear();
            allDataList.clear();
        }
        allDataList.addAll(list);
        //数据排序,有下属节点的栏目放在上面
        List<SectionResult.ResultinfoBean> hasChildList = new ArrayList<>();
        List<SectionResult.ResultinfoBean> noChildList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only entries with pid "1" are shown; their children are found in this response's
            // list. Example: A(id 2, pid 1), B(id 3, pid 2), C(id 4, pid 1) gives dataList [A, C];
            // A goes first because B points to it, and B itself is hidden.
            if (list.get(i).getPid() != null && list.get(i).getPid().equals("1") && isHasChild(list.get(i).getId(), list)) {
                hasChildList.add(list.get(i));
            } else if (list.get(i).getPid() != null && list.get(i).getPid().equals("1")) {
                noChildList.add(list.get(i));
            }
        }

        dataList.addAll(hasChildList);
        dataList.addAll(noChildList);

        if (adapter == null) {
            // The adapter gets the displayed dataList plus the raw list of this first response.
            adapter = new GroupWaitRepairAdapter(this, dataList, list);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否有次栏目
     *
     * @param fplmbm
     * @param list
     * @return
     */
    private boolean isHasChild(String fplmbm, List<SectionResult.ResultinfoBean> list) {
        // Linear scan that returns true once any entry's pid equals the given id; entries with a
        // null pid are skipped. Calling it for every entry makes the sort in initData quadratic in
        // the list size.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPid() != null && list.get(i).getPid().equals(fplmbm)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more was started.
        return false;
    }
}
