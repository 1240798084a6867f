/*
 * Shows a paged student list and opens MyStudentDetailAct with the tapped student's xsid. Rows are
 * loaded through HomeDataTool.getMyStudentByBoss. The first load runs only for certain stored
 * roles. Pull-to-refresh reloads page 1 and replaces dataList, while load-more requests page mPage
 * and appends to it. mPage advances only after a successful reply that has rows, and the refresh
 * layout's indicator is ended in both the success and failure callbacks.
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
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.utils.RefreshUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyStudentListFrg extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content_my_student)
    private ListView lv_content_my_student;

    /**
     * Created on the first successful load over dataList; later loads change dataList and notify
     * this adapter instead of creating another.
     */
    private MyStudentAdapter adapter;
    /**
     * Page that the next load-more asks for. It starts at 1 and getData raises it only after a
     * successful reply with rows, so once page 1 has loaded it is 2.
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

        // Only the initial load is gated here: it runs when the stored role (empty by default)
        // contains either of the two role names.
        String role = PreferenceHelper.getString("role", "");
        if (role.contains("超级管理员") || role.contains("学籍资助管理员"))
            getData(1,false);


        lv_content_my_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes dataList directly, the same list the adapter was built over.
                MyStudentResult.ResultinfoBean resultinfoBean = dataList.get(position);
                Intent intent = new Intent(getActivity(), MyStudentDetailAct.class);
                intent.putExtra(MyStudentDetailAct.ID,resultinfoBean.getXsid());
                getActivity().startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void getData(int page,final boolean isLoadMore) {
        // Requests ConfigServerInterface.PAGECOUNT rows of the given page, with the two empty
        // filters and the flag "Y". The callback appends the rows when isLoadMore is true and
        // replaces them otherwise.
        HomeDataTool.getInstance().getMyStudentByBoss(true, getActivity(), String.valueOf(ConfigServerInterface.PAGECOUNT), String.valueOf(page), "", "", "Y", new VolleyCallBack<MyStudentResult>() {
            @Override
            public void loadSucceed(MyStudentResult result) {
                if (result.isSucc()) {
                    initNoticeList(result.getResultinfo(), isLoadMore);
                    // An empty page leaves mPage unchanged, so the next load-more asks for the
                    // same page again, and the server's prompt is shown.
                    if (result.getResultinfo().size() > 0) {
                        mPage++;
                    }else {
                        Tips.instance.tipShort(result.getPromptinfo());
                    }
                }else{
                    Tips.instance.tipShort(result.getPromptinfo());
                }
                // Ends whichever refresh or load-more indicator started this request.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(com.android.volley.VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void initNoticeList(List<MyStudentResult.ResultinfoBean> list, boolean loadMore) {
        // A refresh or first load replaces the rows; load-more keeps them and appends.
        if (!loadMore) {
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
        // Resetting mPage to 1 means the successful page-1 reply raises it to 2 for the next
        // load-more.
        getData(1,false);
        this.mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning true lets the layout stay in its load-more state until RefreshUtils.endLoading
        // runs in the callback.
        getData(mPage,true);
        return true;
    }
}
