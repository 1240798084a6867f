/*
 * Lists the audit-application categories fetched once on startup, built from the dbsymx entries of
 * the response. Tapping a row opens AuditListAct with that entry's lcbh as ID and lcmc as TITLE. A
 * failed request is ignored, so the list simply stays empty.
 */
package com.vallerix.school.module.more.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.more.adapter.AuditApplyAdapter;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.module.more.model.AuditApplyResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * .审核申请记录
 */
public class AuditApplyAct extends BaseActivity{
    private AuditApplyAdapter adapter;
    @ViewInject(R.id.lv_content)
    private ListView lv_content ;
    private List<AuditApplyResult.ResultinfoBean.DbsymxBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("审核申请");
        showTitleLeftBtn();
        getData();

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions map directly onto dataList because the adapter is built over this same
                // list.
                AuditApplyResult.ResultinfoBean.DbsymxBean item = dataList.get(position);
                Intent intent = new Intent(AuditApplyAct.this,AuditListAct.class);
                intent.putExtra(AuditListAct.ID,item.getLcbh());
                intent.putExtra(AuditListAct.TITLE,item.getLcmc());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        MoreDataTool.getInstance().getAuditApplyList(true, this, new VolleyCallBack<AuditApplyResult>() {
            @Override
            public void loadSucceed(AuditApplyResult result) {
                if (result.isSucc()) {
                    // loadMore is always false here, so each successful load replaces the list
                    // instead of appending to it.
                    initData(result.getResultinfo().getDbsymx(), false);
                }
            }

            // Failures show nothing and leave the current list unchanged.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_audit_apply;
    }

    /**
     * With loadMore false the old rows are cleared first. The adapter is created once over
     * dataList, so later loads only need to change the list and call notify.
     */
    private void initData(List<AuditApplyResult.ResultinfoBean.DbsymxBean> list, boolean loadMore) {
        if (!loadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (adapter == null) {
            adapter = new AuditApplyAdapter(AuditApplyAct.this, dataList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
