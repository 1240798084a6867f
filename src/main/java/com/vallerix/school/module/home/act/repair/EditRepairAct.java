/*
 * Edits an existing repair request identified by the ID extra. initViews starts two independent
 * requests: one for the category list used by the picker, and one for the record's detail, which
 * prefills category, place and content and sets the category id. Picking a category works as in
 * AddRepairAct, through typeList, resultinfoData and getType. The right title button validates the
 * form and sends it through the same addRepair call, with the record id in place of the empty
 * first argument.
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
import com.vallerix.school.module.home.model.RepairDetailResult;
import com.vallerix.school.module.home.model.RepairTypeResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class EditRepairAct extends BaseActivity  {

    @ViewInject(R.id.et_type)
    private EditText et_type;
    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;
    @ViewInject(R.id.et_place)
    private EditText et_place;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    /**
     * Category id sent on save. It starts empty and is set by the detail response, then again by
     * each pick whose name matches.
     */
    private String type = "";
    /**
     * Intent extra keys the starting activity uses for the record id and its status.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    private List<String> typeList = new ArrayList<>();
    private List<RepairTypeResult.ResultinfoBean> resultinfoData = new ArrayList<>();
    private String id = "";
    private String status="";

    @Override
    protected void initViews() {
        // A missing ID extra gives null here, and that null is what getData and the save request
        // receive.
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);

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
        // Neither reply handler reads what the other writes, so the form fills correctly whichever
        // reply comes back first.
        getData(id);
    }
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_etid_repair;
    }
    //提交报修
    private void submitRepair() {
        // Same checks in the same order as AddRepairAct.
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
        // Passes id where AddRepairAct passes an empty string; the other arguments match it. A
        // successful reply shows 修改成功 and closes the screen; an unsuccessful one shows the
        // server's prompt and keeps the form open.
        HomeDataTool.getInstance().addRepair(true, this, id, type,
                et_content.getText().toString().trim(),
                et_place.getText().toString().trim(), "0",
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        if (result.isSucc()) {
                            Tips.instance.tipShort("修改成功");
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

    // 获取报修类别
    private void getRepairTypeList() {
        HomeDataTool.getInstance().getRepairTypeList(true, this, new VolleyCallBack<RepairTypeResult>() {
            @Override
            public void loadSucceed(RepairTypeResult result) {
                if (result.isSucc()) {
                    // Names go to typeList and entries go to resultinfoData in the same loop
                    // order, so a picker index and a getType lookup refer to the same category.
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
     * The parameter shadows the id field and receives the same value. On an unsuccessful reply or
     * a failure the form stays empty and type keeps its value.
     */
    private void getData(String id) {
        HomeDataTool.getInstance().getRepairDetail(true, this, id, new VolleyCallBack<RepairDetailResult>() {
            @Override
            public void loadSucceed(RepairDetailResult result) {
                if (result.isSucc()) {
                    // The stored category prefills the form, so an unchanged save keeps it.
                    tv_type_title.setText(result.getResultinfo().getBxfl().getName());
                    et_place.setText(result.getResultinfo().getWxdd());
                    et_content.setText(result.getResultinfo().getBxnr());
                    // type is taken from the stored category directly, so saving works even if the
                    // category list never loads.
                    type = result.getResultinfo().getBxfl().getId();
                    et_type.setText(result.getResultinfo().getBxfl().getName());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
    //选择保修类别
    private void showRepairType() {
        // Built on each tap from the current typeList. Only options1 is read, and tapping outside
        // does not close the picker.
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
    /**
     * Linear search by name. The last match wins, and with no match type keeps its current value.
     */
    private void getType(String name) {
        for (int x = 0; x < resultinfoData.size(); x++) {
            if (name.equals(resultinfoData.get(x).getName())) {
                type = resultinfoData.get(x).getId();
            }
        }
    }
}
