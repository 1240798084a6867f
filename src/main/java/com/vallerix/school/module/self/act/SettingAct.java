/*
 * Settings screen that shows the app version and, on tv_exit, a confirmation dialog for logging
 * out. Confirming clears the stored account via AccountUtil, posts ExitLoginEvent(true) on the
 * default EventBus and finishes the screen.
 */
package com.vallerix.school.module.self.act;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aries.ui.widget.alert.UIAlertView;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.self.model.ExitLoginEvent;
import com.vallerix.school.utils.AccountUtil;
import com.vallerix.school.utils.StringUtils;
import com.vallerix.school.views.annotation.ViewInject;

import de.greenrobot.event.EventBus;

public class SettingAct extends BaseActivity {
    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    @ViewInject(R.id.tv_exit)
    private TextView tv_exit;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("设置");
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIAlertView uiAlertView = new UIAlertView(SettingAct.this);
                uiAlertView.setMessage("确定要退出登录？", Gravity.CENTER);
                uiAlertView.setMinHeight(200);
                // Each button gets its own listener from delListener. The listener decides by
                // button id, so only the positive button acts.
                uiAlertView.setNegativeButton("取消", delListener());
                uiAlertView.setPositiveButton("确定", delListener());
                uiAlertView.show();
            }
        });

        tv_version.setText("当前版本号:V " + StringUtils.getLocalVersionName(this));
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_setting;
    }

    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int button) {
                // Only BUTTON_POSITIVE has a case. The negative button and any other id fall
                // through the switch with no effect.
                switch (button) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        // The account is cleared before ExitLoginEvent is posted, so any
                        // subscriber running during the post sees the state left by clearUserInfo.
                        AccountUtil.getInstance().clearUserInfo();
                        EventBus.getDefault().post(new ExitLoginEvent(true));
                        finish();
                        break;
                    }
                    // 取消按钮不做点击响应
                }
            }
        };
    }

}
