/*
 * Displays one teacher's profile for the id passed in the intent: the name and department text
 * come from one request, and a summary line comes from a second, independent request. Two rows
 * open further screens, PersonZsAct and TecherZzInfoAct, and forward the same id so those screens
 * query the same person.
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
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

public class PersonalInfoAct extends BaseActivity {

    /**
     * Extra key for the teacher id; PersonalListAct fills it with the selected member's getStgh
     * value.
     */
    public static String ID = "id";

    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_group)
    private TextView tv_group;
    @ViewInject(R.id.rl_zs)
    private RelativeLayout rl_zs;   //证书
    @ViewInject(R.id.rl_zz)
    private RelativeLayout rl_zz;   //资质
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.iv_certificate_detail_right_row)
    private ImageView iv_certificate_detail_right_row;
    @ViewInject(R.id.tv_moeny)
    private TextView tv_moeny;
    @ViewInject(R.id.iv_aptitude_detail_right_row)
    private ImageView iv_aptitude_detail_right_row;

    /**
     * Shared by both requests and both click handlers; it becomes null if the extra is missing.
     */
    private String id = "";

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("个人信息");

        getData();
        getQyInfo();

        rl_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoAct.this,PersonZsAct.class);
                // Forwarding id under PersonZsAct.ID lets that screen fetch the certificate, hj
                // and px data for this same teacher.
                intent.putExtra(PersonZsAct.ID,id);
                startActivity(intent);
            }
        });

        rl_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //资质
                Intent intent = new Intent(PersonalInfoAct.this,TecherZzInfoAct.class);
                intent.putExtra(TecherZzInfoAct.ID,id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_personal_info;
    }

    /**
     * 老师信息
     */
    private void getData() {
        HomeDataTool.getInstance().getTecherInfo(true, this, id, new VolleyCallBack<TecherInfoResult>() {
            @Override
            public void loadSucceed(TecherInfoResult result) {
                // On success, the name and getBmmc values fill the two header fields; otherwise
                // the server's prompt text is shown as a short tip and the fields stay unchanged.
                if (result.isSucc()) {
                    tv_name.setText(result.getResultinfo().getName());
                    tv_group.setText(result.getResultinfo().getBmmc());
                }else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            // A network failure is ignored, which leaves the header fields unchanged.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * 个人信息
     */
    private void getQyInfo() {
        HomeDataTool.getInstance().getTecherQyCertificate(true, this, id, new VolleyCallBack<QyInfoResult>() {
            @Override
            public void loadSucceed(QyInfoResult result) {
                if (result.isSucc()) {
                    // Only the first entry is used, and its getQymc and getXxms values are joined
                    // with no separator. A successful but null or empty list leaves tv_info
                    // untouched, while an unsuccessful result sets it to 无.
                    if (result.getResultinfo() != null && result.getResultinfo().size() > 0) {
                        tv_info.setText(result.getResultinfo().get(0).getQymc() + result.getResultinfo().get(0).getXxms());
                    }
                } else {
                    tv_info.setText("无");
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
