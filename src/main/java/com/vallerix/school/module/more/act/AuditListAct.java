/*
 * Shows a paged list of pending audit applications for one category and opens a detail screen for
 * a tapped row. The category id and title arrive as intent extras. initViews loads page 1, and the
 * refresh layout's delegate calls getData again, either for pull-to-refresh (page 1, replacing the
 * rows) or for load-more (page mPage, appending). getData's success callback passes each page to
 * initNoticeList, which fills the shared dataList behind the adapter, and it advances mPage only
 * when the page had rows. Both callbacks stop the layout's loading state through
 * RefreshUtils.endLoading.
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
import com.vallerix.school.module.more.adapter.WaitAuditAdapter;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.module.more.model.WaitAuditResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 待审核申请列表
 */

public class AuditListAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    /**
     * Intent extra keys for the category id, which is passed to the list request, and for the
     * title, which is shown in the bar and also chooses the detail screen.
     */
    public static String ID = "id";
    public static String TITLE = "title";
    private String id = "";
    private String title = "";
    private WaitAuditAdapter adapter;
    /**
     * Next page to request on load-more. It starts at 1; initViews fetches page 1 and a non-empty
     * result adds one, so the first load-more asks for page 2.
     */
    private int mPage = 1;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        title = getIntent().getStringExtra(TITLE);
        setSwipeBackEnable(true);
        setTitleMiddleText(title);
        showTitleLeftBtn();
        initRefreshLayout();
        getData(1,id,false);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes dataList directly, the same list the adapter was built
                // on.
                WaitAuditResult.ResultinfoBean.ResultListBean resultListBean = dataList.get(position);
                // Titles containing either of these two category words open CommonAuditDetailAct,
                // and every other title opens AuditDetailAct. Both screens receive the same five
                // row fields under their own extra keys.
                if (title.contains("奖学金") || title.contains("教学任务")){
                    Intent intent = new Intent(AuditListAct.this,CommonAuditDetailAct.class);
                    intent.putExtra(CommonAuditDetailAct.ID,resultListBean.getYwsjid());
                    intent.putExtra(CommonAuditDetailAct.LCBN,resultListBean.getLcbh());
                    intent.putExtra(CommonAuditDetailAct.TITLE,title);
                    intent.putExtra(CommonAuditDetailAct.SHID,resultListBean.getId());
                    intent.putExtra(CommonAuditDetailAct.STATUS,resultListBean.getShzt());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(AuditListAct.this,AuditDetailAct.class);
                    intent.putExtra(AuditDetailAct.ID,resultListBean.getYwsjid());
                    intent.putExtra(AuditDetailAct.SHID,resultListBean.getId());
                    intent.putExtra(AuditDetailAct.TITLE,title);
                    intent.putExtra(AuditDetailAct.STATUS,resultListBean.getShzt());
                    intent.putExtra(AuditDetailAct.LCBN,resultListBean.getLcbh());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化刷新库
     */
    private void   initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The second constructor argument turns on load-more for this refresh view holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }
    private List<WaitAuditResult.ResultinfoBean.ResultListBean> dataList = new ArrayList<>();
    private void getData(final int page , String id, final boolean isLoadMore){
        // Requests one page of PAGECOUNT rows for the category, with the page number sent as a
        // string. isLoadMore is captured so the callback knows whether to replace or append.
        MoreDataTool.getInstance().getWaitAuditApplyList(true, this,id,"", "", String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page),"Y",new VolleyCallBack<WaitAuditResult>() {
            @Override
            public void loadSucceed(WaitAuditResult result) {
                if (result.isSucc()){
                    if (result.isSucc()) {
                        //成功
                        if (result.getResultinfo().getResultList() != null){
                            // Each page is reversed in place before display, so rows within a page
                            // appear in the opposite of server order, while pages still follow one
                            // another in request order.
                            Collections.reverse(result.getResultinfo().getResultList());//反转
                            initNoticeList(result.getResultinfo().getResultList(),isLoadMore);
                        }
                        // A null list leaves the rows untouched. An empty list still goes through
                        // initNoticeList, so a refresh with no results clears the screen, but it
                        // keeps mPage where it is and shows the server prompt; the next load-more
                        // then asks for the same page again.
                        if (result.getResultinfo().getResultList() != null && result.getResultinfo().getResultList().size() > 0) {
                            //还有下一页数据，当前页数+1
                            mPage++;
                        } else {
                            //没有下一页数据
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                    } else {
                        //接口异常
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
                }

                // This runs whether or not isSucc holds, and loadFailed makes the same call, so
                // the refresh and load-more indicators are asked to end on every reply.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                //接口异常
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });

    }
    /**
     * A refresh (isLoadMore false) replaces the rows, and a load-more appends them. The adapter is
     * created once around dataList and is only notified after that.
     */
    private void initNoticeList(List<WaitAuditResult.ResultinfoBean.ResultListBean> tempList, boolean isLoadMore){
        if (!isLoadMore)
            dataList.clear();
        dataList.addAll(tempList);//这里data增加了后面addAll的是刚获取的list
        if (adapter == null){
            adapter = new WaitAuditAdapter(this,dataList);
            lv_content.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reloads page 1 as a replacement and resets mPage to 1, its start value on creation, so
        // paging begins again from the first page.
        getData(1, id, false);
        mPage =1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells BGARefreshLayout that a load is under way; getData's callbacks end
        // the indicator.
        getData(mPage,id,true);
        return true;
    }
}
