/*
 * Edits a single text value and returns the trimmed text to the caller through setResult2 under
 * the key "data". The title argument chooses the mode. With the title "身份证" the field works as an
 * ID-number input: an 18-character value with a digit at index 16 fills the sex and birth-date
 * labels, both on open and as the user types, and submitting also sends the number to the server
 * through verifyIdCard and stores it on the application's user info. Arguments are set by
 * newInstance and must be read before initView, which uses all three. Submission comes from the
 * title bar's right button or the sub button.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;

import org.json.JSONObject;

public class EditFragment extends BaseFragment {


    @BindView(R.id.et_name)
    EditText etname;
    @BindView(R.id.et_sex)
    TextView etsex;
    @BindView(R.id.et_birth)
    TextView etbirth;
    @BindView(R.id.sub)
    Button sub;

    private String title;

    private String oldValue;
    /**
     * Upper limit on input length, enforced by the filter set in initView.
     */
    private int maxLength;

    @Override
    protected void readArguments(Bundle args) {
        title = args.getString("title");
        oldValue = args.getString("old");
        // Falls back to 20 when the caller sets no length; the ID editor passes 18.
        maxLength = args.getInt("length", 20);
    }


    public static EditFragment newInstance(String title, String old, int maxLength) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("old", old);
        args.putInt("length", maxLength);
        EditFragment fragment = new EditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        titleBar.setTitle(title);
        etname.setText(oldValue);
        // LengthFilter cuts typed or pasted text at maxLength characters. With the ID editor's
        // limit of 18, input can never pass the watcher's exact-18 test by being longer.
        etname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etname.addTextChangedListener(idCardWatcher);
        // The keyboard opens at once so the user can type without tapping the field.
        DeviceUtil.showSoftInput(etname);

        // 从原有身份证号中解析性别和出生日期
        if (title.equals("身份证") && oldValue.length() == 18 && Character.isDigit(oldValue.charAt(16))) {

            // Offsets count from the end. For an 18-character value, the sex digit is index 16 and
            // the birth date is indices 6 to 13. Only an 18-character ID value with a digit at
            // index 16 is parsed.
            String tempsex = oldValue.substring(oldValue.length() - 2, oldValue.length() - 1);
            // Worked example: if characters 6 to 13 are "19900307", substring(6, 14) yields
            // "19900307".
            String tempbirth = oldValue.substring(oldValue.length() - 12, oldValue.length() - 4);
            // The digit at index 16 was already checked, so parseInt cannot fail here. An odd
            // digit such as 3 gives "男"; an even one gives "女".
            if (Integer.parseInt(tempsex) % 2 == 1) {
                etsex.setText("男");
            } else {
                etsex.setText("女");
            }

            StringBuilder bif = new StringBuilder(tempbirth);
            // The second insert is at 7, not 6, because the first dash shifts the text: "19900307"
            // becomes "1990-0307" and then "1990-03-07".
            bif.insert(4, "-");
            bif.insert(7, "-");

            etbirth.setText(bif);
        }


    }

    @Override
    protected void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        hideKeyboard();
        // Both branches return the trimmed text. Only this branch rejects empty input and saves
        // the number through verifyIdCard.
        if (title.equals("身份证")) {

            input = etname.getText().toString().trim();

            if (input.isEmpty()) {
                ToastUtil.showError(context, "身份证号码不能为空");
                return;
            }

            Intent data = new Intent();
            data.putExtra("data", input);
            // The result and the in-memory id_card are set before the server replies, so the
            // caller sees the new number even if the request fails.
            setResult2(Activity.RESULT_OK, data);
            verifyIdCard(input);
            MyApplication.getInstance().getUserInfo().id_card = input;
            goBack();
        } else {
            input = etname.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra("data", input);
            setResult2(Activity.RESULT_OK, data);
            goBack();
        }


    }


    /**
     * Hides the keyboard using the decor view's window token. If the window has no decor view yet,
     * peekDecorView returns null and nothing is done.
     */
    private void hideKeyboard() {
        View v = getBaseActivity().getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Repeats initView's parsing on every change. It acts only when the text is exactly 18
     * characters with a digit at index 16, so shorter or partial entries leave the sex and birth
     * labels as they were.
     */
    private TextWatcher idCardWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // 输入满18位时，从身份证号中解析性别和出生日期
            if (title.equals("身份证") && etname.getText().length() == 18 && Character.isDigit(etname.getText().charAt(16))) {
                String tmp = etname.getText().toString();
                // With a length of 18, these offsets resolve to substring(16, 17) for the sex
                // digit and substring(6, 14) for the birth date.
                String tempsex = tmp.substring(etname.getText().length() - 2, etname.getText().length() - 1);
                String tempbirth = tmp.substring(etname.getText().length() - 12, etname.getText().length() - 4);
                if (Integer.parseInt(tempsex) % 2 == 1) {
                    etsex.setText("男");
                } else {
                    etsex.setText("女");
                }

                StringBuilder bif = new StringBuilder(tempbirth);
                bif.insert(4, "-");
                bif.insert(7, "-");

                etbirth.setText(bif);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // No presenter is used; verifyIdCard calls the server directly through JsonCallback.
        return null;
    }

    /**
     * Last submitted trimmed text, written by both submit paths.
     */
    String input;

    /**
     * Saves the ID number with the user's own data. Only "ak" and id_card carry values; every
     * other field is an empty string.
     */
    public void verifyIdCard(String id_card) {
        // On success, shows a confirmation toast and leaves the screen; on failure, shows the
        // server's message.
        JsonCallback loader = new JsonCallback(context) {
            @Override
            public void rightCallBack(JSONObject obj) throws Exception {
                ToastUtil.showSuccess(EditFragment.this.context, "认证成功");
                goBack();
            }


            @Override
            public void errCallBack(int code, String message) {

                ToastUtil.showError(EditFragment.this.context, message);

            }
        };
        Map<String, String> params = new HashMap<>();
        // "ak" is the signed-in user's key from the application, which identifies whose record is
        // saved.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("signature", "");
        params.put("nick_name", "");
        params.put("gender", "");
        params.put("contact_phone", "");
        params.put("birthday", "");
        params.put("hr_province", "");
        params.put("hr_city", "");
        params.put("id_type", "");
        params.put("health_status", "");
        params.put("education", "");
        params.put("id_card", id_card);
        params.put("other_contact_relation", "");
        params.put("other_contact_tel", "");
        loader.excute("https://api.service.example/SLogin/info_save", params, this);
    }

    /**
     * Handler for the sub button. It always follows the ID path, whatever the title: empty input
     * is refused, and the number is returned, sent to the server and stored on the user info.
     */
    @OnClick(R.id.sub)
    public void onViewClicked() {
        input = etname.getText().toString().trim();

        if (input.isEmpty()) {
            ToastUtil.showError(context, "身份证号码不能为空");
            return;
        }

        Intent data = new Intent();
        data.putExtra("data", input);
        setResult2(Activity.RESULT_OK, data);
        verifyIdCard(input);
        MyApplication.getInstance().getUserInfo().id_card = input;
        goBack();
    }
}
