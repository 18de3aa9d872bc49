/*
 * Opens the profile from the "me" tab for the seeded supplier and edits it against a reset
 * TestServer. The main test types a name, picks a city from the picker dialog, saves, and checks
 * both the store and a freshly reloaded profile. The other test checks that a blank name is
 * refused locally. openProfile is also used by EditIdPhoneTest.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.widget.ItemTextView1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From "me", edit the name and city; the server stores them and the screen shows them after reload. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    /**
     * Opens the profile from the "me" tab's head image for 13800000001 and waits until the phone
     * field is filled, the sign that the user's data has loaded.
     */
    public static Activity openProfile() throws Exception {
        Activity edit = Screens.mine("13800000001", R.id.im_mine_head);
        Screens.until("the profile", () -> ((TextView) edit.findViewById(R.id.et_phone)).length() > 0);
        return edit;
    }

    @Test
    public void editsNameAndCity() throws Exception {
        Activity edit = openProfile();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张伟");
        // A one-element array lets the polling lambda hand the found dialog out.
        ViewGroup[] picker = new ViewGroup[1];
        // The address row is tapped again on each poll until a showing dialog whose content is a
        // LinearLayout with three children appears; that dialog is taken as the city picker.
        Screens.until("the city picker", () -> {
            Screens.tap(edit.findViewById(R.id.item_address));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View v = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
                if (d.isShowing() && v instanceof LinearLayout && ((ViewGroup) v).getChildCount() == 3) picker[0] = (ViewGroup) v;
            }
            return picker[0] != null;
        });
        ((NumberPicker) ((ViewGroup) picker[0].getChildAt(2)).getChildAt(1)).setValue(1);
        ((ViewGroup) picker[0].getChildAt(0)).getChildAt(2).performClick();
        // Setting the second wheel inside the picker's third child to 1 and tapping the third view
        // of its first child gives 浙江省 宁波市 on the address row.
        assertEquals("浙江省 宁波市", ((ItemTextView1) edit.findViewById(R.id.item_address)).getRightStr());
        Screens.tap(edit.findViewById(R.id.submit));
        Screens.until("the save", () -> "资料保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject u = TestServer.store().userByMobile("13800000001");
        assertEquals("张伟", u.get("real_name").getAsString());
        // The province is stored in the server's "city" field and the city in "district".
        assertEquals("浙江省", u.get("city").getAsString());
        assertEquals("宁波市", u.get("district").getAsString());

        // A new DetailActivity with the same extras reloads the profile from the server, so the
        // saved values are checked, not just the form's state.
        Activity again = Screens.open(new Intent(edit, DetailActivity.class).putExtras(edit.getIntent()));
        Screens.until("the reload", () -> ((TextView) again.findViewById(R.id.et_phone)).length() > 0);
        assertEquals("张伟", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("浙江省 宁波市", ((ItemTextView1) again.findViewById(R.id.item_address)).getRightStr());
    }

    @Test
    public void emptyNameIsCaught() throws Exception {
        Activity edit = openProfile();
        ((EditText) edit.findViewById(R.id.et_name)).setText(" ");
        Screens.tap(edit.findViewById(R.id.submit));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        // The blank name never reaches the server: the stored name is still empty after trim.
        assertFalse(TestServer.store().userByMobile("13800000001").get("real_name").getAsString().trim().length() > 0);
    }
}
