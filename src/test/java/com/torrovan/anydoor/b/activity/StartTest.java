/*
 * Starts from a reset TestServer with the splash screen, which on a first open starts the guide.
 * The test moves the guide's pager to its third page and taps that page's visible button, which
 * must start LoginActivity. A second splash start then goes straight to login.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The version check passes, the first open shows the guide, its last page leads to login; later opens go to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @Test
    public void firstOpenShowsGuideThenLogin() throws Exception {
        Robolectric.setupActivity(SplashActivity.class);
        GuideActivity guide = (GuideActivity) Screens.open(Screens.started());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Item index 2 is the third guide page, the one whose button leads on.
        pager.setCurrentItem(2);
        // getChildAt(2) assumes the pager holds all three pages as children; the button on that
        // page must be visible.
        View last = pager.getChildAt(2).findViewById(R.id.btn_guide);
        assertEquals(View.VISIBLE, last.getVisibility());
        last.performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());

        // The second splash start must skip the guide, since the first open has now been recorded.
        Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());
    }
}
