/*
 * Checks MainActivity after a teacher login: the four bottom-bar tab labels, switching between
 * their fragments, the unread badge on the second tab, and leaving with Back. The tab test first
 * waits for a devices record for teacher in PortalData, which shows that starting the main screen
 * reports the device to the portal. Fragments are checked through the support FragmentManager.
 * Exactly one may be visible at a time, and going back to the home tab must return the same
 * instance. The badge test edits the seeded messages before login, so the screen's first count is
 * known.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallerix.portal.PortalData;
import com.vallerix.school.module.home.fragment.HomeFrg;
import com.vallerix.school.module.more.frg.MoreFrg;
import com.vallerix.school.module.msg.act.MsgDetailAct;
import com.vallerix.school.module.msg.frg.MsgFrg;
import com.vallerix.school.module.self.fragment.SelfFrg;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's tabs, its device call, the 消息 badge and Back to leave. */
public class MainScreenTest extends PortalHarness {

    /** The unread badge of the 消息 tab. */
    static TextView badge(MainActivity main) {
        // Child 1 of nav_layout is the second tab, whose label the tab test checks in order.
        ViewGroup nav = main.findViewById(R.id.nav_layout);
        return nav.getChildAt(1).findViewById(com.brarafen.tabbar.R.id.tv_unred_num);
    }

    @Test
    public void tabsSwitchFragmentsAndTheDeviceCallReachesThePortal() {
        loginAs("teacher");
        MainActivity main = (MainActivity) startApp();
        await("the device call", () -> PortalData.find("devices", "loginName", "teacher") != null);
        ViewGroup nav = main.findViewById(R.id.nav_layout);
        List<String> labels = new ArrayList<>();
        // Reads each tab's label view, in bar order, so the list comparison also checks the order.
        for (int i = 0; i < nav.getChildCount(); i++) {
            labels.add(((TextView) nav.getChildAt(i).findViewById(com.brarafen.tabbar.R.id.tv_text)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "消息", "更多", "个人中心"), labels);

        Class<?>[] tabs = {HomeFrg.class, MsgFrg.class, MoreFrg.class, SelfFrg.class};
        Fragment home = shownFragment(main, HomeFrg.class);
        // Visits tabs 1, 2 and 3 before tab 0, so the home fragment has been hidden and shown
        // again when its instance is compared.
        for (int tab : new int[]{1, 2, 3, 0}) {
            nav.getChildAt(tab).performClick();
            Fragment shown = shownFragment(main, tabs[tab]);
            if (tab == 0) {
                assertSame("the home tab is kept, not made again", home, shown);
            }
        }
        // Four fragments after visiting every tab means one per tab, with none created twice.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    /** Waits until exactly one fragment is visible and it is of the given type. */
    private static Fragment shownFragment(MainActivity main, Class<?> type) {
        // The list lives outside the condition and is cleared on each check, so after the wait it
        // holds what the last, passing check saw.
        List<Fragment> shown = new ArrayList<>();
        await(type.getSimpleName() + " to show", () -> {
            shown.clear();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown.add(f);
                }
            }
            return shown.size() == 1 && type.isInstance(shown.get(0));
        });
        // Safe to index because the wait only ends when the list holds exactly one fragment.
        return shown.get(0);
    }

    @Test
    public void badgeHidesWhenTheLastUnreadMessageIsRead() {
        // Marks every message to teacher as read except id 8, so the badge should start at exactly
        // 1.
        for (JsonObject m : PortalData.filter("znxx", "xxjsr", "teacher")) {
            if (!PortalData.str(m, "xxid").equals("8")) {
                m.addProperty("sfyy", "1");
            }
        }
        loginAs("teacher");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the badge to show 1", () -> badge(main).isShown() && badge(main).getText().toString().equals("1"));

        // Opening the detail of message 8 is what is expected to make the badge disappear.
        show(new Intent(main, MsgDetailAct.class).putExtra(MsgDetailAct.ID, "8"));
        await("the badge to hide", () -> badge(main).getVisibility() == View.GONE);
    }

    @Test
    public void backOncePromptsAndTwiceWithinTwoSecondsCloses() {
        loginAs("teacher");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());

        // Moving the main looper's clock 2100 ms forward takes the next press outside the
        // two-second window, so it counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("a second press after two seconds only prompts again", main.isFinishing());

        // 500 ms after the last prompt falls inside the window, so this press closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
