/*
 * Robolectric tests for real-name verification: the wallet entry, which offers a dialog while the
 * user is unverified; the first screen, which needs three photos whose OCR fills the second
 * screen; and the second screen's SMS code and commit against TestServer. Each test starts from a
 * reset server, Steps.grant and a login. secondStep opens the second screen directly with OCR data
 * serialized into its intent, so the code tests skip the camera, and askCode adds the mobile and
 * waits for the code countdown.
 */
package com.torrovan.anydoor.b.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.b.frame.dialog.RealNameDialog;
import com.torrovan.anydoor.b.frame.entity.RealNameData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication, ID card and bank card read by OCR, then the bank check with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticationTest {
    /**
     * This user starts unverified; wrongCodeIsRefused expects is_auth to stay "0".
     */
    private static final String MOBILE = "13800000001";

    @Before
    public void seed() throws Exception {
        TestServer.reset();
        Steps.grant();
        Screens.login(MOBILE, "123456");
        // Takes the intent the login started, so each test reads only the intents it causes
        // itself.
        Screens.started();
    }

    @Test
    public void walletOffersRealNameWhileUnverified() throws Exception {
        Steps.mine().findViewById(R.id.item_mine_walle).performClick();
        // While unverified, tapping the wallet shows this dialog instead of opening the wallet.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof RealNameDialog);
        offer.findViewById(R.id.ok_bt).performClick();
        assertEquals(RealNameAuthenticationActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void threePicturesAreReadAndTheBankCardIsRequired() throws Exception {
        RealNameAuthenticationActivity first = Robolectric.setupActivity(RealNameAuthenticationActivity.class);
        Steps.camera(first, R.id.id_card_positive_iv);
        Steps.settled();
        Steps.camera(first, R.id.id_card_back_iv);
        Steps.settled();
        first.findViewById(R.id.next_bt).performClick();
        first.findViewById(R.id.next_2_bt).performClick();
        // Two ID-card photos are not enough: the second step refuses until a bank-card photo
        // exists.
        assertEquals("请上传银行卡照片", ShadowToast.getTextOfLatestToast());

        Steps.camera(first, R.id.id_bank_card_iv);
        Steps.settled();
        first.findViewById(R.id.next_2_bt).performClick();
        Activity second = Screens.open(Screens.started());
        // These fields hold what OCR read from the three pictures, passed on through the second
        // screen's intent.
        assertEquals("310115199001011234", text(second, R.id.idNo_et));
        assertEquals("张伟", text(second, R.id.name_et));
        assertEquals("6222021001012345678", text(second, R.id.cardNo_et));
    }

    @Test
    public void codeAndCommitVerifyTheAccount() throws Exception {
        MainActivity main = Steps.mine();
        Screens.tap(main.findViewById(R.id.im_mine_head));
        Activity profile = Screens.open(Screens.started());
        Screens.tap(profile.findViewById(R.id.item_photo));
        // Kept so that the second screen's result can be handed back to the profile as the answer
        // to this request.
        Intent request = Screens.started();
        Activity second = askCode();
        ((EditText) second.findViewById(R.id.code_et)).setText(TestServer.code(MOBILE, "auth"));
        second.findViewById(R.id.commit_bt).performClick();
        Screens.until("the ok panel", () -> second.findViewById(R.id.ok_ll).getVisibility() == View.VISIBLE);
        // A successful commit sets the server's is_auth to "2".
        assertEquals("2", TestServer.store().userByMobile(MOBILE).get("is_auth").getAsString());
        second.findViewById(R.id.ok_bt).performClick();
        // Closing through the ok button returns the new status "2" under "data".
        assertEquals("2", shadowOf(second).getResultIntent().getStringExtra("data"));
        // The first screen hands this result on to the profile; the wallet then opens without a new login.
        shadowOf(profile).receiveResult(request, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        Screens.tap(main.findViewById(R.id.item_mine_walle));
        // Now verified, the wallet opens the detail hub instead of the dialog.
        assertEquals(DetailActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity second = askCode();
        ((EditText) second.findViewById(R.id.code_et)).setText("x" + TestServer.code(MOBILE, "auth"));
        second.findViewById(R.id.commit_bt).performClick();
        Screens.until("the fail panel", () -> second.findViewById(R.id.fail_ll).getVisibility() == View.VISIBLE);
        // A refused code leaves the user's status unverified.
        assertEquals("0", TestServer.store().userByMobile(MOBILE).get("is_auth").getAsString());
    }

    @Test
    public void missingMobileIsRefused() throws Exception {
        Activity second = secondStep();
        second.findViewById(R.id.get_code_bt).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // With no mobile the request is refused on the device, so no auth flow reaches the server.
        assertEquals(0, TestServer.store().table("auth_flows").size());
    }

    /** The second screen as the first one opens it, with what OCR read. */
    private static Activity secondStep() throws Exception {
        RealNameData read = new RealNameData();
        read.setIdNo("310115199001011234");
        read.setName("张伟");
        read.setCardNum("6222021001012345678");
        read.setPositiveURL("http://files.example/id_card/10001/front.jpg");
        read.setBackURL("http://files.example/id_card/10001/back.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameAuthentication2Activity.class);
        // Serialized with Gson under INTENT_DATA, the same way the first screen hands over what
        // OCR read.
        return Screens.open(intent.putExtra(RealNameAuthenticationActivity.INTENT_DATA, new Gson().toJson(read)));
    }

    private static Activity askCode() throws Exception {
        Activity second = secondStep();
        ((EditText) second.findViewById(R.id.mobile_et)).setText(MOBILE);
        second.findViewById(R.id.get_code_bt).performClick();
        // The button is disabled only once the code request has started its countdown, so the code
        // exists after this wait.
        Screens.until("the code countdown", () -> !second.findViewById(R.id.get_code_bt).isEnabled());
        return second;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
