/*
 * Shows a paged list of students with pull-down refresh and pull-up load-more, and opens a detail
 * activity by student id when a row is tapped. Refresh requests page 1 and replaces the list;
 * load-more requests page mPage and appends to it. mPage advances by one only after a successful
 * response carries at least one item, so an empty page leaves the next load-more asking for the
 * same page. Success and failure both end the refresh layout's loading state.
 */
package com.vallerix.school.module.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.home.act.mystudent.MyStudentDetailAct;
import com.vallerix.school.module.home.adapter.MyStudentAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.MyStudentResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyStudentFrg extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.lv_content_my_student)
    private ListView lv_content_my_student;

    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    private MyStudentAdapter adapter;
    /**
     * Next page to request on load-more. It starts at 1 and becomes 2 after the first non-empty
     * load.
     */
    private int mPage = 1;

    private List<MyStudentResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_my_student;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        initRefreshLayout();
        // First load requests page 1 and replaces the list; mPage is already 1 at this point.
        getData(1, false);

        lv_content_my_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes dataList, which the adapter displays directly.
                MyStudentResult.ResultinfoBean data = dataList.get(i);
                Intent intent = new Intent(getActivity(), MyStudentDetailAct.class);
                intent.putExtra(MyStudentDetailAct.ID, data.getXsid());
                getActivity().startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // 为BGARefreshLayout 设置自定义的下拉刷新和上拉加载更多视图
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void getData(int pageIndex, final boolean isLoadMore) {
        // Page size comes from ConfigServerInterface.PAGECOUNT. The other string arguments are
        // passed through exactly as written.
        HomeDataTool.getInstance().getMyStudentByBoss(true, getActivity(), String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(pageIndex), "", "", "Y", new VolleyCallBack<MyStudentResult>() {

            @Override
            public void loadSucceed(MyStudentResult response) {
                if (response.isSucc()) {
                    initNoticeList(response.getResultinfo(), isLoadMore);

                    // Trace: with mPage at 1, a refresh that returns ten items raises mPage to 2.
                    // A later load-more that returns nothing shows the prompt and keeps mPage at
                    // 2.
                    if (response.getResultinfo().size() > 0) {
                        mPage = mPage + 1;
                    } else {
                        Tips.instance.tipShort(response.getPromptinfo());
                    }
                } else {
                    Tips.instance.tipShort(response.getPromptinfo());
                }
                // Called after success and failure alike, so the spinner or footer always stops.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    /**
     * Fills dataList: it is cleared unless isLoadMore is set, then list is appended. The first
     * call creates the adapter over dataList; later calls only notify it.
     */
    private void initNoticeList(List<MyStudentResult.ResultinfoBean> list, boolean isLoadMore) {
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (adapter == null) {
            adapter = new MyStudentAdapter(getActivity(), dataList);
            lv_content_my_student.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resets paging: page 1 replaces the list and mPage returns to 1, to be raised again by a
        // non-empty response.
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning true tells the layout a load is in progress. RefreshUtils.endLoading in
        // getData's callbacks ends it.
        getData(mPage, true);
        return true;
    }
}
