/*
 * Shows a paged, pull-to-refresh list of MettingRoomResult entries and opens MettingRommDetailAct
 * for the tapped one. initViews wires the refresh layout, requests page 1 and installs the click
 * handler. getData asks HomeDataTool for one page, and its callback hands the rows to initData,
 * which replaces or appends to dataList, the list the adapter was built over. mPage holds the next
 * page for load-more and moves on only when a page comes back with rows.
 */
package com.vallerix.school.module.home.act.metting;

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
import com.vallerix.school.module.home.adapter.MettingRoomAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.MettingRoomResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室列表
 */
public class MettingRoomAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Created on the first successful load and reused afterwards, so later loads only notify it.
     */
    private MettingRoomAdapter adapter;
    /**
     * Next page that load-more will request: starts at 1 and becomes 2 once page 1 returns rows.
     */
    private int mPage = 1;

    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    /**
     * initData changes this list in place and then notifies the adapter built over it, so the list
     * object itself is never swapped.
     */
    private List<MettingRoomResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("会议室列表");
        showTitleLeftBtn();
        initRefreshLayout();
        // The first load asks for page 1 and, with isLoadMore false, replaces whatever the list
        // holds.
        getData(1, false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList directly, so rows must appear in the same order as the
                // list.
                MettingRoomResult.ResultinfoBean data  = dataList.get(position);
                Intent intent = new Intent(MettingRoomAct.this, MettingRommDetailAct.class);
                // The whole bean goes into the intent as an extra, so its type must be one that
                // putExtra accepts.
                intent.putExtra(MettingRommDetailAct.DATA, data);
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    private void getData(int page, final boolean isLoadMore) {
        // Page size comes from ConfigServerInterface.PAGECOUNT and the page number is sent as
        // text; the empty string and "Y" are fixed for this screen.
        HomeDataTool.getInstance().getMyMettingRoomList(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "", "Y",
                new VolleyCallBack<MettingRoomResult>() {
                    @Override
                    public void loadSucceed(MettingRoomResult result) {
                        if (result.isSucc()) {
                            initData(result.getResultinfo(), isLoadMore);

                            // With rows, mPage advances: after page 1 has rows it is 2. An empty
                            // page leaves mPage as it was and shows the server prompt, so the next
                            // load-more asks for the same page again.
                            if (result.getResultinfo().size() > 0) {
                                mPage++;
                            } else {
                                Tips.instance.tipShort(result.getPromptinfo());
                            }
                        } else {
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                        // The spinner is ended on success and on a server-reported failure alike,
                        // so the layout never stays in its loading state.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // A network failure shows no message and leaves mPage unchanged, so the
                        // next load-more retries the same page.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });

    }

    private void initData(List<MettingRoomResult.ResultinfoBean> list, boolean isLoadMore) {
        // A refresh drops the old rows, while load-more keeps them and appends the new page after
        // them.
        if (!isLoadMore) {
            dataList.clear();
        }

        dataList.addAll(list);

        if (adapter == null) {
            adapter = new MettingRoomAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always restarts from page 1 and puts the load-more counter back to 1.
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(mPage, true);
        // Returning true keeps the layout in its load-more state until endLoading runs in one of
        // the callbacks.
        return true;
    }
}
