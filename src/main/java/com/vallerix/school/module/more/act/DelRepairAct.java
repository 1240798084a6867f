/*
 * Submits a closing record for one repair order. The user enters the damaged item and an estimated
 * price, which are joined and sent with the order id taken from the intent. A successful reply
 * shows a toast and closes the screen, and a server refusal shows the server's prompt.
 */
package com.vallerix.school.module.more.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

public class DelRepairAct extends BaseActivity {
    public static String WAITREPAIRID = "waitrepairid";
    private String waitrepairid = "";
    @ViewInject(R.id.et_goods)
    private EditText et_goods;
    @ViewInject(R.id.et_prince)
    private EditText et_prince;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("销单");
        waitrepairid = getIntent().getStringExtra(WAITREPAIRID);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, goods first, so only the first empty one is
                // reported. Input that is only whitespace counts as empty.
                if (et_goods.getText().toString().trim().isEmpty()) {
                    Tips.instance.tipShort("请输入损坏物品");
                } else if (et_prince.getText().toString().trim().isEmpty()) {
                    Tips.instance.tipShort("请维修估价");
                } else {
                    // Both trimmed values are joined with "$"; for example, "chair" and "50"
                    // become "chair$50".
                    String data = et_goods.getText().toString().trim() + "$" + et_prince.getText().toString().trim();
                    HomeDataTool.getInstance().delWaitRepair(true, DelRepairAct.this, waitrepairid, data, new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            if (result.isSucc()) {
                                Tips.instance.tipShort("操作成功");
                                finish();
                            } else {
                                Tips.instance.tipShort(result.getPromptinfo());
                            }
                        }

                        // A failed request shows nothing and leaves the screen open with the
                        // entered text.
                        @Override
                        public void loadFailed(VolleyError error) {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_delrepair;
    }

    private void delWairRepair() {
    }

}
