/*
 * Screen listing consume and recharge records, with pull-to-refresh and pull-up loading through
 * BGARefreshLayout. getData asks SelfDataTool for count records, and initData puts them into
 * dataList, which the lazily created RecordAdapter shares. mCount tracks how many records to ask
 * for next. Loading more does not append a page: it re-requests a larger count and replaces the
 * list.
 */
package com.vallerix.school.module.self.act;

import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.more.model.ConsumeRecordResult;
import com.vallerix.school.module.self.adapter.RecordAdapter;
import com.vallerix.school.module.self.factory.SelfDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值消费记录
 */

public class RecordListAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Size of the next load-more request. It starts at 10, grows by 10 after each non-empty
     * successful response and is reset to 10 on refresh.
     */
    private int mCount = 10;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    /**
     * The adapter wraps this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<ConsumeRecordResult.ConsumptionInfoBean> dataList = new ArrayList<>();
    private RecordAdapter adapter;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("消费充值记录");
        showTitleLeftBtn();
        initRefreshLayout();
        getData(10, false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    private void getData(final int count, final boolean isLoadMore) {
        SelfDataTool.getInstance().getconsumerecordList(true, this, String.valueOf(count), "1",
                new VolleyCallBack<ConsumeRecordResult>() {
                    @Override
                    public void loadSucceed(ConsumeRecordResult result) {
                        if (result.isSucc()) {
                            initData(result.getConsumptionInfo(), isLoadMore);
                            // Example: the first load returns data and mCount goes from 10 to 20;
                            // a pull-up then fetches 20 records and raises it to 30. An empty list
                            // leaves mCount unchanged and shows the result's message.
                            if (result.getConsumptionInfo().size() > 0) {
                                mCount = mCount + 10;
                            } else {
                                Tips.instance.tipShort(result.getMessage()) ;
                            }
                        }else {
                            Tips.instance.tipShort(result.getMessage()) ;
                        }
                        // Ends the refresh or load-more indicator on every path, success or
                        // failure. loadFailed shows no tip.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    private void initData(List<ConsumeRecordResult.ConsumptionInfoBean> list, boolean isLoadMore) {
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        // The adapter is built on the first response only. Later responses just notify it, since
        // it already wraps dataList.
        if (adapter == null) {
            adapter = new RecordAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getData(10, false);
        // mCount is reset after the request is issued. If that response is handled afterwards with
        // data, it raises mCount to 20.
        mCount = 10;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Passing false makes initData clear the list and show the full mCount records. Returning
        // true tells the layout that loading has started; the getData callbacks end it.
        getData(mCount, false);
        return true;
    }

}
