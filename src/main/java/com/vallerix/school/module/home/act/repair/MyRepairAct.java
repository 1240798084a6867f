/*
 * Shows the user's repair requests as a paged list with pull-to-refresh and load-more, and opens
 * the add screen or a request's detail screen on tap. Both gestures and the first load go through
 * getData, which hands each page to initNoticeList and advances mPage only when a page comes back
 * non-empty. A refresh clears dataList before adding, while a load-more appends to it, so the list
 * and mPage stay in step as long as refresh always resets mPage to 1 first.
 */
package com.vallerix.school.module.home.act.repair;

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
import com.vallerix.school.module.home.adapter.MyRepairAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.MyRepairResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyRepairAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    private MyRepairAdapter adapter;

    /**
     * Backing list for the adapter, mutated in place so list positions in the click handler index
     * straight into it.
     */
    private List<MyRepairResult.ResultinfoBean> dataList = new ArrayList<>();
    /**
     * Next page number to request on load-more; starts at 1 and is reset to 1 by every refresh.
     */
    private int mPage = 1;


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("我要报修");
        showTitleLeftBtn();
        showTitleRightBtn("", R.mipmap.icon_add);
        initRefreshLayout();
        // First load asks for page 1 directly; a non-empty reply moves mPage to 2, so the first
        // load-more asks for page 2.
        getData(1, false);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyRepairAct.this, AddRepairAct.class));
            }
        });

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes dataList directly, so the list must not be changed without
                // notifying the adapter.
                MyRepairResult.ResultinfoBean resultinfoBean = dataList.get(position);
                Intent intent = new Intent(MyRepairAct.this, RepairDetailAct.class);
                // Extras use RepairDetailAct's key constants, which that screen reads back in its
                // initViews; the date and repairer shown there come only from these extras.
                intent.putExtra(RepairDetailAct.ID, resultinfoBean.getId());
                intent.putExtra(RepairDetailAct.STATUS,resultinfoBean.getClzt());
                intent.putExtra(RepairDetailAct.SUBMITSTATUS,resultinfoBean.getSftj());
                intent.putExtra(RepairDetailAct.TIME,resultinfoBean.getBxsj());
                intent.putExtra(RepairDetailAct.PEOPLE,resultinfoBean.getWxr());
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void getData(final int page, final boolean isLoadMore) {
        // Requests one page of ConfigServerInterface.PAGECOUNT items for the given page number,
        // with two empty arguments and "Y".
        HomeDataTool.getInstance().getMyRepair(true, MyRepairAct.this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "", "","Y",  new VolleyCallBack<MyRepairResult>() {
            @Override
            public void loadSucceed(MyRepairResult result) {
                if (result.isSucc()) {
                    initNoticeList(result.getResultinfo(), isLoadMore);
                    // An empty page leaves mPage unchanged and shows the server prompt, so further
                    // load-mores keep asking for the same page.
                    if (result.getResultinfo().size() > 0) {
                        mPage=mPage+1;
                    } else {
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // Both outcomes end the refresh or load-more animation, so the layout never stays
                // stuck in its loading state.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void initNoticeList(List<MyRepairResult.ResultinfoBean> list, boolean isLoadMore) {
        // A refresh replaces the list; a load-more appends to it.
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        // The adapter is created once over dataList; later calls only notify it of the in-place
        // changes.
        if (adapter == null) {
            adapter = new MyRepairAdapter(MyRepairAct.this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 keeps paging correct after a refresh, since the success path then moves
        // mPage to 2.
        mPage = 1;
        getData(mPage, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多
        getData(mPage, true);
        // Returning true tells the layout that loading more has started; it is ended by the
        // endLoading call in getData.
        return true;
    }
}
