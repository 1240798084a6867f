/*
 * Shows the personal details of someone looked up by a name passed in the starting intent. getData
 * sends that name to getPersonInfo; on success it fills the name and group views, keeps the
 * returned getStgh value as id, and only then calls getQyInfo, which fetches certificate text for
 * that id. Both requests run asynchronously, and their results are written straight into the
 * injected views. The two row listeners read id when clicked, so a click before the first response
 * arrives passes the initial empty string to PersonZsAct or TecherZzInfoAct.
 */
package com.vallerix.school.module.more.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.more.model.QyInfoResult;
import com.vallerix.school.module.more.model.SearchInfoResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

public class SearchPersonalInfoAct extends BaseActivity{
    /**
     * The caller must put the searched name under this key; getStringExtra returns null when the
     * extra is absent, and that value is passed to getPersonInfo unchanged.
     */
    public static String NAME="name";
    @ViewInject(R.id.rl_zz)
    private RelativeLayout rl_zz;
    @ViewInject(R.id.rl_zs)
    private RelativeLayout rl_zs;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_group)
    private TextView tv_group;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    private String name="";
    /**
     * Empty until getPersonInfo succeeds; it is then set from getStgh and used both for the
     * certificate request and for the two row clicks.
     */
    private String id="";

    @Override
    protected void initViews() {
        name=getIntent().getStringExtra(NAME);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("个人信息");
        // The request only starts here, so the listeners below are attached before any result can
        // arrive.
        getData();
        rl_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SearchPersonalInfoAct.this,PersonZsAct.class);
                intent.putExtra(PersonZsAct.ID,id);
                startActivity(intent);
            }
        });
        rl_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SearchPersonalInfoAct.this,TecherZzInfoAct.class);
                intent.putExtra(TecherZzInfoAct.ID,id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_personal_info;
    }

    private void getData(){
        HomeDataTool.getInstance().getPersonInfo(true, SearchPersonalInfoAct.this, name, new VolleyCallBack<SearchInfoResult>() {
            @Override
            public void loadSucceed(SearchInfoResult result) {
                // On an unsuccessful result only the prompt is shown, id stays empty and the
                // certificate request is never made.
                if (result.isSucc()){
                    id=result.getResultinfo().getStgh();
                    tv_name.setText(result.getResultinfo().getName());
                    tv_group.setText(result.getResultinfo().getBmmc());
                    // Called only from here, after id has been assigned, so the certificate lookup
                    // always uses the id from this response.
                    getQyInfo();
                }else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError err) {

            }
        });
    }
    private void getQyInfo(){
        HomeDataTool.getInstance().getTecherQyCertificate(true, SearchPersonalInfoAct.this, id, new VolleyCallBack<QyInfoResult>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void loadSucceed(QyInfoResult result) {
                if (result.isSucc()){
                    // Only the first entry is shown, with getQymc and getXxms joined with no
                    // separator: "A" and "B" display as "AB". An empty or null list leaves tv_info
                    // unchanged; only an unsuccessful response writes the fallback text.
                    if (result.getResultinfo()!=null&&result.getResultinfo().size()>0){
                        tv_info.setText(result.getResultinfo().get(0).getQymc()+result.getResultinfo().get(0).getXxms());
                    }
                }else {
                    tv_info.setText("无");
                }

            }

            @Override
            public void loadFailed(VolleyError err) {

            }
        });
    }
}
