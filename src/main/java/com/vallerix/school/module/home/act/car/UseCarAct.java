/*
 * Lists the user's vehicle requests in a pull-to-refresh ListView with paged load-more. Taps on a
 * row open a detail screen, and the add button opens the new-request form. mPage holds the next
 * page to fetch: onResume and pull-to-refresh reload page 1 and replace dataList, while load-more
 * requests mPage and appends. One adapter is created over dataList on the first reply and is
 * afterwards only notified, so list and adapter share one backing list.
 */
package com.vallerix.school.module.home.act.car;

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
import com.vallerix.school.module.home.adapter.MyUseCarAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.UserCarResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * function:用车申请
 */
public class UseCarAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    /**
     * Next page number to request; it starts at 1 and advances only after a successful non-empty
     * page.
     */
    private int mPage = 1;
    private MyUseCarAdapter adapter;
    private List<UserCarResult.ResultinfoBean> dataList = new ArrayList<>();


    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("用车申请");
        showTitleLeftBtn();
        showTitleRightBtn("", R.mipmap.icon_add);
        initRefreshLayout();

        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UseCarAct.this, AddUseCarAct.class));
            }
        });

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position maps straight to dataList because the adapter is built on that list and
                // no header views are added here.
                UserCarResult.ResultinfoBean infoBean = dataList.get(i);
                Intent intent = new Intent(UseCarAct.this, UseCarDetailAct.class);
                // Passes the row's fields under UseCarDetailAct's own key constants, so the detail
                // screen reads them by the same names.
                intent.putExtra(UseCarDetailAct.ID, infoBean.getId());
                intent.putExtra(UseCarDetailAct.STATUS, infoBean.getShzt());
                intent.putExtra(UseCarDetailAct.INFO, infoBean.getSy());
                intent.putExtra(UseCarDetailAct.SFAP, infoBean.getSfap());
                intent.putExtra(UseCarDetailAct.CARNAME, infoBean.getCm());
                intent.putExtra(UseCarDetailAct.DIVER, infoBean.getJsyxm());
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument enables the load-more footer in this holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    private void getData(int page, final boolean isLoadMore) {
        // Page size comes from ConfigServerInterface.PAGECOUNT, and both numbers are sent as
        // strings.
        HomeDataTool.getInstance().getMyUseCarList(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "", "Y", new VolleyCallBack<UserCarResult>() {
            @Override
            public void loadSucceed(UserCarResult result) {
                if (result.isSucc()) {
                    initNoticeList(result.getResultinfo(), isLoadMore);
                    // Example: after a refresh, a page 1 with rows sets mPage to 2, so the next
                    // load-more asks for page 2; an empty page leaves mPage unchanged and shows
                    // the server prompt instead.
                    if (result.getResultinfo().size() > 0) {
                        mPage++;
                    } else {
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // Ending the loading state on both success and failure stops the spinner whatever
                // the reply.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {

                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void initNoticeList(List<UserCarResult.ResultinfoBean> resultinfo, boolean isLoadMore) {
        // A refresh replaces the rows and load-more appends to them; an empty refresh leaves the
        // list empty.
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(resultinfo);
        if (adapter == null) {
            adapter = new MyUseCarAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        // The reset follows the request, relying on the reply arriving later through the callback,
        // which then moves mPage to 2 for a non-empty page.
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(mPage, true);
        // Returning true tells the layout to show its loading-more state until endLoading is
        // called.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows added or changed on screens opened from here,
        // such as the add form.
        getData(1, false);
        mPage = 1;
    }
}
