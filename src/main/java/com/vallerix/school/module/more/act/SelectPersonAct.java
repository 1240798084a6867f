/*
 * Presents a refreshable list of people fetched by getTecherListById for the id in the intent, and
 * submits the checked person as the assignee for waitrepairid. getData loads the list, and
 * initData copies it into dataList, which the SelectPersonAdapter shares. The right title button
 * scans dataList for a checked entry and calls submitRepairPerson with that entry's id. Pull-down
 * refresh reloads the whole list, and loading more is refused.
 */
package com.vallerix.school.module.more.act;

import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TecherResult;
import com.vallerix.school.module.more.adapter.SelectPersonAdapter;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Intent key for the id that selects which people getTecherListById returns.
     */
    public static String ID="id";
    /**
     * Intent key for the record id sent as the first argument of submitRepairPerson.
     */
    public static String WAITREPAIRID="waitrepairid";
    private SelectPersonAdapter adapter;
    /**
     * The adapter holds this same list, so initData changes it in place and then notifies the
     * adapter rather than replacing the reference.
     */
    private List<TecherResult.ResultinfoBean> dataList=new ArrayList<>();
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    private String id="";
    private String waitrepairid="";

    @Override
    protected void initViews() {
        id=getIntent().getStringExtra(ID);
        waitrepairid=getIntent().getStringExtra(WAITREPAIRID);
        setSwipeBackEnable(true);
        setTitleMiddleText("派工");
        showTitleLeftBtn();
        showTitleRightBtn("确定",View.VISIBLE);
        initRefreshLayout();
        getData(false);
        // public_title_right is the button shown by showTitleRightBtn above.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TecherResult.ResultinfoBean data = null;
                // The loop does not stop at the first match, so if several entries are checked the
                // last one wins: with entries 1 and 3 checked, entry 3 is submitted.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChecked()) {
                        data = dataList.get(i);
                    }
                }
                // With nothing checked, only a prompt is shown and no request is sent.
                if (data == null) {
                    Tips.instance.tipShort("请选择派工人员");
                } else {
                    HomeDataTool.getInstance().submitRepairPerson(true, SelectPersonAct.this, waitrepairid,data.getId(), new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            // Both branches show the server's prompt; only a successful submission
                            // closes the screen.
                            if (result.isSucc()){
                                finish();
                                Tips.instance.tipShort(result.getPromptinfo());
                            }else {
                                Tips.instance.tipShort(result.getPromptinfo());
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError err) {

                        }
                    });
                }
            }
        });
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
    /**
     * isLoadMore is only passed on to initData; the request is the same either way.
     */
    private void getData(final boolean isLoadMore){
        HomeDataTool.getInstance().getTecherListById(true, SelectPersonAct.this,id, new VolleyCallBack<TecherResult>() {
            @Override
            public void loadSucceed(TecherResult result) {
                if (result.isSucc()){
                    initData(result.getResultinfo(),isLoadMore);
                }else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // Called after both outcomes, and again in loadFailed, so the refresh indicator
                // stops however the request ends.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError err) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void initData(List<TecherResult.ResultinfoBean> list,boolean isLoadMore){
        // A refresh (false) replaces the list, and true would append. Every call in this class
        // passes false.
        if (!isLoadMore){
            dataList.clear();
        }
        dataList.addAll(list);
        // The adapter is created on the first result; later results reuse it and only notify it.
        if (adapter==null){
            adapter=new SelectPersonAdapter(this,dataList);
            lv_content.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false starts no load-more request, so the list changes only through the
        // initial load and pull-down refresh.
        return false;
    }
}
