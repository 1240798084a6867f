/*
 * Lets the user pick people from a list fetched in one request through MoreDataTool, keeping only
 * entries whose getDqzt() is empty or equals "在职". Each bean's isChecked() marks it as selected.
 * Each UpdateCheckTecherEvent that reports a check rebuilds checkedDataList from dataList and puts
 * the count in the right title button. Tapping that button posts a SelectedPersonEvent carrying
 * checkedDataList and closes the screen. Pull-to-refresh reloads the whole list, and load-more is
 * switched off.
 */
package com.vallerix.school.module.home.act.metting;

import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.adapter.XnrAdapter;
import com.vallerix.school.module.home.model.SelectedPersonEvent;
import com.vallerix.school.module.home.model.UpdateCheckTecherEvent;
import com.vallerix.school.module.home.model.XnrResult;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择校内参与人
 */
public class SchoolPersonAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Built over dataList on the first successful load; later loads only notify it.
     */
    private XnrAdapter adapter;

    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    /**
     * Rows shown in the list, limited to entries that pass the status filter in initData.
     */
    private List<XnrResult.ResultinfoBean> dataList = new ArrayList<>();
    /**
     * Selected rows, rebuilt from dataList each time a check event arrives; this same list object
     * is sent with SelectedPersonEvent.
     */
    private List<XnrResult.ResultinfoBean> checkedDataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("校内参与人");
        showTitleLeftBtn();
        // The button starts without a count; it gains one only after the first check event.
        showTitleRightBtn("完成", 0);
        initRefreshLayout();
        // Every call site passes false, so each load clears and refills dataList.
        getData(false);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any check event this posts an empty list.
                EventBus.getDefault().post(new SelectedPersonEvent(checkedDataList));
                finish();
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

    private void getData(final boolean isLoadMore) {
        // A single request with fixed arguments; load-more is off, so no second page is ever
        // requested.
        MoreDataTool.getInstance().getXnRlist(true, this, "1000", "1", "Y",
                new VolleyCallBack<XnrResult>() {
                    @Override
                    public void loadSucceed(XnrResult result) {
                        if (result.isSucc()) {
                            initData(result.getResultinfo(), isLoadMore);
                        } else {
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    private void initData(List<XnrResult.ResultinfoBean> list, boolean isLoadMore) {
        // Always true here, because the only callers pass false, so refresh never duplicates rows.
        if (!isLoadMore) {
            dataList.clear();
        }

        // 只保留状态为空或在职的人员
        for (int i=0; i<list.size(); i++) {
            // Keeps a row when its status text is empty or is exactly "在职"; a row with any other
            // status is dropped and never shown or selectable.
            if (list.get(i).getDqzt().isEmpty() || list.get(i).getDqzt().equals("在职")) {
                dataList.add(list.get(i));
            }
        }

        // Notifying the adapter without rebuilding it works only because dataList is the same
        // object it was built over.
        if (adapter == null) {
            adapter = new XnrAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh refetches the full list, which then replaces the current rows.
        getData(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }

    /**
     * EventBus runs this on the main thread because of the method name, so the views can be
     * updated here directly.
     */
    public void onEventMainThread(UpdateCheckTecherEvent event) {
        // Runs only when the event reports a check; otherwise the count and checkedDataList keep
        // their last values.
        if (event.isChecked()) {
            int checkCount = 0;
            // Rebuilt from scratch on each event rather than updated one item at a time, so the
            // list always matches the current check flags.
            checkedDataList.clear();
            for (int i=0; i<dataList.size(); i++) {
                if (dataList.get(i).isChecked()) {
                    checkCount++;
                    checkedDataList.add(dataList.get(i));
                }
            }

            // If three rows are checked, the title becomes "完成（3）" and checkedDataList holds those
            // three in list order.
            showTitleRightBtn("完成（" + checkCount + "）", 0);
            // The click handler is set again after the button is redrawn and posts the same
            // checkedDataList object.
            public_title_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SelectedPersonEvent(checkedDataList));
                    finish();
                }
            });
        }
    }

}
