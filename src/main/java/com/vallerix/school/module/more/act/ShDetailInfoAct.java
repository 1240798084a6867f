/*
 * Lists the score detail entries returned by getSsWsDetail for the id passed in the intent.
 * getData sends that id and, on success, hands the entries to initData, which fills dataList and
 * binds it to an SsWsDetailAdapter. Failures and unsuccessful results leave the list unchanged,
 * and no message is shown.
 */
package com.vallerix.school.module.more.act;

import android.widget.ListView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.more.adapter.SsWsDetailAdapter;
import com.vallerix.school.module.more.model.SsWsDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ShDetailInfoAct extends BaseActivity{
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    /**
     * Intent key for the id sent to getSsWsDetail.
     */
    public static String ID="id";
    private SsWsDetailAdapter adapter;
    private String id="";
    private List<SsWsDetailResult.ResultinfoBean> dataList=new ArrayList<>();

    @Override
    protected void initViews() {
        id=getIntent().getStringExtra(ID);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("具体评分");
        getData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_detail_info;
    }

    private void getData(){
        HomeDataTool.getInstance().getSsWsDetail(true, ShDetailInfoAct.this, id, new VolleyCallBack<SsWsDetailResult>() {
            @Override
            public void loadSucceed(SsWsDetailResult result) {
                if (result.isSucc()){
                    // false makes initData replace the current entries instead of appending to
                    // them.
                    initData(result.getResultinfo(),false);
                }
            }

            @Override
            public void loadFailed(VolleyError err) {

            }
        });
    }

    /**
     * loadMore chooses between replacing (false) and appending (true); this class only ever passes
     * false.
     */
    private void initData(List<SsWsDetailResult.ResultinfoBean> list,boolean loadMore){
        if (!loadMore){
            dataList.clear();
        }
        dataList.addAll(list);
        // The first result creates the adapter over dataList; later results reuse it and only
        // notify it.
        if (adapter==null){
            adapter=new SsWsDetailAdapter(this,dataList);
            lv_content.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }
}
