/*
 * Robolectric test that logs a seeded enterprise account in against the test backend and opens the
 * company profile from the main screen's tab at index 3. It checks the header, the contacts and
 * comment lists, the map screen opened from the address, and the recruitments tab against seed
 * data. Each step waits with Screens.until, because HTTP answers arrive on real threads. The 3000
 * dp tall screen gives the RecyclerViews room to lay out their rows.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The enterprise "me" tab opens the company profile: intro, contacts, comments, the map, recruitments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CompanyDetailActivityTest {

    @Before
    public void seed() throws Exception {
        // Each test starts from the seed data with the app-side statics reset.
        TestServer.reset();
    }

    @Test
    public void profileShowsIntroContactsCommentsMapAndRecruitments() throws Exception {
        Screens.login("13900000001", "123456");
        // Screens.started waits until the login screen, on the server's answer, starts the main
        // screen.
        MainActivity main = (MainActivity) Screens.open(Screens.started());
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(3);
        main.findViewById(R.id.item_ente_detail).performClick();
        CompanyDetailActivity detail = (CompanyDetailActivity) Screens.open(Screens.started());
        TextView name = detail.findViewById(R.id.tv_company_name);
        // The name is filled only after the HTTP answer, so the test waits for it instead of
        // asserting at once.
        Screens.until("the profile", () -> name.length() > 0);
        assertEquals("上海远航电子制造有限公司", name.getText().toString());
        // Moves the main looper clock on by one second, so work posted with a delay runs before
        // the intro and contact list are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("电子元器件装配与检测，常年招聘普工与质检员。", ((TextView) detail.findViewById(R.id.tv_head_company_title)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_head_company)).getAdapter().getItemCount());
        RecyclerView comments = detail.findViewById(R.id.rv_fragment_company_detail);
        // Waits for both the item count and a laid-out row: the adapter can hold the items before
        // any row view exists for findViewById.
        Screens.until("the comments", () -> comments.getAdapter().getItemCount() >= 2
                && comments.findViewById(R.id.tv_item_company_comment_name) != null);
        assertEquals("郑爽", ((TextView) comments.findViewById(R.id.tv_item_company_comment_name)).getText().toString());

        detail.findViewById(R.id.tv_head_company_address).performClick();
        BaiduLocationActivity map = (BaiduLocationActivity) Screens.open(Screens.started());
        TextView place = (TextView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        // Only the prefix is checked: the address, then a newline, then the start of the latitude,
        // with more text after it.
        assertTrue(place.getText().toString().startsWith("上海市浦东新区张江路100号\n31.2035"));

        // rv_fragment exists only once the tab's fragment is created, hence the null check before
        // the count of 3 seeded recruitments.
        detail.findViewById(R.id.tv_company_detail_2).performClick();
        Screens.until("the recruitments", () -> detail.findViewById(R.id.rv_fragment) != null
                && ((RecyclerView) detail.findViewById(R.id.rv_fragment)).getAdapter().getItemCount() == 3);
    }
}
