/*
 * Shows a paged list of students for one building. initViews reads an id, a building number, a
 * building name and a sex value from the launching Intent, sets up the title bar, asks
 * HomeDataTool for page 1 and fills the two header texts. The request callback passes the returned
 * rows to initData. initData either replaces or appends to dataList, creates the
 * StayStudentAdapter on its first call and only notifies it afterwards. dataList is the one list
 * the adapter holds, so it is changed in place and never reassigned.
 */
package com.vallerix.school.module.home.act.mystudent;

import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.home.adapter.StayStudentAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.StayStudentInfoResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 住宿查询
 */

public class StayQueryAct extends BaseActivity {

    /**
     * Keys under which the launching Intent carries the values that initViews reads.
     */
    public static String ID = "id";
    public static String TOWERNUM = "towernum";
    public static String TOWERNAME = "towername";
    public static String SEX = "sex";
    /**
     * These start empty, but initViews overwrites them with getStringExtra, which yields null when
     * the caller did not put that extra.
     */
    private String id = "";
    private String towernum = "";
    private String towername = "";
    private String sex = "";

    @ViewInject(R.id.tv_tower)
    private TextView tv_tower;
    @ViewInject(R.id.tv_place)
    private TextView tv_place;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    private StayStudentAdapter adapter;

    /**
     * Shared by reference with the adapter, so initData must clear and add to this same list
     * rather than replace it.
     */
    private List<StayStudentInfoResult.ResultinfoBean> dataList = new ArrayList<>();

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        towernum = getIntent().getStringExtra(TOWERNUM);
        towername = getIntent().getStringExtra(TOWERNAME);
        sex = getIntent().getStringExtra(SEX);


        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("住宿查询");
        // Requests page 1 with isLoadMore false, so any rows already in dataList are replaced
        // rather than appended to.
        getData(1,false);

        tv_tower.setText(towernum);
        // Joins the building name and number with no separator; for example, name "East" and
        // number "3" give "East3".
        tv_place.setText(towername+towernum);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_stay_query;
    }

    private void getData(int page, boolean isLoadMore) {
        // Sends the building id, the page size from ConfigServerInterface.PAGECOUNT and the page
        // number, all as strings. A result whose isSucc is false shows the server's prompt text
        // instead of changing the list.
        HomeDataTool.getInstance().getTowerStudentInfolist(true, this,id,String.valueOf(ConfigServerInterface.PAGECOUNT),String.valueOf(page),"Y",new VolleyCallBack<StayStudentInfoResult>() {
            @Override
            public void loadSucceed(StayStudentInfoResult result) {
                if(result.isSucc()){
                    initData(result.getResultinfo(),isLoadMore);
                }else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * For example, a first call with 10 rows leaves 10 rows and creates the adapter; a later call
     * with isLoadMore true and 10 more rows gives 20 and only notifies the adapter.
     */
    private void initData(List<StayStudentInfoResult.ResultinfoBean> list, boolean isLoadMore) {
        if(!isLoadMore){
            dataList.clear();
        }
        dataList.addAll(list);
        // The adapter is built once, on the first data; later calls reuse it, because it already
        // holds dataList.
        if(adapter==null){
            adapter = new StayStudentAdapter(this,dataList);
            lv_content.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
