/*
 * Shows a paged list fetched by getTowerNumlist for the id passed in the intent, with the passed
 * title in the title bar. Tapping a row opens ShInfoAct with that row's ssmc. Pull-down refresh
 * and load-more both go through getData, which hands rows to initData and advances the shared
 * mPage. An unsuccessful result only ends loading and shows no tip.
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
import com.vallerix.school.module.home.model.TowerNumResult;
import com.vallerix.school.module.more.adapter.SsNumberAdapter;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SsListAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;

    /**
     * Intent extra keys that ShTowerLisAct fills; id selects which list the server returns and
     * title is shown in the title bar.
     */
    public static String ID = "id";
    public static String TITLE = "title";
    private String id = "";
    private String title = "";
    /**
     * Next page for load-more; it advances only on a non-empty page, so after page 1 returns rows
     * it is 2, and an empty page is requested again.
     */
    private int mPage = 1;
    private List<TowerNumResult.ResultinfoBean> dataList = new ArrayList<>();
    private SsNumberAdapter adapter;

    @Override
    protected void initViews() {
        initRefreshLayout();
        // The extras are read before getData, which sends id with every request.
        id = getIntent().getStringExtra(ID);
        title = getIntent().getStringExtra(TITLE);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText(title);
        getData(1, false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // dataList is the list the adapter was built on, so the clicked position indexes
                // it directly.
                TowerNumResult.ResultinfoBean resultinfoBean = dataList.get(i);
                Intent intent = new Intent(SsListAct.this, ShInfoAct.class);
                intent.putExtra(ShInfoAct.SSMC, resultinfoBean.getSsmc());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }


    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    /**
     * 初始化数据
     */
    private void initData(List<TowerNumResult.ResultinfoBean> list, boolean isLoadMore) {
        // A refresh clears earlier rows; load-more keeps them and appends the new page.
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        // The adapter is built once over dataList, and later it is only notified of changes to
        // that list.
        if (adapter == null) {
            adapter = new SsNumberAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     */
    private void getData(int page, boolean isLoadMore) {
        // The page size is ConfigServerInterface.PAGECOUNT; page and size are both sent as text.
        HomeDataTool.getInstance().getTowerNumlist(true, this, id, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "Y", new VolleyCallBack<TowerNumResult>() {
            @Override
            public void loadSucceed(TowerNumResult result) {
                if (result.isSucc()) {
                    initData(result.getResultinfo(), isLoadMore);
                    if (result.getResultinfo().size() > 0) {
                        mPage++;
                    }
                }
                // endLoading runs whether the result succeeded or not, and also after a network
                // error.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        // mPage goes back to 1 so the next load-more continues from the first page once its rows
        // arrive.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(mPage, true);
        // Returning true starts a load-more that endLoading later ends.
        return true;
    }
}
