package com.vallerix.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallerix.portal.PortalData;
import com.vallerix.portal.PortalServer;
import com.vallerix.school.module.self.model.LoginResult;
import com.vallerix.school.utils.AccountUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the portal stand-in (stubs/portal) answers the app's unchanged URLs
 * through the JVM's proxy settings, with its seed data reloaded before each test. It answers https
 * alone, so every test fails where the app sends a call over plain http.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalHarness {
    /** The longest a test waits for the app, in milliseconds. */
    protected static final long TIMEOUT_MS = 10000;

    @Before
    public void startPortal() throws Exception {
        PortalServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PortalServer.httpsProxyPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(PortalServer.httpsProxyPort()));
        System.setProperty("javax.net.ssl.trustStore", PortalServer.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", PortalServer.PASSWORD);
        PortalData.reset();
    }

    /** Logs a seed user in at the stand-in and stores the answer as LoginAct does. */
    protected static LoginResult loginAs(String loginName) {
        Map<String, String> p = new HashMap<>();
        p.put("loginName", loginName);
        p.put("password", PortalData.str(PortalData.find("users", "loginName", loginName), "password"));
        LoginResult result = new Gson().fromJson(PortalServer.call("pfw/login_app!dologin.action", p), LoginResult.class);
        AccountUtil.getInstance().updateUserInfo(result);
        return result;
    }

    /** Lets the main looper run (Volley answers and EventBus delivers there) until done holds; fails after TIMEOUT_MS. */
    protected static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another, then creates and shows that one as the system would. */
    protected static Activity next(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        await(from.getClass().getSimpleName() + " to start an activity", () -> shadow.peekNextStartedActivity() != null);
        return show(shadow.getNextStartedActivity());
    }

    /** Starts the app as a phone does, from the manifest's launcher activity; returns the screen after the splash. */
    protected static Activity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        return next(show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    protected static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (Tips), or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts on screen under root, in layout order (an empty field shows its hint). */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.isShown() && root instanceof TextView) {
            TextView tv = (TextView) root;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
