/*
 * Runs a two-step real-name verification. Identity data arrives as JSON in the INTENT_DATA extra
 * and prefills the ID number, name and card number fields. The get-code button checks the inputs
 * and sends them to the presenter with an empty code and flow id, and the presenter answers with
 * setFlowId, which starts the countdown and stores the id. The commit button sends the same data
 * with the entered code and that flow id. The presenter's callbacks then switch between four
 * panels: input form, success, re-verify and failure.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.activity.presenter.RealNameAuthentication2Presenter;
import com.torrovan.anydoor.b.frame.activity.view.IRealNameAuthentication2View;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.entity.RealNameData;

import net.meltefen.util.StringUtil;
import net.meltefen.util.SmsCountDownTimer;

public class RealNameAuthentication2Activity extends BaseMVPActivity<RealNameAuthentication2Presenter> implements IRealNameAuthentication2View {

    //认证信息
    private EditText code_et, idNo_et, name_et, cardNo_et, mobile_et;
    //按钮
    private TextView get_code_bt;
    /**
     * Each of the panel callbacks below makes exactly one of these four panels visible.
     */
    private LinearLayout info_layout, ok_ll, reauthLl, failLl;

    /**
     * Set only by setFlowId; commit is refused while it is empty.
     */
    private String flowId;

    //倒计时
    private SmsCountDownTimer timer;

    /**
     * Replaced in initView by the parsed intent JSON; its address, gender, dates and image URLs
     * are sent unchanged in every request.
     */
    RealNameData realNameData = new RealNameData();

    @Override
    protected int onContentView() {
        return R.layout.activity_real_name_authentication2;
    }

    @Override
    protected RealNameAuthentication2Presenter createPresenter() {
        return new RealNameAuthentication2Presenter(this);
    }

    @Override
    protected void initView() {
        String dataJson = getIntent().getStringExtra("INTENT_DATA");
        Gson gson = new Gson();
        realNameData = gson.fromJson(dataJson, RealNameData.class);
        ImageButton back = (ImageButton) findViewById(R.id.back_ib);
        back.setOnClickListener(this);
        //认证中按钮
        Button ok_bt = (Button) findViewById(R.id.ok_bt);
        ok_bt.setOnClickListener(this);
        //提交认证按钮
        Button commit_bt = (Button) findViewById(R.id.commit_bt);
        commit_bt.setOnClickListener(this);
        //重新认证按钮
        Button reauth_bt = (Button) findViewById(R.id.reauth_bt);
        reauth_bt.setOnClickListener(this);
        //认证失败返回按钮
        Button fail_back_bt = (Button) findViewById(R.id.fail_back_bt);
        fail_back_bt.setOnClickListener(this);

        code_et = (EditText) findViewById(R.id.code_et);
        idNo_et = (EditText) findViewById(R.id.idNo_et);
        idNo_et.setText(realNameData.getIdNo());
        name_et = (EditText) findViewById(R.id.name_et);
        name_et.setText(realNameData.getName());
        cardNo_et = (EditText) findViewById(R.id.cardNo_et);
        cardNo_et.setText(realNameData.getCardNum());
        mobile_et = (EditText) findViewById(R.id.mobile_et);
        // The mobile field is not prefilled, so focus goes there.
        mobile_et.requestFocus();
        info_layout = (LinearLayout) findViewById(R.id.info_layout);
        ok_ll = (LinearLayout) findViewById(R.id.ok_ll);
        reauthLl = (LinearLayout) findViewById(R.id.reauth_ll);
        failLl = (LinearLayout) findViewById(R.id.fail_ll);
        get_code_bt = (TextView) findViewById(R.id.get_code_bt);
        get_code_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Field values are read on every click. Spaces are stripped from the ID number, name and
        // card number, while the mobile number is taken as typed.
        String mobile = mobile_et.getText().toString();
        Intent intent = new Intent();
        String idNo = idNo_et.getText().toString().replace(" ", "");
        String name = name_et.getText().toString().replace(" ","");
        String cardNo = cardNo_et.getText().toString().replace(" ","");
        switch (v.getId()) {
            case R.id.back_ib:   //返回
                finish();
                break;
            case R.id.ok_bt:     //返回
                // Sends "2" in the data extra with RESULT_OK so the caller can react after this
                // screen closes.
                intent.putExtra("data", "2");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.reauth_bt:
            // Both buttons return to the input form.
            case R.id.fail_back_bt:
                ok_ll.setVisibility(View.GONE);
                info_layout.setVisibility(View.VISIBLE);
                failLl.setVisibility(View.GONE);
                reauthLl.setVisibility(View.GONE);
                break;
            case R.id.get_code_bt:     //获取验证码
                if (StringUtil.isEmpty(idNo)) {
                    Toast.makeText(getContext(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(name)) {
                    Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(cardNo)) {
                    Toast.makeText(getContext(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                code_et = (EditText) findViewById(R.id.code_et);
                if (StringUtil.isEmpty(mobile)) {
                    Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The timer is created here but started only in setFlowId, which therefore depends
                // on this branch having run first; it runs for 60000 ms with 1000 ms ticks on
                // get_code_bt.
                timer = new SmsCountDownTimer(60000, 1000, get_code_bt);
                //获取验证码
                mPresenter.postData(idNo,name,cardNo,mobile,realNameData.getAddress(),realNameData.getGender(),realNameData.getIssuedby(),
                        realNameData.getBirth(),realNameData.getRace(),realNameData.getPositiveURL(),realNameData.getBackURL(),
                        realNameData.getIssuingDate(),realNameData.getExpiryDate(),"","");

                break;
            case R.id.commit_bt:      //提交认证
                if (StringUtil.isEmpty(idNo)) {
                    Toast.makeText(getContext(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(name)) {
                    Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(cardNo)) {
                    Toast.makeText(getContext(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flowId check comes before the code check, so a user who never requested a
                // code is told to get one first.
                if (StringUtil.isEmpty(flowId)) {
                    Toast.makeText(getContext(), "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = code_et.getText().toString().trim();
                if (StringUtil.isEmpty(code_et.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(mobile)) {
                    Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same data as the code request, now with the entered code and the stored flowId.
                mPresenter.postData(idNo,name,cardNo,mobile,realNameData.getAddress(),realNameData.getGender(),realNameData.getIssuedby(),
                        realNameData.getBirth(),realNameData.getRace(),realNameData.getPositiveURL(),realNameData.getBackURL(),
                        realNameData.getIssuingDate(),realNameData.getExpiryDate(),code,flowId);
                break;
        }
    }

    @Override
    public void setBack(String msg, String flowId) {
        // Shows only the re-verify panel, the same panel state that showReauth sets.
        ok_ll.setVisibility(View.GONE);
        info_layout.setVisibility(View.GONE);
        failLl.setVisibility(View.GONE);
        reauthLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void realNameOK() {
        ok_ll.setVisibility(View.VISIBLE);
        info_layout.setVisibility(View.GONE);
        failLl.setVisibility(View.GONE);
        reauthLl.setVisibility(View.GONE);
    }

    @Override
    public void showReauth() {
        reauthLl.setVisibility(View.VISIBLE);
        ok_ll.setVisibility(View.GONE);
        failLl.setVisibility(View.GONE);
        info_layout.setVisibility(View.GONE);
    }

    @Override
    public void showFail() {
        reauthLl.setVisibility(View.GONE);
        ok_ll.setVisibility(View.GONE);
        failLl.setVisibility(View.VISIBLE);
        info_layout.setVisibility(View.GONE);
    }

    @Override
    public void setFlowId(String flowId) {
        // Starts the countdown on get_code_bt and keeps the id for the commit step.
        timer.start();
        this.flowId = flowId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer exists only if a code was requested; cancelling it stops the ticks once the screen
        // is destroyed.
        if (null != timer) {
            timer.cancel();
        }
    }

}
