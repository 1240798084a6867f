/*
 * Login screen. A click on tv_login checks that both fields are non-empty, then sends the trimmed
 * account and password through SelfDataTool. On a successful result the account data is stored via
 * AccountUtil and MainActivity is started. Otherwise the result's prompt or a network message is
 * shown.
 */
package com.vallerix.school.module.self.act;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.MainActivity;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.self.factory.SelfDataTool;
import com.vallerix.school.module.self.model.LoginResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.AccountUtil;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

/**
 * 登录
 */
public class LoginAct extends BaseActivity {
    @ViewInject(R.id.et_use_name)
    private EditText et_use_name;
    @ViewInject(R.id.et_pwd)
    private EditText et_pwd;
    @ViewInject(R.id.tv_login)
    private TextView tv_login;

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first empty field, so only one tip appears per click and
                // no request is sent until both fields have text.
                if (et_use_name.getText().toString().isEmpty()) {
                    Tips.instance.tipShort("请输入账号");
                    return;
                }
                if (et_pwd.getText().toString().isEmpty()) {
                    Tips.instance.tipShort("请输入密码");
                    return;
                }
                login();
            }
        });

    }

    private void login() {
        SelfDataTool.getInstance().login(true, this, et_use_name.getText().toString().trim(),
                et_pwd.getText().toString().trim(), new VolleyCallBack<LoginResult>() {
                    @Override
                    public void loadSucceed(LoginResult result) {
                        if (result.isSucc()) {
                            // The account is stored before MainActivity starts. finish() then
                            // removes this screen, so Back from the main screen does not return to
                            // login.
                            AccountUtil.getInstance().updateUserInfo(result);
                            startActivity(new Intent(LoginAct.this, MainActivity.class));
                            finish();
                        } else {
                            // A result that is not successful shows its own promptinfo text. The
                            // generic network message is used only in loadFailed.
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        Tips.instance.tipShort("网络异常，请检查网络");
                    }
                });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_login;
    }


}
