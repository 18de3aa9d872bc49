/*
 * Edits two profile items, each opened as a fragment pushed over the profile in the same activity.
 * The ID-card screen fills sex and birth date from the typed number, sends it, and writes it back
 * to the profile row. The mobile screen checks the new number, requests an SMS code, and submits a
 * change that the server stores as a pending request. Both tests start from
 * EditInfoTest.openProfile.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.widget.ItemTextView1;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ID-card number and a mobile change with an SMS code, both opened from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class EditIdPhoneTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    /** The view of the fragment on top (the profile screen stays below it in the same activity). */
    private static View top(Activity a) {
        // The last fragment the manager lists is taken as the top one; with no fragments at all,
        // size() - 1 is -1 and get throws.
        List<Fragment> all = ((AppCompatActivity) a).getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getView();
    }

    @Test
    public void idCardNumberComesBackToTheProfile() throws Exception {
        Activity edit = EditInfoTest.openProfile();
        Screens.tap(edit.findViewById(R.id.item_idcard));
        View id = top(edit);
        Screens.tap(id.findViewById(R.id.sub));
        // With the number empty, submitting is refused by toast before any request.
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) id.findViewById(R.id.et_name)).setText("110101199003071234");
        // Typing the number fills the other fields: digits 19900307 give 1990-03-07, and the odd
        // 17th digit 3 gives 男.
        assertEquals("男", ((TextView) id.findViewById(R.id.et_sex)).getText().toString());
        assertEquals("1990-03-07", ((TextView) id.findViewById(R.id.et_birth)).getText().toString());
        id.findViewById(R.id.sub).performClick();
        // Volley's thread sends the number before the main looper closes the ID screen (and cancels its requests)
        for (int i = 0; i < 1500 && !"110101199003071234".equals(TestServer.store().userByMobile("13800000001").get("id_card").getAsString()); i++) Thread.sleep(20);
        // Only now does the main looper run the answer, which closes the ID screen and writes the
        // number to the profile row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("110101199003071234", TestServer.store().userByMobile("13800000001").get("id_card").getAsString());
        assertEquals("110101199003071234", ((ItemTextView1) edit.findViewById(R.id.item_idcard)).getRightStr());
        // Closing the ID fragment must leave the profile activity open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void mobileChangeWithCode() throws Exception {
        Activity edit = EditInfoTest.openProfile();
        Screens.tap(edit.findViewById(R.id.phone));
        View phone = top(edit);
        // The change screen first shows the current mobile.
        assertEquals("13800000001", ((TextView) phone.findViewById(R.id.phone)).getText().toString());
        ((EditText) phone.findViewById(R.id.new_phone)).setText("1370000000");
        // Ten digits are refused by toast before any code is requested.
        Screens.tap(phone.findViewById(R.id.btn_getVerify));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.new_phone)).setText("13700000009");
        Screens.tap(phone.findViewById(R.id.btn_getVerify));
        // Waiting for the sent-code toast means the server now holds a code for 13700000009 under
        // "3", which is read back into the code field.
        Screens.until("the code", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.numb)).setText(TestServer.code("13700000009", "3"));
        ((EditText) phone.findViewById(R.id.pay)).setText("123456");
        Screens.tap(phone.findViewById(R.id.shenqing));
        Screens.until("the request", () -> "申请已提交，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The change is stored as a request for user 10001 in mobile_changes; after it,
        // DetailActivity is the next started screen.
        assertEquals("13700000009", TestServer.store().find("mobile_changes", "user_id", "10001").get("mobile").getAsString());
        assertEquals(DetailActivity.class.getName(), Screens.started().getComponent().getClassName());
        // The code for the new number is gone from the server once it has been used.
        assertNull(TestServer.code("13700000009", "3"));
    }
}
