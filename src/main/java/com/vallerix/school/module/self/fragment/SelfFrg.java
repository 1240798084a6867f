/*
 * Personal-centre screen that loads the user's card details and the first page of consumption
 * records when its views are set up. initViews starts both network requests through SelfDataTool.
 * It also wires the title's right text to open SettingAct, and both "show more" views to open
 * RecordListAct. Card results go straight into the text views and the avatar. Record results pass
 * through initData, which fills dataList, the list the ConsumeAdapter draws from. Both requests
 * identify the user by the stored "loginName" preference.
 */
package com.vallerix.school.module.self.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;
import com.vallerix.school.module.more.model.ConsumeRecordResult;
import com.vallerix.school.module.self.act.RecordListAct;
import com.vallerix.school.module.self.act.SettingAct;
import com.vallerix.school.module.self.adapter.ConsumeAdapter;
import com.vallerix.school.module.self.factory.SelfDataTool;
import com.vallerix.school.module.self.model.UseCardInfoResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.ImageLoaderUtil;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.views.CircleImageView;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;
import com.vallerix.school.views.other.ReboundScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 *  个人中心
 */

public class SelfFrg extends BaseFragment {
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_idcard)
    private TextView tv_idcard;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.rl_show_more)
    private RelativeLayout rl_show_more;
    @ViewInject(R.id.iv_show_more)
    private ImageView iv_show_more;
    @ViewInject(R.id.scrollView)
    private ReboundScrollView scrollView;
    @ViewInject(R.id.cir_header)
    private CircleImageView cir_header;
    @ViewInject(R.id.lv_consume)
    private ReviewsListView lv_consume;
    private ConsumeAdapter adapter;
    /**
     * The fragment owns this list and hands it to the adapter by reference, so initData edits it
     * in place and then only calls notifyDataSetChanged instead of replacing the list.
     */
    private List<ConsumeRecordResult.ConsumptionInfoBean> dataList = new ArrayList<>();

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_self;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        setTitleMiddleText("个人中心");
        setRightText("设置");
        // The card and record requests start one after the other without waiting, so their
        // callbacks may arrive in either order; each callback touches different views.
        getCardInfo();
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingAct.class);
                getActivity().startActivity(intent);
            }
        });
        rl_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), RecordListAct.class));
            }
        });
        iv_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), RecordListAct.class));
            }
        });
        getconsumerecordList();
        // The first layout pass posts one scroll to the top and removes the listener, so later
        // passes keep the user's position. Posting delays the scroll until the layout has finished.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
    }

    public static Fragment getInstance() {
        return new SelfFrg();
    }

    //获取卡片信息
    private void getCardInfo() {
        SelfDataTool.getInstance().getCardInfo(true, getActivity(), PreferenceHelper.getString("loginName", ""), new VolleyCallBack<UseCardInfoResult>() {
            @Override
            public void loadSucceed(UseCardInfoResult result) {
                // A failed result, a null card info or a network error leaves the name, card
                // number and balance views as inflated.
                if (result.isSucc()) {
                    if (result.getCardInfo() != null) {
                        tv_idcard.setText(result.getCardInfo().getCradNo());
                        tv_money.setText(result.getCardInfo().getMoney());
                        tv_name.setText(result.getCardInfo().getName());
                    }
                    // The avatar address is the portal base path plus the stored "txdz" value,
                    // which AccountUtil.updateUserInfo copies from the login response; it is
                    // requested even when card info is null.
                    ImageLoaderUtil.getImageLoader().displayImage("https://www.school-portal.example/pfw/" + PreferenceHelper.getString("txdz", ""), cir_header);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    //消费记录列表
    private void getconsumerecordList() {
        // Asks for page 1 with a page size of 10, so this screen only previews the first ten
        // records; the full list opens in RecordListAct.
        SelfDataTool.getInstance().getconsumerecordList(true, getActivity(), String.valueOf(10), "1", new VolleyCallBack<ConsumeRecordResult>() {
            @Override
            public void loadSucceed(ConsumeRecordResult result) {
                if (result.isSucc()) {
                    initData(result.getConsumptionInfo(), false);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

    /**
     * With loadMore false the contents are replaced; with true they are appended. For example, a
     * first call with 10 records creates the adapter over those 10; a later non-append call with 8
     * records clears to 0, adds 8 and notifies. The list must not be null, because addAll throws
     * on null.
     */
    private void initData(List<ConsumeRecordResult.ConsumptionInfoBean> list, boolean loadMore) {
        if (!loadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (adapter == null) {
            adapter = new ConsumeAdapter(getActivity(), dataList);
            lv_consume.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
