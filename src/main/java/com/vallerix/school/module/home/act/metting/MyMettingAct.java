/*
 * Lists the user's MettingResult records one page at a time with pull-to-refresh and load-more,
 * and offers a right title button that opens MettingRoomAct. A tapped row opens MettingDetailAct
 * with only that record's id and getShzt() value rather than the whole bean. getData fetches one
 * page through HomeDataTool. Its callback passes the rows to initData, which replaces or appends
 * to dataList and refreshes the adapter. mPage is the page that load-more asks for next, and it
 * advances only when a page returns rows.
 */
package com.vallerix.school.module.home.act.metting;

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
import com.vallerix.school.module.home.adapter.MyMettingAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.MettingResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室申请记录
 */
public class MyMettingAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Built once, on the first successful load; later loads reuse it and only call
     * notifyDataSetChanged.
     */
    private MyMettingAdapter adapter;
    /**
     * Page that load-more will request next; the first non-empty page moves it from 1 to 2.
     */
    private int mPage = 1;

    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    /**
     * The adapter is built over this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<MettingResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("会议室申请");
        showTitleLeftBtn();
        // The right button shows only the add icon, with no text.
        showTitleRightBtn("", R.mipmap.icon_add);
        initRefreshLayout();
        // The first fetch is page 1 with isLoadMore false, so it replaces the list contents.
        getData(1, false);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the room list, where a room can be picked to make a new request.
                startActivity(new Intent(MyMettingAct.this, MettingRoomAct.class));
            }
        });


        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is used as an index into dataList, so the list and the visible rows
                // must keep the same order.
                MettingResult.ResultinfoBean bean = dataList.get(position);

                Intent intent = new Intent(MyMettingAct.this, MettingDetailAct.class);
                // Only the id and the getShzt() value are passed, so MettingDetailAct has to read
                // the rest by those keys.
                intent.putExtra(MettingDetailAct.ID, bean.getId());
                intent.putExtra(MettingDetailAct.STATUS, bean.getShzt());
                startActivity(intent);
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

    private void getData(int page, final boolean isLoadMore) {
        // Page size is ConfigServerInterface.PAGECOUNT and the page number is sent as text; the
        // four empty strings and "Y" are fixed for this list.
        HomeDataTool.getInstance().getMyMettingList(true, this, String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "", "","","", "Y",
                new VolleyCallBack<MettingResult>() {
                    @Override
                    public void loadSucceed(MettingResult result) {
                        if (result.isSucc()) {
                            initData(result.getResultinfo(), isLoadMore);

                            // A page with rows moves mPage on, for example from 2 to 3 after page
                            // 2 loads. An empty page keeps mPage and shows the prompt, so a later
                            // load-more asks for that page again.
                            if (result.getResultinfo().size() > 0) {
                                mPage++;
                            } else {
                                Tips.instance.tipShort(result.getPromptinfo());
                            }
                        } else {
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                        // The refresh or load-more indicator is stopped whether the server
                        // reported success or not.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // A failed request gives no message and keeps mPage, so the same page is
                        // requested again next time.
                        RefreshUtils.endLoading(mRefreshLayout);
                    }
                });

    }

    private void initData(List<MettingResult.ResultinfoBean> list, boolean isLoadMore) {
        // Refresh replaces the rows, while load-more appends after the existing ones.
        if (!isLoadMore) {
            dataList.clear();
        }

        dataList.addAll(list);

        if (adapter == null) {
            adapter = new MyMettingAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pulling down always reloads from page 1 and resets mPage to 1 for later load-more calls.
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(mPage, true);
        // Returning true leaves the layout showing load-more until endLoading is called in the
        // callback.
        return true;
    }
}
