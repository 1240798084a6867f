/*
 * Lists received documents page by page and opens ReceiverArticleDetailAct for a tapped row. The
 * BGARefreshLayout drives loading: pull-to-refresh reloads page 1 and replaces the list, and
 * pulling up requests the page held in mPage and appends it. Each response goes through initData
 * into dataList, which backs both the adapter and the click handler. mPage advances only when a
 * page has rows.
 */
package com.vallerix.school.module.home.act.recevierarticle;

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
import com.vallerix.school.module.home.adapter.MyReceiverArticleAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.ReceiverArticleResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ReceiverArticleact extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    private MyReceiverArticleAdapter adapter;
    /**
     * Next page for load-more. It starts at 1 and grows by one per non-empty page; for example,
     * after the first load returns rows it is 2.
     */
    private int mPage = 1;
    private List<ReceiverArticleResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("收文管理");
        showTitleLeftBtn();
        initRefreshLayout();
        getData(1, false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes dataList directly, and initData fills that list in response
                // order.
                ReceiverArticleResult.ResultinfoBean resultinfoBean = dataList.get(position);
                Intent intent = new Intent(ReceiverArticleact.this, ReceiverArticleDetailAct.class);
                intent.putExtra(ReceiverArticleDetailAct.DATA, resultinfoBean);
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    private void getData(int mPage, boolean isLoadMore) {
        // Asks for ConfigServerInterface.PAGECOUNT rows of page mPage; the three empty strings and
        // Y are passed as given. The parameter mPage shadows the field, which is why the code
        // below uses the qualified ReceiverArticleact.this.mPage.
        HomeDataTool.getInstance().getReceiverArticleList(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(mPage), "", "", "",
                "Y", new VolleyCallBack<ReceiverArticleResult>() {
                    @Override
                    public void loadSucceed(ReceiverArticleResult result) {
                        if (result.isSucc()) {
                            ReceiverArticleact.this.initData(result.getResultinfo(), isLoadMore);
                            // An empty page leaves mPage unchanged and shows the server's prompt,
                            // so the next pull-up asks for the same page again.
                            if (result.getResultinfo().size() > 0) {
                                ReceiverArticleact.this.mPage++;
                            } else {
                                Tips.instance.tipShort(result.getPromptinfo());
                            }
                        } else {
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                        // Both callbacks end the refresh or load-more state, so the layout is not
                        // left loading after either a reply or an error.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    private void initData(List<ReceiverArticleResult.ResultinfoBean> resultinfo, boolean isLoadMore) {
        // A refresh clears the old rows before adding; a load-more appends. The adapter is created
        // on first use with dataList. Later calls change dataList in place and only notify the
        // adapter.
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(resultinfo);
        if (adapter == null) {
            adapter = new MyReceiverArticleAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts paging: page 1 is requested without appending, and mPage is reset to 1.
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout in its loading-more state until RefreshUtils.endLoading
        // runs in a getData callback.
        getData(mPage, true);
        return true;
    }


}
