/*
 * Lets the user pick teachers to forward an article to, using the article id from the intent, and
 * sends the choice when the title's 完成 button is pressed. The whole teacher list is fetched in one
 * request without paging, and load-more is turned off. onClick collects the ids of checked entries
 * into a comma-separated string, calls saveZhuanFa, and closes the screen once the server reports
 * success.
 */
package com.vallerix.school.module.home.act.sendarticle;

import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.adapter.TecherAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TecherResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

// 选择转发人
public class SelectForwardAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    @ViewInject(R.id.lv_content)
    private ListView lv_content;

    private TecherAdapter adapter;

    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;

    private int mPage = 1;

    /**
     * Selection is read from each bean's isChecked flag when the button is pressed.
     */
    private List<TecherResult.ResultinfoBean> dataList = new ArrayList<>();

    public static String ID = "id";

    private String id = "";
    /**
     * Rebuilt from scratch in onClick on every press of the title button.
     */
    private String transPeopleList = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_list;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("发文转发");
        showTitleLeftBtn();
        // Text button with no icon (0); its click is handled in onClick.
        showTitleRightBtn("完成", 0);

        id = getIntent().getStringExtra(ID);

        initRefreshLayout();
        getData(1, false);

    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void getData(int page, final boolean isLoadMore) {

        // No page or page size is sent, so each response holds the full list.
        HomeDataTool.getInstance().getTecherList(true, this, new VolleyCallBack<TecherResult>() {
            @Override
            public void loadSucceed(TecherResult result) {
                if (result.isSucc()) {
                    initData(result.getResultinfo(), isLoadMore);
                    if (result.getResultinfo().size() > 0) {
                        mPage += 1;
                    } else {
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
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

    /**
     * A reload replaces the beans, so selections made on the old beans are not carried over.
     */
    private void initData(List<TecherResult.ResultinfoBean> list, boolean isLoadmore) {
        if (!isLoadmore) {
            dataList.clear();
        }

        dataList.addAll(list);
        if (adapter == null) {
            adapter = new TecherAdapter(this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns load-more off for this list.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front and replaces the whole list with fresh
        // data.
        getData(1, false);
        mPage = 1;
    }


    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the title's right button is handled below.
        super.onClick(v);
        if (v.getId() == R.id.public_title_right) {

            // Cleared first so repeated presses do not add the same ids again.
            transPeopleList = "";
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isChecked()) {
                    // Each checked id is followed by a comma. For example, checked ids 12 and 40
                    // build "12,40,".
                    transPeopleList = transPeopleList + dataList.get(i).getId() + ",";
                }
            }
            // nobody selected, nothing to forward
            if (transPeopleList.isEmpty()) {
                return;
            }

            // Drops the trailing comma, so "12,40," becomes "12,40". The string is non-empty here,
            // so length − 1 is never negative.
            HomeDataTool.getInstance().saveZhuanFa(true, this, id, transPeopleList.substring(0, transPeopleList.length() - 1), new VolleyCallBack<BaseResponse>() {
                @Override
                public void loadSucceed(BaseResponse result) {
                    if (result.isSucc()) {
                        Tips.instance.tipShort(result.getPromptinfo());
                        // The screen closes only on success; on failure the user stays with the
                        // current selection.
                        finish();
                    } else {
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    // A network failure shows a generic connection message and keeps the screen
                    // open.
                    Tips.instance.tipShort("网络异常，请检查网络");
                }
            });

        }
    }
}
