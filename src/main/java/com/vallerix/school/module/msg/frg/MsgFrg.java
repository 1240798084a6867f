/*
 * Hosts two paged lists, messages and notices, in one ListView. switchTab swaps the adapter and
 * the tab colors, and isNotice decides which list, page counter and request each refresh,
 * load-more and item click act on. Both lists load page 1 at startup, whichever tab is shown. Each
 * list keeps its own next-page number, which advances only when a page returns entries; a
 * pull-to-refresh reloads page 1 and resets that counter. Tapping a message opens its detail and
 * marks the local entry read at once.
 */
package com.vallerix.school.module.msg.frg;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.msg.act.MsgDetailAct;
import com.vallerix.school.module.msg.act.NoticeDetailAct;
import com.vallerix.school.module.msg.apter.MsgAdapter;
import com.vallerix.school.module.msg.apter.NoticeAdapter;
import com.vallerix.school.module.msg.factory.MsgDataTool;
import com.vallerix.school.module.msg.model.NoticeResult;
import com.vallerix.school.module.msg.model.ZnMsgResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：我的消息和通知公告两个标签，分页，下拉刷新、上拉加载更多，点击查看详细
 */
public class MsgFrg extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @ViewInject(R.id.tv_tab_msg)
    private TextView tv_tab_msg;
    @ViewInject(R.id.tv_tab_notice)
    private TextView tv_tab_notice;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    // 当前显示通知公告
    private boolean isNotice = false;
    /**
     * Next page to request on load-more for each tab. The initial load fetches page 1 and moves
     * these to 2 once it returns entries.
     */
    private int mMsgPage = 1;
    private int mNoticePage = 1;

    /**
     * The adapters are built over these lists, which are only cleared and appended to and never
     * reassigned, so notifyDataSetChanged is enough to refresh them.
     */
    private List<ZnMsgResult.ResultinfoBean> msgDataList = new ArrayList<>();
    private MsgAdapter msgAdapter;
    private List<NoticeResult.ResultinfoBean> noticeDataList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_msg;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        setTitleMiddleText("消息");
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        msgAdapter = new MsgAdapter(getActivity(), msgDataList);
        noticeAdapter = new NoticeAdapter(getActivity(), noticeDataList);
        tv_tab_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(false);
            }
        });
        tv_tab_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(true);
            }
        });

        // Position i indexes the list chosen by isNotice. That is the list behind the current
        // adapter, because switchTab sets both together.
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isNotice) {
                    Intent intent = new Intent(getActivity(), NoticeDetailAct.class);
                    intent.putExtra(NoticeDetailAct.ID, noticeDataList.get(i).getGgid());
                    getActivity().startActivity(intent);
                } else {
                    ZnMsgResult.ResultinfoBean data = msgDataList.get(i);
                    Intent intent = new Intent(getActivity(), MsgDetailAct.class);
                    intent.putExtra(MsgDetailAct.ID, data.getXxid());
                    getActivity().startActivity(intent);
                    // Marks the entry read locally right away so the row shows read without a
                    // reload. The server marks it read through the detail request.
                    data.setSfyy("1");
                    msgAdapter.notifyDataSetChanged();
                }
            }
        });

        // The messages tab shows first, but both lists load now, so switching tabs shows data
        // without a new request.
        switchTab(false);
        getMsgData(1, false);
        getNoticeData(1, false);
    }

    public static Fragment getInstance() {
        return new MsgFrg();
    }

    /**
     * Keeps isNotice and the adapter in step; the active tab gets the blue color and the other
     * gets grey.
     */
    private void switchTab(boolean notice) {
        isNotice = notice;
        lv_content.setAdapter(notice ? noticeAdapter : msgAdapter);
        tv_tab_msg.setTextColor(Color.parseColor(notice ? "#666666" : "#1A76D1"));
        tv_tab_notice.setTextColor(Color.parseColor(notice ? "#1A76D1" : "#666666"));
    }

    private void getMsgData(int pageIndex, final boolean isLoadMore) {
        MsgDataTool.getInstance().getMsgList(true, getActivity(), String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(pageIndex), "Y", "", "", new VolleyCallBack<ZnMsgResult>() {
            @Override
            public void loadSucceed(ZnMsgResult response) {
                if (response.isSucc()) {
                    // A refresh replaces the list contents; a load-more appends to them.
                    if (!isLoadMore) {
                        msgDataList.clear();
                    }
                    msgDataList.addAll(response.getResultinfo());
                    msgAdapter.notifyDataSetChanged();
                    // 空页不翻页，下次加载更多仍请求同一页
                    if (response.getResultinfo().size() > 0) {
                        mMsgPage = mMsgPage + 1;
                    } else {
                        Tips.instance.tipShort(response.getPromptinfo());
                    }
                } else {
                    Tips.instance.tipShort(response.getPromptinfo());
                }
                // Ends the refresh or load-more animation whether or not the reply was successful.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void getNoticeData(int pageIndex, final boolean isLoadMore) {
        MsgDataTool.getInstance().getNoticeList(true, getActivity(), String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(pageIndex), "Y", "", "", "", new VolleyCallBack<NoticeResult>() {
            @Override
            public void loadSucceed(NoticeResult response) {
                if (response.isSucc()) {
                    if (!isLoadMore) {
                        noticeDataList.clear();
                    }
                    noticeDataList.addAll(response.getResultinfo());
                    noticeAdapter.notifyDataSetChanged();
                    // As with messages, an empty page leaves mNoticePage unchanged, so the next
                    // load-more asks for the same page again. For example, after pages 1 and 2
                    // return entries, the counter stays at 3 until page 3 has data.
                    if (response.getResultinfo().size() > 0) {
                        mNoticePage = mNoticePage + 1;
                    } else {
                        Tips.instance.tipShort(response.getPromptinfo());
                    }
                } else {
                    Tips.instance.tipShort(response.getPromptinfo());
                }
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        if (isNotice) {
            getNoticeData(1, false);
            // The counter is reset as soon as the request is queued, before any reply arrives. The
            // success callback then moves it from 1 to 2 if page 1 has entries.
            mNoticePage = 1;
        } else {
            getMsgData(1, false);
            mMsgPage = 1;
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (isNotice) {
            getNoticeData(mNoticePage, true);
        } else {
            getMsgData(mMsgPage, true);
        }
        // Returning true keeps the layout in its load-more state until RefreshUtils.endLoading
        // runs in the request callback.
        return true;
    }
}
