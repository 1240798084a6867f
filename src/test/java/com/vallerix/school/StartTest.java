package com.vallerix.school;

import static org.junit.Assert.assertEquals;

import com.vallerix.school.module.self.act.LoginAct;

import org.junit.Test;

/** The splash opens the login screen or, for a stored user, the main screen. */
public class StartTest extends PortalHarness {

    @Test
    public void withoutStoredUserTheSplashOpensLogin() {
        assertEquals(LoginAct.class, startApp().getClass());
    }

    @Test
    public void withStoredUserTheSplashOpensMainScreen() {
        loginAs("admin");
        assertEquals(MainActivity.class, startApp().getClass());
    }
}
