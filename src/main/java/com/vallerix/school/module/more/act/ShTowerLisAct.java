/*
 * Shows a paged list of entries from getTowerlist; tapping one opens SsListAct with its id, and
 * its dm text as the title. initViews wires the pull refresh layout, loads page 1 and sets the
 * item click. Pull-down refresh and load-more both go through getData, which passes the rows to
 * initData and advances mPage. mPage and dataList are shared by these callbacks.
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
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TowerResult;
import com.vallerix.school.module.more.adapter.SsAdapter;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ShTowerLisAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    private SsAdapter ssAdapter;
    private List<TowerResult.ResultinfoBean> dataList = new ArrayList<>();
    /**
     * Next page to request for load-more; it moves forward only when a page returns at least one
     * row.
     */
    private int mPage = 1;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("住宿评分");
        initRefreshLayout();
        getData(1, false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes dataList directly, since the adapter is built on that same
                // list.
                TowerResult.ResultinfoBean resultinfoBean = dataList.get(i);
                Intent intent = new Intent(ShTowerLisAct.this, SsListAct.class);
                intent.putExtra(SsListAct.ID, resultinfoBean.getId());
                intent.putExtra(SsListAct.TITLE, resultinfoBean.getDm());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Passing true to BGANormalRefreshViewHolder enables the load-more footer, which triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    /**
     * 获取数据
     */
    private void getData(int page, boolean isLoadMore) {
        // The page size comes from ConfigServerInterface.PAGECOUNT, and both numbers are sent as
        // text.
        HomeDataTool.getInstance().getTowerlist(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "Y", new VolleyCallBack<TowerResult>() {
            @Override
            public void loadSucceed(TowerResult result) {
                if (result.isSucc()) {
                    initData(result.getResultinfo(), isLoadMore);
                    // An empty page leaves mPage unchanged, so the next load-more asks for the
                    // same page again and appends nothing if it is still empty.
                    if (result.getResultinfo().size() > 0) {
                        mPage++;
                    }
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // endLoading runs after a successful result, an unsuccessful result and a network
                // error, so the refresh or load-more state is ended on every outcome.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(List<TowerResult.ResultinfoBean> list, boolean isLoadMore) {
        // A refresh replaces the rows; load-more appends after them.
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);

        // The adapter is created once over dataList itself, so later changes only need
        // notifyDataSetChanged.
        if (ssAdapter == null) {
            ssAdapter = new SsAdapter(this, dataList);
            lv_content.setAdapter(ssAdapter);
        } else {
            ssAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        // Resetting mPage makes later load-more continue from page 1; after page 1 returns rows,
        // the success callback moves it to 2.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(mPage, true);
        // Returning true tells the layout a load-more has started; endLoading finishes it.
        return true;
    }
}
