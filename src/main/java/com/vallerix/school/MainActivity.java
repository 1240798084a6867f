/*
 * Runs the app's main screen: a four-tab bottom bar whose taps switch which fragment is visible in
 * one container. onCreate registers the activity on the default EventBus, starts copying a bundled
 * database out of assets, reports the device to the server, and then fills the tab bar with either
 * the teacher set or the student set, as AccountUtil decides. The first display and every tab tap
 * go through toChildFragment, which hides each attached fragment and then adds or shows the one
 * for the requested tag. Later EventBus events either close the screen on logout or update the
 * unread badge on the message tab.
 */
package com.vallerix.school;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.brarafen.tabbar.NavMenuLayout;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.fragment.HomeFrg;
import com.vallerix.school.module.more.frg.MoreFrg;
import com.vallerix.school.module.msg.frg.MsgFrg;
import com.vallerix.school.module.msg.model.UnpdateTipsEvent;
import com.vallerix.school.module.self.act.LoginAct;
import com.vallerix.school.module.self.fragment.SelfFrg;
import com.vallerix.school.module.self.model.ExitLoginEvent;
import com.vallerix.school.module.timetable.fra.TimeTableFrg;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.AccountUtil;
import com.vallerix.school.utils.DimensUtil;
import com.vallerix.school.utils.ExitUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Each pair of icon arrays and each label array is read by tab position, so entry i of the
     * normal icons, the selected icons and the labels all describe tab i. Index 2 is the More tab
     * in the teacher set and the timetable tab in the student set.
     */
    private int[] iconResTecher = {R.mipmap.home_normal, R.mipmap.message_normal, R.mipmap.more_normal, R.mipmap.me_normal};//未选中图标数组
    private int[] iconResSelectedTecher = {R.mipmap.home_highlight, R.mipmap.meaage_highlight, R.mipmap.more_highlight, R.mipmap.me_highlight};//选中图标数组
    private String[] tabTextListTecher = {"首页", "消息", "更多", "个人中心"};//文字数组
    private int[] iconResStudent = {R.mipmap.home_normal, R.mipmap.message_normal, R.mipmap.icon_classschedule_normal, R.mipmap.me_normal};//未选中图标数组
    private int[] iconResSelectedStudent = {R.mipmap.home_highlight, R.mipmap.meaage_highlight, R.mipmap.icon_classschedule_selected, R.mipmap.me_highlight};//选中图标数组
    private String[] tabTextListStudent = {"首页", "消息", "课程表", "个人中心"};//文字数组
    private NavMenuLayout mNavMenuLayout;
    public static final String LOCATION_DB_NAME = "china_city2.db";

    // 主页导航
    public static final String FRAGMENT_TAG_HOME = "fragment_tag_home";
    // 消息
    public static final String FRAGMENT_TAG_MSG = "fragment_tag_msg";
    // 课程表
    public static final String FRAGMENT_TAG_TIMETABLE = "fragment_tag_TIMETABLE";
    // 个人中心
    public static final String FRAGMENT_TAG_SELF = "fragment_tag_self";
    // 更多
    public static final String FRAGMENT_TAG_MORE = "fragment_tag_more";
    /**
     * toChildFragment assigns this field at the start of each call, and hideAllFragments reads it,
     * so hideAllFragments must not run before toChildFragment has set it.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 注册
        EventBus.getDefault().register(this);

        mNavMenuLayout = (NavMenuLayout) findViewById(R.id.nav_layout);
        // 初始化地理位置信息数据库
        initFile(this);

        // 添加设备到列表
        addDeviceToken();

        //判断是否为教职工,是，显示更多
        if (AccountUtil.getInstance().isTecher()) {
            // The normal and selected text colours are the same value, so only the icon marks the
            // selection. Icons are 26dp square, converted to pixels for this screen.
            // setSelected(0) matches the home fragment that is shown right after.
            mNavMenuLayout.setIconRes(iconResTecher)
                    .setIconResSelected(iconResSelectedTecher)
                    .setTextRes(tabTextListTecher)
                    .setTextColor(Color.parseColor("#1A76D1"))
                    .setTextColorSelected(Color.parseColor("#1A76D1"))
                    .setIconSize(DimensUtil.dip2px(this, 26), DimensUtil.dip2px(this, 26))
                    .setSelected(0);
            toChildFragment(FRAGMENT_TAG_HOME);
            // Positions map to tags in array order. A position outside 0–3 leaves the current
            // fragment on screen.
            mNavMenuLayout.setOnItemSelectedListener(new NavMenuLayout.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    if (position == 0) {
                        toChildFragment(FRAGMENT_TAG_HOME);
                    } else if (position == 1) {
                        toChildFragment(FRAGMENT_TAG_MSG);
                    } else if (position == 2) {
                        toChildFragment(FRAGMENT_TAG_MORE);
                    } else if (position == 3) {
                        toChildFragment(FRAGMENT_TAG_SELF);
                    }
                }
            });
        } else {
            // The setup matches the teacher branch except that it uses the student arrays, so
            // position 2 opens the timetable instead of More.
            mNavMenuLayout.setIconRes(iconResStudent)
                    .setIconResSelected(iconResSelectedStudent)
                    .setTextRes(tabTextListStudent)
                    .setTextColor(Color.parseColor("#1A76D1"))
                    .setTextColorSelected(Color.parseColor("#1A76D1"))
                    .setIconSize(DimensUtil.dip2px(this, 26), DimensUtil.dip2px(this, 26))
                    .setSelected(0);
            toChildFragment(FRAGMENT_TAG_HOME);
            mNavMenuLayout.setOnItemSelectedListener(new NavMenuLayout.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    if (position == 0) {
                        toChildFragment(FRAGMENT_TAG_HOME);
                    } else if (position == 1) {
                        toChildFragment(FRAGMENT_TAG_MSG);
                    } else if (position == 2) {
                        toChildFragment(FRAGMENT_TAG_TIMETABLE);
                    } else if (position == 3) {
                        toChildFragment(FRAGMENT_TAG_SELF);
                    }
                }
            });
        }
    }

    /**
     * 初始化从asset读取数据
     */
    public static void initFile(Context ctx) {
        // A non-empty file named location.db in the files directory is removed before the copy
        // starts. An empty or absent one is left as it is.
        File file = new File(ctx.getFilesDir(), "location.db");
        if (file.exists() && file.length() > 0) {
            file.delete();
        }
        // The copy runs on a background thread, so the database may not be in place yet when this
        // method returns.
        copyAssetFile(LOCATION_DB_NAME, ctx);
    }

    /**
     * 从asset读取数据
     */
    public static void copyAssetFile(final String filename, final Context ctx) {
        // The copy happens only when the target is missing or empty, so a file copied earlier is
        // kept across starts. For example, a 0-byte file left by an earlier run is treated as
        // missing and copied again.
        File file = new File(ctx.getFilesDir(), filename);
        if (!file.exists() || file.length() <= 0) {
            new Thread() {

                @Override
                public void run() {
                    AssetManager am = ctx.getAssets();
                    File file = new File(ctx.getFilesDir(), filename);
                    try (InputStream is = am.open(filename);
                         FileOutputStream fos = new FileOutputStream(file)) {
                        byte buffer[] = new byte[1024];
                        int len;
                        // read returns -1 at the end of the asset. Each pass writes only len
                        // bytes, so the last, shorter chunk is not padded: 2500 bytes go out as
                        // 1024, 1024 and 452.
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A partial copy is removed, so the next start copies the file again.
                        file.delete();
                    }

                }
            }.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity closes only on the back key, and only when ExitUtils.isExit(this) returns
        // true. super is not called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && ExitUtils.getInstance().isExit(this)) {
            finish();
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register call in onCreate, so the activity stops receiving events once its
        // window is detached.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳转到相应的Fragment
     */
    private void toChildFragment(String targetTag) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // All attached fragments are hidden first, so only the target is visible after the commit.
        hideAllFragments(ft);
        Fragment targetFrg = fragmentManager.findFragmentByTag(targetTag);
        // The lookup by tag lets a fragment be created once and reused. The first visit adds it to
        // R.id.container under its tag, and later visits only show it.
        if (fragmentManager.findFragmentByTag(targetTag) == null) {
            if (FRAGMENT_TAG_HOME.equals(targetTag)) {
                targetFrg = HomeFrg.getInstance();
            } else if (FRAGMENT_TAG_MSG.equals(targetTag)) {
                targetFrg = MsgFrg.getInstance();
            } else if (FRAGMENT_TAG_MORE.equals(targetTag)) {
                targetFrg = MoreFrg.getInstance();
            } else if (FRAGMENT_TAG_SELF.equals(targetTag)) {
                targetFrg = SelfFrg.getInstance();
            } else if (FRAGMENT_TAG_TIMETABLE.equals(targetTag)) {
                targetFrg = TimeTableFrg.getInstance();
            }
            ft.add(R.id.container, targetFrg, targetTag);
        } else {
            ft.show(targetFrg);
        }
        ft.commit();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for the matching event
     * type, so the UI work here needs no thread switch.
     */
    public void onEventMainThread(ExitLoginEvent event) {
        // On logout the main screen is finished and the login screen opens in its place.
        if (event.isExit()) {
            finish();
            Intent intent = new Intent(this, LoginAct.class);
            startActivity(intent);
        }
    }

    public void onEventMainThread(UnpdateTipsEvent event) {
        // Tab 1 is the message tab. A count of 3 shows the badge text "3", while zero or a
        // negative count hides the badge.
        if (event.getNoticeTips() > 0) {
            mNavMenuLayout.setMsg(1, String.valueOf(event.getNoticeTips()));
        } else {
            mNavMenuLayout.hideMsg(1);
        }
    }

    /**
     * 隐藏全部Fragment
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        // getFragments can return null or an empty list before anything has been added, and both
        // cases are skipped.
        List<Fragment> targetFrgLt = fragmentManager.getFragments();
        if (targetFrgLt != null && targetFrgLt.size() > 0) {
            for (Fragment frg : targetFrgLt) {
                transaction.hide(frg);
            }
        }
    }

    /**
     * 添加设备到设备列表
     */
    private void addDeviceToken() {
        // Registers this device with the server each time the activity is created. The callback
        // changes nothing in the UI on success or on failure.
        HomeDataTool.getInstance().addDevice(true, this, new VolleyCallBack<BaseResponse>() {

            @Override
            public void loadSucceed(BaseResponse result) {
                result.isSucc();
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

}
