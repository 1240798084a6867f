/*
 * Lists repair requests awaiting dispatch, with pull-to-refresh and load-more paging. getData
 * requests one page, and initData either replaces or appends the rows in dataList, which
 * WaitRepairAdapter reads directly. mPage tracks the next page to request. onResume and
 * pull-to-refresh reload page 1, load-more requests mPage, and tapping a row opens
 * WaitRepairDetailAct with that row's values.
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
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.home.adapter.WaitRepairAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.WaitRepairResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待派工列表
 */

public class WaitRepairAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    /**
     * Next page number to request: it starts at 1, is reset to 1 by each reload, and advances only
     * when a page returns rows.
     */
    private int mPage = 1;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    private WaitRepairAdapter adapter;
    /**
     * Shared with the adapter by reference, so rows are appended or cleared in place.
     */
    private List<WaitRepairResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("报修派工");
        showTitleLeftBtn();
        initRefreshLayout();
        // position indexes dataList directly, since that is exactly what the adapter displays.
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WaitRepairResult.ResultinfoBean resultinfoBean = dataList.get(position);
                Intent intent = new Intent(WaitRepairAct.this, WaitRepairDetailAct.class);
                intent.putExtra(WaitRepairDetailAct.ID, resultinfoBean.getId());
                intent.putExtra(WaitRepairDetailAct.STATUS, resultinfoBean.getClzt());
                intent.putExtra(WaitRepairDetailAct.TIME, resultinfoBean.getBxsj());
                intent.putExtra(WaitRepairDetailAct.PEOPLE, resultinfoBean.getWxr());
                intent.putExtra(WaitRepairDetailAct.BXPEOPLE, resultinfoBean.getBxr());
                startActivity(intent);
            }
        });
    }


    private void initRefreshLayout() {
        // Registers this activity as the delegate so refresh and load-more gestures reach the two
        // callbacks below.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder
                (this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    private void getData(int page, final boolean loadMore) {
        // The page size (ConfigServerInterface.PAGECOUNT) and the page number are sent as strings;
        // the remaining filter arguments are fixed for this screen.
        HomeDataTool.getInstance().getWaitRepair(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "", "", "", "", "", "", "Y", new VolleyCallBack<WaitRepairResult>() {
            @Override
            public void loadSucceed(WaitRepairResult result) {
                if (result.isSucc()) {
                    initData(result.getResultinfo(), loadMore);
                    // For example, with mPage 2 and 10 rows returned, the rows are appended and
                    // mPage becomes 3. An empty page shows promptinfo and keeps mPage, so the next
                    // load-more asks for the same page again.
                    if (result.getResultinfo().size() > 0) {
                        mPage++;
                    } else {
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // Every response path ends the layout's loading state, including the failure path
                // below, which leaves the list untouched.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    /**
     * When loadMore is false the request was a refresh, so old rows are dropped first and an empty
     * first page leaves an empty list.
     */
    private void initData(List<WaitRepairResult.ResultinfoBean> list, boolean loadMore) {
        if (!loadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (adapter == null) {
            adapter = new WaitRepairAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh reloads page 1 in replace mode and resets the page counter.
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true so the layout treats load-more as in progress; the request's callback ends
        // it through RefreshUtils.endLoading.
        getData(mPage, true);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, for example after the detail
        // screen closes, so the list is reloaded from page 1.
        getData(1, false);
        mPage = 1;
    }
}
