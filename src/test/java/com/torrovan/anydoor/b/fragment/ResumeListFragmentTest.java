/*
 * Logs in, switches MainActivity's pager to the résumé tab and checks the tab's status filter
 * before and after a résumé is passed and another rejected. The test has to set main and list
 * before it calls filter or audit, because both helpers read those two fields. audit opens the
 * first row's résumé and confirms an action. The test then waits for the new signup status in the
 * server store (1 for passed, 2 for rejected) before the next filter reads the list.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

/** The résumé tab filters by status; a résumé is passed and another rejected, and the filters then show them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ResumeListFragmentTest {
    /**
     * Set by the test once logged in; filter clicks its filter button.
     */
    private MainActivity main;
    /**
     * The résumé fragment's RecyclerView; filter reads names from it and audit opens its first
     * row.
     */
    private RecyclerView list;

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    /** Picks a status in the filter popup and returns the names listed; an earlier answer would land after it. */
    private List<String> filter(int option, int expected) {
        // Waits for all earlier answers first, so a slower earlier list load cannot replace the
        // filtered list after it is read.
        Screens.until("the earlier lists", TestServer::answered);
        main.findViewById(R.id.select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        List<String> names = new ArrayList<>();
        Screens.until(expected + " résumés", () -> {
            // Each poll runs 50 ms of main-looper time so posted list updates get applied, then
            // rebuilds the name list from scratch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            names.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                // Children without a name view are skipped, so only résumé rows are counted.
                if (name != null) names.add(name.getText().toString());
            }
            // Waits for the exact count; after the pass, for example, the untreated filter must
            // drop from two rows to one.
            return names.size() == expected;
        });
        return names;
    }

    /** Opens the résumé in the first row and confirms a button's question (left button 确认). */
    private void audit(int button) throws Exception {
        list.getChildAt(0).performClick();
        Activity resume = Screens.open(Screens.started());
        // A set adapter on the education list marks the résumé as loaded; tapping the action
        // button before that would have nothing loaded to act on.
        Screens.until("the résumé", () -> ((RecyclerView) resume.findViewById(R.id.rv_my_resume_edu)).getAdapter() != null);
        resume.findViewById(button).performClick();
        // On this screen's question the negative button is the one that confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void passAndRejectThenFilter() throws Exception {
        Screens.login("13900000001", "123456");
        main = (MainActivity) Screens.open(Screens.started());
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The list is taken from the fragment's own view, not looked up by id on the activity.
            if (f instanceof ResumeListFragment) list = f.getView().findViewById(R.id.recyclerView);
        }
        assertEquals(2, filter(R.id.untreated, 2).size());
        // Kept so the check after the audit can prove the logged-in user's status did not change.
        String status = MyApplication.getInstance().getUserInfo().status;
        audit(R.id.resume_finish);
        // The résumé's status is the applicant's, not the logged-in user's.
        assertEquals(status, MyApplication.getInstance().getUserInfo().status);
        Screens.until("the pass", () -> "1".equals(TestServer.store().find("signups", "id", "401").get("status").getAsString()));
        assertEquals("[吴磊]", filter(R.id.untreated, 1).toString());
        audit(R.id.resume_unfinish);
        Screens.until("the rejection", () -> "2".equals(TestServer.store().find("signups", "id", "402").get("status").getAsString()));

        // After the pass and the rejection, each filter shows only the résumés it matches.
        assertEquals("[晨晨, 孙浩]", filter(R.id.finish, 2).toString());
        assertEquals("[吴磊]", filter(R.id.unfinish, 1).toString());
    }
}
