/*
 * Shows the qualifications of the person whose id comes in the intent: a title text from
 * getTecherInfo and a list from getTecherAotitude. initViews starts both requests together;
 * neither waits for the other, and a failed one leaves its part empty. A tap on each icon expands
 * or collapses its part, and zcFlag and zgzFlag hold whether each part is open.
 */
package com.vallerix.school.module.more.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TecherInfoResult;
import com.vallerix.school.module.more.adapter.TecherZzAdapter;
import com.vallerix.school.module.more.model.AotitudeResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TecherZzInfoAct extends BaseActivity {

    @ViewInject(R.id.iv_zc)
    private ImageView iv_zc;
    @ViewInject(R.id.tv_zhicheng)
    private TextView tv_zhicheng;
    @ViewInject(R.id.iv_zgz)
    private ImageView iv_zgz;
    @ViewInject(R.id.lv_zgz_content)
    private ReviewsListView lv_zgz_content;

    private TecherZzAdapter techerZzAdapter;
    /**
     * Intent extra key for the id sent with both requests.
     */
    public static String ID="id";
    private String id="";
    /**
     * Both start false, so the first tap on each icon shows its part and switches the icon to
     * icon_top.
     */
    private boolean zcFlag=false;
    private boolean zgzFlag=false;
    private List<AotitudeResult.ResultinfoBean> dataList=new ArrayList<>();

    @Override
    protected void initViews() {
        id=getIntent().getStringExtra(ID);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("资质");
        getData();
        getZgzInfo();
        iv_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips zcFlag and sets the icon and visibility from the new state, so
                // the icon and the text stay in step.
                if (!zcFlag){
                    zcFlag=true;
                    iv_zc.setImageResource(R.mipmap.icon_top);
                    tv_zhicheng.setVisibility(View.VISIBLE);
                }else{
                    zcFlag=false;
                    iv_zc.setImageResource(R.mipmap.icon_down);
                    tv_zhicheng.setVisibility(View.GONE);
                }
            }
        });

        iv_zgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same toggle as the title part, applied to the list.
                if (!zgzFlag){
                    zgzFlag=true;
                    iv_zgz.setImageResource(R.mipmap.icon_top);
                    lv_zgz_content.setVisibility(View.VISIBLE);
                }else{
                    zgzFlag=false;
                    iv_zgz.setImageResource(R.mipmap.icon_down);
                    lv_zgz_content.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_techer_zz_info;
    }

    private void getData(){
        HomeDataTool.getInstance().getTecherInfo(true, this, id, new VolleyCallBack<TecherInfoResult>() {
            @Override
            public void loadSucceed(TecherInfoResult result) {
                if (result.isSucc()){
                    // Only zwzc is shown; whether it is visible depends on the toggle, not on the
                    // load.
                    tv_zhicheng.setText(result.getResultinfo().getZwzc());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    private void getZgzInfo(){
        HomeDataTool.getInstance().getTecherAotitude(true, this, id, new VolleyCallBack<AotitudeResult>() {
            @Override
            public void loadSucceed(AotitudeResult result) {
                if (result.isSucc()){
                    // Passing false makes each response replace the list instead of adding to it.
                    initZgzList(result.getResultinfo(),false);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
    /**
     * Used only with isLoadMore false here, so dataList ends up holding just the latest response.
     */
    private void initZgzList(List<AotitudeResult.ResultinfoBean> list, boolean isLoadMore) {
        if (!isLoadMore) {
            dataList.clear();
        }
        dataList.addAll(list);
        // The adapter is built once over dataList and later only notified, so dataList must stay
        // the same list object.
        if (techerZzAdapter == null) {
            techerZzAdapter = new TecherZzAdapter(this, dataList);
            lv_zgz_content.setAdapter(techerZzAdapter);
        } else {
            techerZzAdapter.notifyDataSetChanged();
        }
    }
}
