/*
 * Shows a full-screen launch layout, waits two seconds on a background thread, then opens the main
 * screen if the account reports a login and the login screen otherwise, and closes itself.
 * onCreate sets up the window before setting content, then starts the timer thread. onDestroy
 * interrupts that thread, so a pending wait ends without navigation.
 */
package com.vallerix.school.module.home.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vallerix.school.MainActivity;
import com.vallerix.school.R;
import com.vallerix.school.module.self.act.LoginAct;
import com.vallerix.school.utils.AccountUtil;

/**
 * function:启动页
 */
public class SplashAct extends Activity {
    Thread splashTimer = new Thread() {
        public void run() {
            // Milliseconds. The sleep blocks only this worker thread, so the layout stays
            // responsive meanwhile.
            int WAITING_TIME = 2000;     //延迟时间可以在此修改
            try {
                sleep(WAITING_TIME);
                // 判断是否已经登陆
                if (AccountUtil.getInstance().isLogin()) {
                    Intent intent = new Intent(SplashAct.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SplashAct.this, LoginAct.class));
                }

                // finish runs only after a start call, so back navigation does not return to the
                // splash once the next screen is requested.
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature is rejected once content
        // has been added.
        hideView();
        setContentView(R.layout.act_splash);
        splashTimer.start();
    }

    @Override
    protected void onDestroy() {
        // A splash closed during the wait opens no screen.
        splashTimer.interrupt();
        super.onDestroy();
    }

    private void hideView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Each setSystemUiVisibility call replaces the whole flag set, so this combined value is
        // the one that stays in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
