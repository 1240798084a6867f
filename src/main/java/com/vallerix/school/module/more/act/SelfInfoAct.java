/*
 * Shows the current user's own details, using the id stored in preferences under "stgh". getData
 * and getQyInfo are started back to back and do not depend on each other, so either may finish
 * first; each writes only its own views. It reuses the act_personal_info layout, and its rows open
 * the same two screens as the search result screen, passing this stored id.
 */
package com.vallerix.school.module.more.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TecherInfoResult;
import com.vallerix.school.module.more.model.QyInfoResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.views.annotation.ViewInject;

public class SelfInfoAct extends BaseActivity{
    @ViewInject(R.id.rl_zz)
    private RelativeLayout rl_zz;
    @ViewInject(R.id.rl_zs)
    private RelativeLayout rl_zs;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_group)
    private TextView tv_group;
    @ViewInject(R.id.tv_moeny)
    private TextView tv_moeny;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.iv_certificate_detail_right_row)
    private ImageView iv_certificate_detail_right_row;
    @ViewInject(R.id.iv_aptitude_detail_right_row)
    private ImageView iv_aptitude_detail_right_row;
    private String id="";

    @Override
    protected void initViews() {
        // Falls back to an empty string when nothing is stored, and that empty id is then used by
        // both requests and both row clicks.
        id= PreferenceHelper.getString("stgh","");
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("我的信息");
        // Unlike the search screen, the certificate request does not wait for this one, because id
        // is already known.
        getData();
        getQyInfo();
        rl_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelfInfoAct.this,PersonZsAct.class);
                intent.putExtra(PersonZsAct.ID,id);
                startActivity(intent);
            }
        });
        rl_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelfInfoAct.this,TecherZzInfoAct.class);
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
        HomeDataTool.getInstance().getTecherInfo(true, SelfInfoAct.this, id, new VolleyCallBack<TecherInfoResult>() {
            @Override
            public void loadSucceed(TecherInfoResult result) {
                // An unsuccessful result changes nothing and shows no prompt, so the views keep
                // their layout text.
                if (result.isSucc()){
                    tv_name.setText(result.getResultinfo().getName());
                    tv_group.setText(result.getResultinfo().getBmmc());
                }
            }

            @Override
            public void loadFailed(VolleyError err) {

            }
        });
    }

    private void getQyInfo(){
        HomeDataTool.getInstance().getTecherQyCertificate(true, SelfInfoAct.this, id, new VolleyCallBack<QyInfoResult>() {
            @Override
            public void loadSucceed(QyInfoResult result) {
                if (result.isSucc()){
                    // Only the first entry's getQymc and getXxms are shown, joined directly. An
                    // empty or null list leaves tv_info unchanged.
                    if (result.getResultinfo()!=null&&result.getResultinfo().size()>0){
                        tv_info.setText(result.getResultinfo().get(0).getQymc()+result.getResultinfo().get(0).getXxms());
                    }

                }else {
                    // The fallback text is written only when the server reports failure, not when
                    // the list is empty.
                    tv_info.setText("无");
                }
            }

            @Override
            public void loadFailed(VolleyError err) {

            }
        });
    }
}
