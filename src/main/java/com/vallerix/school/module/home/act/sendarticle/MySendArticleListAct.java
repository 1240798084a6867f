/*
 * Lists the user's sent articles with pull-to-refresh and load-more paging, and opens
 * MyArticleDetailAct for a tapped item with that item's id and review status. getData requests one
 * page sized by ConfigServerInterface.PAGECOUNT. On success, initData either replaces or appends
 * to dataList, which the adapter shares, and mPage advances only after a non-empty page. onResume
 * reloads page 1 every time the screen comes back to the front, so changes made on the detail
 * screen show up.
 */
package com.vallerix.school.module.home.act.sendarticle;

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
import com.vallerix.school.module.home.adapter.MySendArticleAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.SendArticeResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

// 我的发文--列表
public class MySendArticleListAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.lv_content)
    private ListView lv_content;

    private MySendArticleAdapter adapter;

    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    /**
     * Next page for load-more. It is reset to 1 on refresh or resume and raised by one after each
     * non-empty page. For example, resume loads page 1, which sets this to 2, and the next
     * load-more then asks for page 2.
     */
    private int mPage = 1;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<SendArticeResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("发文管理");
        showTitleLeftBtn();

        initRefreshLayout();

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
              // The click position indexes dataList directly; this relies on the ListView having
              // no header views.
              SendArticeResult.ResultinfoBean  bean = dataList.get(position);

                Intent intent = new Intent(MySendArticleListAct.this, MyArticleDetailAct.class);
                intent.putExtra(MyArticleDetailAct.ID, bean.getId());
                intent.putExtra(MyArticleDetailAct.STATUS, bean.getShzt());
                startActivity(intent);

            }
        });
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The second argument enables the load-more footer.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void getData(int page, final boolean isLoadMore) {

        HomeDataTool.getInstance().getSendArticleList(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "Y", new VolleyCallBack<SendArticeResult>() {
            @Override
            public void loadSucceed(SendArticeResult result) {
                if (result.isSucc()) {
                    initData(result.getResultinfo(), isLoadMore);
                    // An empty page shows the server prompt and leaves mPage unchanged, so the
                    // next load-more asks for the same page again.
                    if (result.getResultinfo().size() > 0) {
                        mPage += 1;
                    } else {
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // Runs on every response so the refresh or load-more indicator always stops.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });

    }

    private void initData(List<SendArticeResult.ResultinfoBean> list, boolean isLoadmore) {
        // A refresh replaces the list; a load-more appends to it.
        if (!isLoadmore) {
            dataList.clear();
        }

        dataList.addAll(list);
        // The adapter is created when the first data arrives; later loads only notify it.
        if (adapter == null) {
            adapter = new MySendArticleAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        // Reset after the request is issued. This works as long as the response arrives after this
        // method returns, so the increment applies to the reset value.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(mPage, true);
        // Returning true keeps the load-more state active until endLoading runs in the callback.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData(1, false);
        mPage = 1;
    }
}
