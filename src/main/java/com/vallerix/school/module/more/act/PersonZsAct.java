/*
 * Shows three collapsible lists for one person, identified by the id extra: the zs, hj and px
 * records, each fetched through HomeDataTool when the screen is set up. Each fetch runs on its
 * own, and a successful callback passes its records to the matching init method. That method
 * refills the section's backing list, then creates the section's adapter on first use or notifies
 * it afterwards. Each section's arrow ImageView toggles a flag that decides whether its list is
 * shown, so the three sections open and close independently of each other and of the order in
 * which the loads finish.
 */
package com.vallerix.school.module.more.act;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.more.adapter.TecherHjAdapter;
import com.vallerix.school.module.more.adapter.TecherPxAdapter;
import com.vallerix.school.module.more.adapter.TecherZsAdapter;
import com.vallerix.school.module.more.model.HjResult;
import com.vallerix.school.module.more.model.PxResult;
import com.vallerix.school.module.more.model.ZsResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PersonZsAct extends BaseActivity {

    /**
     * Intent extra key under which callers such as PersonalInfoAct pass the person id; it is read
     * once in initViews.
     */
    public static String ID = "id";

    @ViewInject(R.id.iv_zs)
    private ImageView iv_zs;
    @ViewInject(R.id.iv_hj)
    private ImageView iv_hj;
    @ViewInject(R.id.iv_px)
    private ImageView iv_px;
    @ViewInject(R.id.lv_zs_content)
    private ReviewsListView lv_zs_content;
    @ViewInject(R.id.lv_px_content)
    private ReviewsListView lv_px_content;
    @ViewInject(R.id.lv_hj_content)
    private ReviewsListView lv_hj_content;

    private TecherZsAdapter techerZsAdapter;
    private TecherHjAdapter techerHjAdapter;
    private TecherPxAdapter techerPxAdapter;

    /**
     * Id sent with all three requests; getStringExtra returns null when the extra is absent, and
     * that null replaces this empty default.
     */
    private String id = "";
    /**
     * Backing lists handed to the adapters when they are created; they are only cleared and
     * refilled in place, never reassigned, so the list passed to each adapter's constructor is the
     * one later updated.
     */
    private List<HjResult.ResultinfoBean> hjListData = new ArrayList<>();
    private List<PxResult.ResultinfoBean> pxListData = new ArrayList<>();
    private List<ZsResult.ResultinfoBean> zsListData = new ArrayList<>();

    /**
     * True while a section's list is shown; all start false, so the first tap on an arrow sets the
     * list VISIBLE with icon_top, and the second sets it GONE with icon_down.
     */
    private boolean hjSwitchFlag = false;
    private boolean pxSwitchFlag = false;
    private boolean zsSwitchFlag = false;

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("证书");

        // The three requests start in this order but complete independently; each callback only
        // touches its own section.
        getZsData();
        getHjData();
        getPxData();

        iv_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!zsSwitchFlag) {
                    zsSwitchFlag = true;
                    iv_zs.setImageResource(R.mipmap.icon_top);
                    lv_zs_content.setVisibility(View.VISIBLE);
                } else {
                    zsSwitchFlag = false;
                    iv_zs.setImageResource(R.mipmap.icon_down);
                    lv_zs_content.setVisibility(View.GONE);
                }
            }
        });

        iv_hj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hjSwitchFlag) {
                    hjSwitchFlag = true;
                    iv_hj.setImageResource(R.mipmap.icon_top);
                    lv_hj_content.setVisibility(View.VISIBLE);
                } else {
                    hjSwitchFlag = false;
                    iv_hj.setImageResource(R.mipmap.icon_down);
                    lv_hj_content.setVisibility(View.GONE);
                }
            }
        });

        iv_px.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pxSwitchFlag) {
                    pxSwitchFlag = true;
                    iv_px.setImageResource(R.mipmap.icon_top);
                    lv_px_content.setVisibility(View.VISIBLE);
                } else {
                    pxSwitchFlag = false;
                    iv_px.setImageResource(R.mipmap.icon_down);
                    lv_px_content.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_person_zs;
    }

    /**
     * 获取证书信息
     */
    private void getZsData() {
        // Failed requests, and results whose isSucc is false, change nothing, so the section keeps
        // whatever it showed before.
        HomeDataTool.getInstance().getTecherCertificate(true, this, id, new VolleyCallBack<ZsResult>() {
            @Override
            public void loadSucceed(ZsResult result) {
                if (result.isSucc())
                    initZsList(result.getResultinfo(), false);
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    private void getHjData() {
        HomeDataTool.getInstance().getTecherHjCertificate(true, this, id, new VolleyCallBack<HjResult>() {
            @Override
            public void loadSucceed(HjResult result) {
                if (result.isSucc())
                    initHjList(result.getResultinfo(), false);
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * 获取培训信息
     */
    private void getPxData() {
        HomeDataTool.getInstance().getTecherPxCertificate(true, this, id, new VolleyCallBack<PxResult>() {
            @Override
            public void loadSucceed(PxResult result) {
                if (result.isSucc())
                    initPxList(result.getResultinfo(), false);
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Passing loadMore false, as all three fetch callbacks do, replaces the contents, while true
     * would append; for example, 3 existing rows plus a 2-row reply give 2 rows with false and 5
     * with true. The list argument must be non-null because addAll throws on null.
     */
    private void initPxList(List<PxResult.ResultinfoBean> list, boolean loadMore) {
        if (!loadMore) {
            pxListData.clear();
        }

        pxListData.addAll(list);

        // The adapter is built only once, on the first successful load; later loads reuse it and
        // just notify it that the list changed.
        if (techerPxAdapter == null) {
            techerPxAdapter = new TecherPxAdapter(this, pxListData);
            lv_px_content.setAdapter(techerPxAdapter);
        } else {
            techerPxAdapter.notifyDataSetChanged();
        }
    }

    private void initHjList(List<HjResult.ResultinfoBean> list, boolean loadMore) {
        if (!loadMore) {
            hjListData.clear();
        }

        hjListData.addAll(list);

        if (techerHjAdapter == null) {
            techerHjAdapter = new TecherHjAdapter(this, hjListData);
            lv_hj_content.setAdapter(techerHjAdapter);
        } else {
            techerHjAdapter.notifyDataSetChanged();
        }
    }

    private void initZsList(List<ZsResult.ResultinfoBean> list, boolean loadMore) {
        if (!loadMore) {
            zsListData.clear();
        }

        zsListData.addAll(list);

        if (techerZsAdapter == null) {
            techerZsAdapter = new TecherZsAdapter(this, zsListData);
            lv_zs_content.setAdapter(techerZsAdapter);
        } else {
            techerZsAdapter.notifyDataSetChanged();
        }
    }

}
