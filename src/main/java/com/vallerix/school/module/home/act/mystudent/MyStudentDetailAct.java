/*
 * Loads one student's full record from the server and fills a long form of read-only text views
 * with it. initViews takes the student id from the intent, or from the serializable DATA bean when
 * no id was passed, and calls getData once. getData sends the request through HomeDataTool and, on
 * a successful result, copies each field of the response into its TextView. Most fields are shown
 * as text via TypeConverUtils.convertToString, coded flags are turned into 男/女 or 是/否 by comparing
 * with one literal, and the cph value is zero-padded.
 */
package com.vallerix.school.module.home.act.mystudent;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.StudentDetailResult;
import com.vallerix.school.module.home.model.TowerStudentResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.TypeConverUtils;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.DecimalFormat;

/**
 * Describe:我的学员详情
 */

public class MyStudentDetailAct extends BaseActivity {
    /**
     * Intent extra keys: ID carries the id string and DATA carries a serializable
     * TowerStudentResult.ResultinfoBean.
     */
    public static String ID = "id";
    public static String SEX = "sex";
    public static String DATA = "data";
    @ViewInject(R.id.tv_xsjg)
    private TextView tv_xsjg;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    @ViewInject(R.id.tv_zjhm)
    private TextView tv_zjhm;
    @ViewInject(R.id.tv_zjlx)
    private TextView tv_zjlx;
    @ViewInject(R.id.tv_gj)
    private TextView tv_gj;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.tv_email)
    private TextView tv_email;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_zymc)
    private TextView tv_zymc;
    @ViewInject(R.id.tv_bjmc)
    private TextView tv_bjmc;
    @ViewInject(R.id.tv_sfbd)
    private TextView tv_sfbd;
    @ViewInject(R.id.tv_xslb)
    private TextView tv_xslb;
    @ViewInject(R.id.tv_nianxian)
    private TextView tv_nianxian;
    @ViewInject(R.id.tv_jwxjh)
    private TextView tv_jwxjh;
    @ViewInject(R.id.tv_dzzch)
    private TextView tv_dzzch;
    @ViewInject(R.id.tv_xxxh)
    private TextView tv_xxxh;
    @ViewInject(R.id.tv_xjzt)
    private TextView tv_xjzt;
    @ViewInject(R.id.tv_sfzj)
    private TextView tv_sfzj;
    @ViewInject(R.id.tv_xsnj)
    private TextView tv_xsnj;
    @ViewInject(R.id.tv_xlcc)
    private TextView tv_xlcc;
    @ViewInject(R.id.tv_sfzx)
    private TextView tv_sfzx;
    @ViewInject(R.id.tv_rxrq)
    private TextView tv_rxrq;
    @ViewInject(R.id.tv_xjtszd)
    private TextView tv_xjtszd;
    @ViewInject(R.id.tv_jzzlx)
    private TextView tv_jzzlx;
    @ViewInject(R.id.tv_xsjhrxm)
    private TextView tv_xsjhrxm;
    @ViewInject(R.id.tv_jhrdh)
    private TextView tv_jhrdh;
    @ViewInject(R.id.tv_jtdh)
    private TextView tv_jtdh;
    @ViewInject(R.id.tv_txdz)
    private TextView tv_txdz;
    @ViewInject(R.id.tv_xjtszdmc)
    private TextView tv_xjtszdmc;
    @ViewInject(R.id.tv_yzbm)
    private TextView tv_yzbm;
    @ViewInject(R.id.tv_sydmc)
    private TextView tv_sydmc;
    @ViewInject(R.id.tv_bxms)
    private TextView tv_bxms;
    @ViewInject(R.id.tv_ksh)
    private TextView tv_ksh;
    @ViewInject(R.id.tv_ssly)
    private TextView tv_ssly;
    @ViewInject(R.id.tv_ssh)
    private TextView tv_ssh;
    @ViewInject(R.id.tv_sfzs)
    private TextView tv_sfzs;
    @ViewInject(R.id.tv_zszt)
    private TextView tv_zszt;
    @ViewInject(R.id.tv_cph)
    private TextView tv_cph;
    @ViewInject(R.id.tv_hkszd)
    private TextView tv_hkszd;
    @ViewInject(R.id.tv_mz)
    private TextView tv_mz;
    @ViewInject(R.id.tv_sfws)
    private TextView tv_sfws;
    /**
     * Id actually sent in the request; it starts empty and is replaced in initViews.
     */
    private String id = "";
    private String sex = "";
    /**
     * Bean from the DATA extra; it is null when the caller passed only ID, and whether it is
     * present also changes the request arguments in getData.
     */
    private TowerStudentResult.ResultinfoBean data;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("我的学员");
        showTitleLeftBtn();
        id = getIntent().getStringExtra(ID);
        data = (TowerStudentResult.ResultinfoBean) getIntent().getSerializableExtra(DATA);
        // When the ID extra is missing or empty, the id falls back to the bean's xjh, so a caller
        // must then pass DATA. For example, with ID absent and a DATA bean whose xjh is "A1", the
        // request uses "A1".
        if (id == null || id.isEmpty()) {
            id = data.getXjh();
        }
        getData(id);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_student_detail;
    }

    /**
     * 获取学员详情
     *
     * @param id 学籍号
     */
    private void getData(String id) {
        // The third argument is the id only when no DATA bean arrived, and an empty string
        // otherwise; the fourth argument is always the id.
        HomeDataTool.getInstance().getStudentInfo(true, this, data != null ? "" : id, id, new VolleyCallBack<StudentDetailResult>() {

            @Override
            public void loadSucceed(StudentDetailResult result) {
                // Views are filled only when the server reports success; otherwise every field
                // keeps the text from the layout.
                if (result.isSucc()) {
                    // Text fields pass their value to convertToString with 空缺 as the second
                    // argument, the same text the email branch below shows for a "null" value.
                    tv_xsjg.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getStjg(), "空缺"));
                    // Only the code "1" shows 男; "0", "2" or any other string shows 女. getStxb
                    // must not be null here, since equals is called on it.
                    if (result.getResultinfo().getXsjbxx().getStxb().equals("1")) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                    tv_zjhm.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getZjhm(), "空缺"));
                    tv_zjlx.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getZjlx(), "空缺"));
                    tv_gj.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getGjdq(), "空缺"));
                    tv_number.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getXjh(), "空缺"));
                    tv_info.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getZzmm(), "空缺"));
                    // The email is converted first and checked against the literal text "null", so
                    // a value stored as that word is shown as 空缺 rather than printed.
                    if (TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getDzxx(), "空缺").equals("null")) {
                        tv_email.setText("空缺");
                    } else {
                        tv_email.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getDzxx(), "空缺"));
                    }
                    tv_phone.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getYddh(), "空缺"));
                    tv_name.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getStxm(), "空缺"));
                    tv_name.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getStxm(), "空缺"));
                    tv_mz.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjbxx().getStmz(), "空缺"));
                    // This flag is read the other way round from most of the others: "0" shows 是
                    // and any other value shows 否.
                    if (result.getResultinfo().getXsxjxx().getSfbsjd().equals("0")) {
                        tv_sfbd.setText("是");
                    } else {
                        tv_sfbd.setText("否");

                    }
                    tv_xslb.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getXslb(), "空缺"));
                    tv_nianxian.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getStnx(), "空缺"));
                    tv_jwxjh.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getJwxjh(), "空缺"));
                    tv_dzzch.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getDzzch(), "空缺"));
                    tv_xxxh.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getStxh(), "空缺"));
                    tv_xjzt.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getXjzt(), "空缺"));
                    // Here and for sfzx below, "1" shows 是 and anything else shows 否.
                    if (result.getResultinfo().getXsxjxx().getSfzj().equals("1")) {
                        tv_sfzj.setText("是");
                    } else {
                        tv_sfzj.setText("否");
                    }

                    tv_xsnj.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getStnj(), "空缺"));
                    tv_bjmc.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getXzbmc(), "空缺"));
                    tv_xlcc.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getXlcc(), "空缺"));
                    if (result.getResultinfo().getXsxjxx().getSfzx().equals("1")) {
                        tv_sfzx.setText("是");
                    } else {
                        tv_sfzx.setText("否");
                    }

                    tv_zymc.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getZymc(), "空缺"));
                    tv_rxrq.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsxjxx().getRxrq(), "空缺"));
                    tv_hkszd.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStHkszdz(), "空缺"));
                    tv_xjtszd.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStXjtszdz(), "空缺"));
                    tv_jzzlx.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStJzzlx(), "空缺"));
                    // For sfws, and for sfzs further down, "0" shows 否 and any other value shows
                    // 是, so a blank or unknown code reads as yes.
                    if (result.getResultinfo().getXsjtxx().getStSfws().equals("0")) {
                        tv_sfws.setText("否");
                    } else {
                        tv_sfws.setText("是");
                    }
                    tv_xsjhrxm.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStJhrxm(), "空缺"));
                    tv_jhrdh.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStJhrdh(), "空缺"));
                    tv_jtdh.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStJtdh(), "空缺"));
                    tv_txdz.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStTxdz(), "空缺"));
                    tv_xjtszdmc.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getXjtszdxzqh(), "空缺"));
                    tv_yzbm.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsjtxx().getStYzbm(), "空缺"));
                    // The remaining fields come from getXsrxksxx and getXszsxx; each nested getter
                    // must return an object for these calls to succeed.
                    tv_sydmc.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsrxksxx().getSydmc(), "空缺"));
                    tv_bxms.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsrxksxx().getStbxms(), "空缺"));
                    tv_ksh.setText(TypeConverUtils.convertToString(result.getResultinfo().getXsrxksxx().getStKsh(), "空缺"));
                    tv_ssly.setText(TypeConverUtils.convertToString(result.getResultinfo().getXszsxx().getSsly(), "空缺"));
                    tv_ssh.setText(TypeConverUtils.convertToString(result.getResultinfo().getXszsxx().getSsh(), "空缺"));
                    if (result.getResultinfo().getXszsxx().getSfzs().equals("0")) {
                        tv_sfzs.setText("否");
                    } else {
                        tv_sfzs.setText("是");
                    }

                    tv_zszt.setText(TypeConverUtils.convertToString(result.getResultinfo().getXszsxx().getZszt(), "空缺"));
                    // The "00" pattern pads to at least two digits: "5" becomes "05", "12" stays
                    // "12" and "123" stays "123".
                    DecimalFormat df = new DecimalFormat("00");
                    // An empty cph leaves tv_cph with its layout text. A non-empty value must be a
                    // decimal integer, or parseInt throws NumberFormatException. Leading zeros are
                    // dropped by parsing and restored only up to two digits, so "007" shows "07".
                    if (!result.getResultinfo().getXszsxx().getCph().isEmpty()) {
                        tv_cph.setText(df.format(Integer.parseInt(result.getResultinfo().getXszsxx().getCph())));
                    }
                }
            }

            // A failed request changes nothing on screen; the views keep their layout text.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
