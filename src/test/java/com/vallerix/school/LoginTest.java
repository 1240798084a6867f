/*
 * Drives the login screen under Robolectric: it types an account and password, clicks login, then
 * checks the result. The result is read from the next started activity, whether the screen is
 * finishing, the profile values saved through PreferenceHelper, the latest toast, and
 * AccountUtil's login flag. A fresh LoginAct is built before each test, so logIn always acts on
 * the current test's screen. The network test points https.proxyPort at a port that nothing
 * listens on. The last test sends a synthetic left-edge swipe to the login screen and to the
 * settings screen.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.vallerix.school.module.self.act.LoginAct;
import com.vallerix.school.module.self.act.SettingAct;
import com.vallerix.school.utils.AccountUtil;
import com.vallerix.school.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

/** Logging in at the portal stand-in. */
public class LoginTest extends PortalHarness {
    private LoginAct login;

    @Before
    public void openLogin() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test looks them up.
        login = Robolectric.buildActivity(LoginAct.class).setup().get();
    }

    /**
     * Fills both fields before the click, because the click reads them at that moment. The
     * empty-account test reads the toast right after this returns, with no wait, so that check
     * runs inside the click.
     */
    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.et_use_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void seedUserReachesMainScreenWithProfileStored() {
        // The seed account; its profile values, name, staff number, avatar path and role, are
        // expected in preferences once the main screen starts.
        logIn("teacher", "teacher123");
        assertEquals(MainActivity.class, next(login).getClass());
        assertTrue(login.isFinishing());
        assertEquals("teacher", PreferenceHelper.getString("loginName", ""));
        assertEquals("李明", PreferenceHelper.getString("name", ""));
        assertEquals("T0002", PreferenceHelper.getString("stgh", ""));
        assertEquals("upload/avatar/teacher.png", PreferenceHelper.getString("txdz", ""));
        assertEquals("教职工", PreferenceHelper.getString("role", ""));
    }

    @Test
    public void wrongPasswordShowsThePortalsPromptAndStays() {
        logIn("teacher", "admin123");
        // The portal's refusal comes back asynchronously, so the toast is awaited rather than read
        // at once.
        await("the portal's answer", () -> toast() != null);
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(AccountUtil.getInstance().isLogin());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAsking() {
        logIn("", "teacher123");
        assertEquals("请输入账号", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachablePortalShowsTheNetworkPrompt() throws Exception {
        // ServerSocket(0) takes a free port, and the try block closes it at once, which leaves a
        // port number with no listener; the login request routed there is expected to end in the
        // network prompt.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        logIn("teacher", "teacher123");
        await("the failed request", () -> toast() != null);
        assertEquals("网络异常，请检查网络", toast());
        assertFalse(AccountUtil.getInstance().isLogin());
    }

    /** A swipe from the left edge to the right closes a screen that allows it; the login screen doesn't. */
    @Test
    public void edgeSwipeClosesScreensThatAllowItButNotTheLoginScreen() {
        swipeRight(login);
        assertFalse(login.isFinishing());
        // The settings screen is built fresh and receives the same gesture, so the two screens
        // differ only in whether they allow the swipe.
        Activity setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        swipeRight(setting);
        assertTrue(setting.isFinishing());
    }

    /**
     * Sends one gesture at y=300 within 200 ms: down 2 px from the left edge, a move to half the
     * width, and up 2 px short of the right edge. On a 320-px-wide display that is x=2, 160, then
     * 318.
     */
    private static void swipeRight(Activity activity) {
        long now = SystemClock.uptimeMillis();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, width / 2f, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, width - 2, 300, 0));
    }
}
