/*
 * Base screen that places every subclass layout under a shared title bar with a back button, a
 * title and an optional right button. onCreate first sets the title layout, then inflates the
 * subclass layout into the content area and fills the @ViewInject fields. It registers with
 * EventBus only if the subclass has onEvent methods, and it calls initViews last; onDestroy
 * unregisters. An optional left-edge swipe, checked in dispatchTouchEvent, closes the screen.
 */
package com.vallerix.school.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallerix.school.R;
import com.vallerix.school.utils.DimensUtil;

import de.greenrobot.event.EventBus;

/**
 * Activity基类：自带标题栏（返回、标题、右侧按钮），标题栏下加载getChildInflateLayout()，
 * 注入@ViewInject控件后调用initViews()
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected View public_title_right;
    protected TextView tv_public_title_right;
    private ImageView iv_public_title_right;
    private TextView tv_public_title_left;
    private TextView tv_public_title_middle;
    private boolean swipeBackEnable;
    private float swipeDownX = -1;

    /**
     * Return 0 to keep only the title bar with an empty content area.
     */
    protected abstract int getChildInflateLayout();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_title);
        tv_public_title_left = (TextView) findViewById(R.id.tv_public_title_left);
        tv_public_title_middle = (TextView) findViewById(R.id.tv_public_title_middle);
        public_title_right = findViewById(R.id.public_title_right);
        tv_public_title_right = (TextView) findViewById(R.id.tv_public_title_right);
        iv_public_title_right = (ImageView) findViewById(R.id.iv_public_title_right);
        tv_public_title_left.setOnClickListener(this);
        if (getChildInflateLayout() != 0) {
            // The layout is attached directly into public_content, so the injection below can find
            // the subclass's views.
            getLayoutInflater().inflate(getChildInflateLayout(), (ViewGroup) findViewById(R.id.public_content), true);
        }
        // Fields are scanned from the subclass up to, but not including, BaseActivity, so the
        // title-bar fields declared here are never injected.
        ViewInjector.inject(this, getWindow().getDecorView(), BaseActivity.class);
        if (ViewInjector.hasEventMethods(this, BaseActivity.class)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void setTitleMiddleText(String title) {
        tv_public_title_middle.setText(title);
    }

    protected void showTitleLeftBtn() {
        tv_public_title_left.setVisibility(View.VISIBLE);
    }

    /**
     * 显示右侧按钮：text不为空时显示文字，iconRes不为0时显示图标，点击交给onClick
     */
    protected void showTitleRightBtn(String text, int iconRes) {
        public_title_right.setVisibility(View.VISIBLE);
        tv_public_title_right.setText(text);
        // A null or empty text hides the text view; an iconRes of 0 hides the icon and leaves the
        // old image untouched.
        tv_public_title_right.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            iv_public_title_right.setImageResource(iconRes);
        }
        iv_public_title_right.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        public_title_right.setOnClickListener(this);
    }

    /**
     * 开启后从屏幕左边缘向右滑动可关闭页面
     */
    protected void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A press within 20dp of the left edge arms the swipe by saving its x; any other
                // press disarms it with -1.
                swipeDownX = ev.getX() < DimensUtil.dip2px(this, 20) ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeDownX >= 0) {
                // Only the lift point is compared with the press. A swipe starting at x=10 on a
                // 1080-pixel-wide screen closes the page if it ends beyond x=370, because 360 is a
                // third of the width.
                boolean swiped = ev.getX() - swipeDownX > DimensUtil.getScreenWidth(this) / 3;
                swipeDownX = -1;
                if (swiped) {
                    finish();
                    // Returning true consumes the up event, so child views do not also treat it as
                    // a tap.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // The right button also sends its clicks here, but this class handles only the left back
        // button.
        if (v.getId() == R.id.tv_public_title_left) {
            finish();
        }
    }
}
