/*
 * Lists the user's leave requests in pages, with pull-to-refresh and load-more driven by
 * BGARefreshLayout. A tapped row opens LiveDetailAct, and the title button opens AddLiveAct. Every
 * page request goes through getData, whose response initNoticeList merges into dataList, while
 * mPage holds the next page to ask for. Page 1 is reloaded on every onResume and on
 * pull-to-refresh, replacing the list; load-more appends.
 */
package com.vallerix.school.module.home.act.live;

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
import com.vallerix.school.module.home.adapter.MyLiveAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.MyLiveResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyLiveAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @ViewInject(R.id.lv_content) private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout) private BGARefreshLayout mRefreshLayout;

    /**
     * Next page to request. It starts at 1 and is raised only after a non-empty page arrives.
     */
    private int mPage = 1;

    /**
     * The adapter is given this same list, so clearing or appending here and then notifying the
     * adapter updates the rows.
     */
    private List<MyLiveResult.ResultinfoBean> dataList = new ArrayList<>();
    private MyLiveAdapter adapter;
    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("我的请假");
        showTitleLeftBtn();
        showTitleRightBtn("", R.mipmap.icon_add);
        initRefreshLayout();

        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLiveAct.this, AddLiveAct.class));
            }
        });

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyLiveResult.ResultinfoBean resultinfoBean = dataList.get(position);
                Intent it2Detail = new Intent(MyLiveAct.this, LiveDetailAct.class);
                it2Detail.putExtra(LiveDetailAct.ID, resultinfoBean.getQjid());
                // The row's qjid and shzt become the detail screen's id and status, and that
                // status decides which actions LiveDetailAct offers.
                it2Detail.putExtra(LiveDetailAct.STATUS, resultinfoBean.getShzt());
                startActivity(it2Detail);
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


    /**
     * Requests PAGECOUNT rows of the given page; the empty strings and "Y" are passed as fixed
     * arguments.
     */
    private void  getData(int page, final boolean isLoadMore){
        HomeDataTool.getInstance().getMyLive(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "", "", "", "","", "Y",
                new VolleyCallBack<MyLiveResult>() {
                    @Override
                    public void loadSucceed(MyLiveResult mResult) {
                        if(mResult.isSucc()){
                            initNoticeList(mResult.getResultinfo(), isLoadMore);
                            // An empty page leaves mPage unchanged, so the next load-more asks for
                            // the same page again, and the server's prompt is shown.
                            if(mResult.getResultinfo().size() > 0){
                                mPage++;
                            }else {
                                Tips.instance.tipShort(mResult.getPromptinfo());
                            }
                        }else {
                            Tips.instance.tipShort(mResult.getPromptinfo());
                        }
                        // Stops the refresh or load-more indicator after every response,
                        // successful or not.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError volleyError) {
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    /**
     * A refresh clears the list first, while load-more keeps it. For example, a 10-row page 1
     * followed by a 10-row page 2 gives 20 rows. The adapter is created on the first call and only
     * notified afterwards.
     */
    private void initNoticeList(List<MyLiveResult.ResultinfoBean> list, boolean isLoadMore) {
        if(!isLoadMore){
            dataList.clear();
        }
        dataList.addAll(list);

        if(adapter == null){
            adapter = new MyLiveAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * mPage is reset right after the request is issued, ahead of its response. A non-empty
     * response then raises it to 2, so the next load-more asks for page 2.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the layout in its loading state until getData calls endLoading.
        getData(mPage, true);
        return true;
    }

    /**
     * Reloads page 1 each time the list is shown again, so requests added, edited, submitted or
     * deleted in other screens appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(1, false);
        mPage = 1;
    }
}
