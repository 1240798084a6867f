/*
 * Collects and submits a new repair request with a category, a place and a description. Categories
 * are fetched once, when the screen opens, into two lists kept in the same order: typeList holds
 * the names for the picker and resultinfoData holds the full entries. Picking a name shows it in
 * both category views and maps it back to its id through getType. The right title button validates
 * the three fields and sends them with that id.
 */
package com.vallerix.school.module.home.act.repair;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.RepairTypeResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AddRepairAct extends BaseActivity  {
    @ViewInject(R.id.et_type)
    private EditText et_type;
    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;
    @ViewInject(R.id.et_place)
    private EditText et_place;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    /**
     * Category id sent with the request. It stays empty until a pick finds a matching name in
     * resultinfoData.
     */
    private String type = "";
    /**
     * typeList and resultinfoData line up by index, because both are filled from the same response
     * in the same loop order.
     */
    private List<String> typeList = new ArrayList<>();
    private List<RepairTypeResult.ResultinfoBean> resultinfoData = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("报修申请");
        showTitleLeftBtn();
        showTitleRightBtn("完成", 0);
        getRepairTypeList();//获取报修类别
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRepair();
            }
        });
        et_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRepairType();
            }
        });
    }
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_add_repair;
    }

    //提交报修
    private void submitRepair() {
        // Checks run in order and stop at the first empty trimmed field, so only one hint shows
        // per tap. The category is checked by its shown text, not by the type field.
        if (et_type.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请选择报修类别");
            return;
        }
        if (et_place.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请输入维修地点");
            return;
        }
        if (et_content.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请输入报修内容");
            return;
        }
        // The empty first argument and the "0" are passed as given; EditRepairAct passes its
        // record id in that first slot. A successful reply closes the screen; an unsuccessful one
        // shows the server's prompt.
        HomeDataTool.getInstance().addRepair(true, this, "", type,
                et_content.getText().toString().trim(),
                et_place.getText().toString().trim(), "0",
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        if (result.isSucc()) {
                            Tips.instance.tipShort("申请成功请提交");
                            finish();
                        } else {
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });
    }

    //选择保修类别
    private void showRepairType() {
        // A new picker is built on every tap over the current typeList, so categories that arrive
        // later appear on the next tap. Only options1 is read, and tapping outside does not
        // dismiss the picker.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // With no categories loaded there is nothing to pick.
                if (typeList.isEmpty()) {
                    return;
                }
                String tx = typeList.get(options1);
                et_type.setText(tx);
                tv_type_title.setText(tx);
                getType(tx);
            }
        }).setTitleText("请选择报修类别").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(typeList);
        pvOptions.show();
    }

    // 获取报修类别
    private void getRepairTypeList() {
        HomeDataTool.getInstance().getRepairTypeList(true, this, new VolleyCallBack<RepairTypeResult>() {
            @Override
            public void loadSucceed(RepairTypeResult result) {
                if (result.isSucc()) {

                    List<RepairTypeResult.ResultinfoBean> resultinfo = result.getResultinfo();
                    for (int x = 0; x < resultinfo.size(); x++) {
                        typeList.add(resultinfo.get(x).getName());
                    }
                    resultinfoData.clear();
                    resultinfoData.addAll(resultinfo);
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
    /**
     * Linear search by name over resultinfoData. With duplicate names the last id wins, and with
     * no match type keeps its previous value.
     */
    private void getType(String name) {
        for (int x = 0; x < resultinfoData.size(); x++) {
            if (name.equals(resultinfoData.get(x).getName())) {
                type = resultinfoData.get(x).getId();
            }

        }
    }
}
