/*
 * Shows a list of SectionResult entries fetched in one call through MoreDataTool, each marked by
 * its isChecked() flag, and returns the checked ones to whoever listens on EventBus. Each
 * UpdateCheckGroupEvent that reports a check rebuilds checkedDataList from dataList and shows the
 * count on the right title button. Tapping that button posts a SelectedGroupEvent with
 * checkedDataList and finishes the screen. Pull-to-refresh repeats the request, and load-more is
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
import com.vallerix.school.module.home.adapter.GroupAdapter;
import com.vallerix.school.module.home.model.SelectedGroupEvent;
import com.vallerix.school.module.home.model.UpdateCheckGroupEvent;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.module.more.model.SectionResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门列表
 */
public class SeleceGroupAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Created on the first successful load over dataList and only notified on later loads.
     */
    private GroupAdapter adapter;

    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    /**
     * All rows from the last successful load; unlike the person picker, no filter is applied.
     */
    private List<SectionResult.ResultinfoBean> dataList = new ArrayList<>();
    /**
     * Checked rows collected from dataList; this same object travels in SelectedGroupEvent.
     */
    private List<SectionResult.ResultinfoBean> checkedDataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("申请部门");
        showTitleLeftBtn();
        // Starts as a plain label; a count is added only once a check event arrives.
        showTitleRightBtn("完成", 0);
        initRefreshLayout();
        // Both callers pass false, so every successful response replaces the rows.
        getData(false);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting before any check event sends an empty list.
                EventBus.getDefault().post(new SelectedGroupEvent(checkedDataList));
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
        // The call takes no page or filter arguments, so the whole list comes back in one
        // response.
        MoreDataTool.getInstance().getSectionList(true, this,
                new VolleyCallBack<SectionResult>() {
                    @Override
                    public void loadSucceed(SectionResult result) {
                        if (result.isSucc()) {
                            initData(result.getResultinfo(), isLoadMore);
                        } else {
                            // The server prompt is shown and the current rows stay as they were.
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                        // The indicator is stopped after every server response, whether it
                        // reported success or not.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // A network failure only stops the indicator, with no message, and keeps
                        // the current rows.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });
    }

    private void initData(List<SectionResult.ResultinfoBean> list, boolean isLoadMore) {
        // Always taken here, since isLoadMore is false on every call, so rows are replaced, not
        // appended.
        if (!isLoadMore) {
            dataList.clear();
        }

        dataList.addAll(list);

        // Notifying the existing adapter is enough because dataList keeps the same object it was
        // built with.
        if (adapter == null) {
            adapter = new GroupAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh repeats the full request, which replaces the rows.
        getData(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false makes the layout treat load-more as having no more data.
        return false;
    }

    /**
     * The method name makes EventBus deliver this on the main thread, so the title views can be
     * changed here.
     */
    public void onEventMainThread(UpdateCheckGroupEvent event) {
        // An event that does not report a check changes nothing here, so the count and list stay
        // as last computed.
        if (event.isChecked()) {
            int checkCount = 0;
            // Cleared and rebuilt from the check flags each time, so repeated events never
            // duplicate entries.
            checkedDataList.clear();
            for (int i=0; i<dataList.size(); i++) {
                if (dataList.get(i).isChecked()) {
                    checkCount++;
                    checkedDataList.add(dataList.get(i));
                }
            }

            // For example, with two checked groups the title reads "完成（2）" and checkedDataList
            // holds those two in list order.
            showTitleRightBtn("完成（" + checkCount + "）", 0);
            // The listener is attached again after the button update and still posts the same
            // checkedDataList object.
            public_title_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SelectedGroupEvent(checkedDataList));
                    finish();
                }
            });
        }
    }

}
