/*
 * Builds the home screen: a banner of images, a grid of eight feature tiles that each open an
 * activity, and two short lists of messages and notices fetched from the server. Each list first
 * shows at most two entries, and its arrow toggles between those two and the whole fetched page.
 * The toggle rebuilds the list from the stored response (msgResult or noticeResult), so no new
 * request is made. initViews wires every listener and then starts both fetches, whose callbacks
 * fill the lists through initMsgList and initNoticeList. Tapping a list row opens that entry's
 * detail activity by its id.
 */
package com.vallerix.school.module.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.home.act.car.UseCarAct;
import com.vallerix.school.module.home.act.live.MyLiveAct;
import com.vallerix.school.module.home.act.metting.MyMettingAct;
import com.vallerix.school.module.home.act.mystudent.MyStudentAct;
import com.vallerix.school.module.home.act.recevierarticle.ReceiverArticleact;
import com.vallerix.school.module.home.act.repair.MyRepairAct;
import com.vallerix.school.module.home.act.sendarticle.MySendArticleListAct;
import com.vallerix.school.module.home.act.timetable.act.TimeTableAct;
import com.vallerix.school.module.home.adapter.HomeCategoryAdapter;
import com.vallerix.school.module.home.model.HomeCategoryBean;
import com.vallerix.school.module.msg.act.MsgDetailAct;
import com.vallerix.school.module.msg.act.NoticeDetailAct;
import com.vallerix.school.module.msg.apter.MsgAdapter;
import com.vallerix.school.module.msg.apter.NoticeAdapter;
import com.vallerix.school.module.msg.factory.MsgDataTool;
import com.vallerix.school.module.msg.model.NoticeResult;
import com.vallerix.school.module.msg.model.ZnMsgResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;
import com.vallerix.school.views.other.ReboundScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFrg extends BaseFragment {
    @ViewInject(R.id.contenBanner)
    private BGABanner contenBanner;
    @ViewInject(R.id.gridView_column)
    private GridView gridView_column;

    @ViewInject(R.id.lv_msg)
    private ReviewsListView lv_msg;
    @ViewInject(R.id.lv_notice)
    private ReviewsListView lv_notice;
    @ViewInject(R.id.srollView)
    private ReboundScrollView srollView;
    @ViewInject(R.id.iv_msg_show_all)
    private ImageView iv_msg_show_all;
    @ViewInject(R.id.iv_notice_show_all)
    private ImageView iv_notice_show_all;

    /**
     * Backs the grid adapter. It is cleared and refilled in place rather than replaced, so the
     * adapter keeps holding the same list object.
     */
    private ArrayList<HomeCategoryBean> dataList = new ArrayList<>();
    private HomeCategoryAdapter adapter;

    /**
     * The rows the message list actually shows, a subset of msgResult's entries. Row clicks index
     * into this list.
     */
    private List<ZnMsgResult.ResultinfoBean> msgDataList = new ArrayList<>();
    private MsgAdapter msgAdapter;
    /**
     * Last successful message response, kept so the show-all toggle can rebuild the list without a
     * new request. It stays null until the first successful fetch.
     */
    private ZnMsgResult msgResult;

    private List<NoticeResult.ResultinfoBean> noticeDataList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private NoticeResult noticeResult;

    private ArrayList<View> views = new ArrayList<>();
    /**
     * Both start false, which matches the collapsed two-entry lists that the first fetches
     * produce.
     */
    private boolean msgIsShowAll = false;
    private boolean noticeIsShowAll = false;

    /**
     * Used only to post the scroll-to-bottom after the message list expands.
     */
    Handler mHandler = new Handler();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_home;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        setTitleMiddleText("首页");

        // The tile order built here fixes the grid positions that the click listener below
        // switches on.
        setCategoryData();
        setHeaderData();

        //功能部分ItemClick事件
        gridView_column.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position is the index in the list built by setCategoryData, so the tile order
                // there and these branches must change together. Positions past 7 do nothing.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), TimeTableAct.class);
                    startActivity(intent);
                }
                if (position == 1) {
                    Intent intent = new Intent(getActivity(), MyRepairAct.class);
                    startActivity(intent);
                }
                if (position == 2) {
                    Intent intent = new Intent(getActivity(), MyLiveAct.class);
                    startActivity(intent);
                }
                if (position == 3) {
                    Intent intent = new Intent(getActivity(), MyStudentAct.class);
                    startActivity(intent);
                }
                if (position == 4) {
                    Intent intent = new Intent(getActivity(), ReceiverArticleact.class);
                    startActivity(intent);
                }
                if (position == 5) {
                    Intent intent = new Intent(getActivity(), MySendArticleListAct.class);
                    startActivity(intent);
                }
                if (position == 6) {
                    Intent intent = new Intent(getActivity(), UseCarAct.class);
                    startActivity(intent);
                }
                if (position == 7) {
                    Intent intent = new Intent(getActivity(), MyMettingAct.class);
                    startActivity(intent);
                }

            }
        });

        iv_msg_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the first successful fetch has stored msgResult.
                if (msgResult == null) {
                    return;
                }
                // The flag is flipped first and then the list is rebuilt. True shows the whole
                // page with an up arrow; false cuts back to two entries with a down arrow.
                // isLoadMore is false, so the shown list is cleared before it is refilled.
                msgIsShowAll = !msgIsShowAll;
                if (msgIsShowAll) {
                    initMsgList(msgResult.getResultinfo(), false, true);
                    iv_msg_show_all.setImageResource(R.mipmap.icon_top);
                } else {
                    initMsgList(msgResult.getResultinfo(), false, false);
                    iv_msg_show_all.setImageResource(R.mipmap.icon_down);
                }
            }
        });

        iv_notice_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the message arrow, this does nothing until noticeResult has been stored by
                // a successful fetch.
                if (noticeResult == null) {
                    return;
                }
                noticeIsShowAll = !noticeIsShowAll;
                if (noticeIsShowAll) {
                    initNoticeList(noticeResult.getResultinfo(), false, true);
                    iv_notice_show_all.setImageResource(R.mipmap.icon_top);
                } else {
                    initNoticeList(noticeResult.getResultinfo(), false, false);
                    iv_notice_show_all.setImageResource(R.mipmap.icon_down);
                }
            }
        });

        lv_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes msgDataList, which holds exactly the rows the adapter shows, collapsed
                // or expanded.
                ZnMsgResult.ResultinfoBean data = msgDataList.get(i);
                Intent intent = new Intent(getActivity(), MsgDetailAct.class);
                intent.putExtra(MsgDetailAct.ID, data.getXxid());
                getActivity().startActivity(intent);
                // The entry's sfyy field is set to "1" only in memory, and the adapter is notified
                // so the row redraws without another fetch.
                data.setSfyy("1");
                msgAdapter.notifyDataSetChanged();
            }
        });

        lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Notice rows open their detail activity by ggid; unlike message rows, nothing is
                // changed locally.
                NoticeResult.ResultinfoBean data = noticeDataList.get(i);
                Intent intent = new Intent(getActivity(), NoticeDetailAct.class);
                intent.putExtra(NoticeDetailAct.ID, data.getGgid());
                getActivity().startActivity(intent);
            }
        });

        // Both fetches start at page 1 with isLoadMore false, so each one replaces its list when
        // it returns.
        getMsgListData(1, false);
        getNoticeListData(1, false);
    }

    public static HomeFrg getInstance() {
        return new HomeFrg();
    }

    private void setCategoryData() {
        ArrayList<HomeCategoryBean> list = new ArrayList<>();
        list.add(new HomeCategoryBean(R.mipmap.classschedule, "课程表"));
        list.add(new HomeCategoryBean(R.mipmap.repair, "我要报修"));
        list.add(new HomeCategoryBean(R.mipmap.leave, "请假申请"));
        list.add(new HomeCategoryBean(R.mipmap.mystudents, "我的学员"));
        list.add(new HomeCategoryBean(R.mipmap.incomingdispatches, "收文管理"));
        list.add(new HomeCategoryBean(R.mipmap.postmanagemen, "发文管理"));
        list.add(new HomeCategoryBean(R.mipmap.carapplication, "用车申请"));
        list.add(new HomeCategoryBean(R.mipmap.meetingroom, "会议室申请"));


        // isLoadMore is false, so calling this again replaces the tiles instead of appending eight
        // more.
        initCategoryListData(list, false);
    }

    private void setHeaderData() {
        // Four banner pages, all showing the same logo image. views is not cleared here, so each
        // call appends four more pages before setData.
        views.add(BGABannerUtil.getItemImageView(getActivity(), R.mipmap.logo));
        views.add(BGABannerUtil.getItemImageView(getActivity(), R.mipmap.logo));
        views.add(BGABannerUtil.getItemImageView(getActivity(), R.mipmap.logo));
        views.add(BGABannerUtil.getItemImageView(getActivity(), R.mipmap.logo));
        contenBanner.setData(views);
    }

    /**
     * Changes dataList in place. The first call creates the adapter over that same list; later
     * calls only need notifyDataSetChanged.
     */
    private void initCategoryListData(List<HomeCategoryBean> list, boolean isLoadMore) {
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (adapter == null) {
            adapter = new HomeCategoryAdapter(getActivity(), dataList);
            gridView_column.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds msgDataList from list. It is cleared unless isLoadMore is set, then filled with all
     * of list when isShowAll is true, otherwise with at most its first two items. For example,
     * five entries collapsed give entries 0 and 1, a single entry gives just that one, and an
     * empty list gives none.
     */
    private void initMsgList(List<ZnMsgResult.ResultinfoBean> list, boolean isLoadMore, boolean isShowAll) {
        if (!isLoadMore) {
            msgDataList.clear();
        }
        if (isShowAll) {
            msgDataList.addAll(list);
        } else {
            // collapsed: show at most the first two entries
            for (int i = 0; i < 2 && i < list.size(); i++) {
                msgDataList.add(list.get(i));
            }
        }

        if (msgAdapter == null) {
            msgAdapter = new MsgAdapter(getActivity(), msgDataList);
            lv_msg.setAdapter(msgAdapter);
        } else {
            msgAdapter.notifyDataSetChanged();
        }

        if (isShowAll) {
            // Posted instead of run directly, so the scroll happens in a later main-thread pass
            // after the list has taken its new rows. It then scrolls the whole page to its bottom.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    srollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Follows the same clear, fill and two-entry rules as initMsgList, but expanding does not
     * scroll the page.
     */
    private void initNoticeList(List<NoticeResult.ResultinfoBean> list, boolean isLoadMore, boolean isShowAll) {
        if (!isLoadMore) {
            noticeDataList.clear();
        }
        if (isShowAll) {
            noticeDataList.addAll(list);
        } else {
            // collapsed: show at most the first two entries
            for (int i = 0; i < 2 && i < list.size(); i++) {
                noticeDataList.add(list.get(i));
            }
        }

        if (noticeAdapter == null) {
            noticeAdapter = new NoticeAdapter(getActivity(), noticeDataList);
            lv_notice.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    private void getMsgListData(int pageIndex, final boolean isLoadMore) {
        // Requests page pageIndex with a page size of ConfigServerInterface.HOMESIZE. The
        // remaining string arguments are passed through exactly as written.
        MsgDataTool.getInstance().getMsgList(true, getActivity(), String.valueOf(ConfigServerInterface.HOMESIZE), String.valueOf(pageIndex), "Y", "", "", new VolleyCallBack<ZnMsgResult>() {

            @Override
            public void loadSucceed(ZnMsgResult response) {
                // Only a successful response is stored. The list is then shown collapsed to at
                // most two entries.
                if (response.isSucc()) {
                    msgResult = response;
                    initMsgList(msgResult.getResultinfo(), isLoadMore, false);
                } else {
                    // When the response is not a success, the server's prompt text is shown and
                    // the earlier data and msgResult stay as they were.
                    Tips.instance.tipShort(response.getPromptinfo());
                }

            }

            // Network errors leave both the list and msgResult unchanged.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    private void getNoticeListData(int pageIndex, final boolean isLoadMore) {
        // Same flow as getMsgListData, except for one more empty string argument, and the result
        // is stored in noticeResult.
        MsgDataTool.getInstance().getNoticeList(true, getActivity(), String.valueOf(ConfigServerInterface.HOMESIZE), String.valueOf(pageIndex), "Y", "", "", "", new VolleyCallBack<NoticeResult>() {

            @Override
            public void loadSucceed(NoticeResult response) {
                if (response.isSucc()) {
                    noticeResult = response;
                    initNoticeList(noticeResult.getResultinfo(), isLoadMore, false);
                } else {
                    Tips.instance.tipShort(response.getPromptinfo());
                }

            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
