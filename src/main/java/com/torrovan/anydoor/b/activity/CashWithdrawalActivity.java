/*
 * Runs the withdrawal form: start passes the payee name, account number, amount, account id and
 * record id as string extras, parseIntent copies them into fields, and onCreate asks the
 * WithdrawPresenter to load the account into the shared alipayBean. When both name and account
 * number are present, they replace the account prompt. Pressing the submit button checks the
 * inputs, fills alipayBean with the amount, account id, entered password text, account number and
 * record id, and hands it to the presenter. Tapping the account row opens AlipayListActivity.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.listener.AlipayCallback;
import com.torrovan.anydoor.b.bean.AlipayBean;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.presenter.WithdrawPresenter;

import java.util.List;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class CashWithdrawalActivity extends BaseActivity implements AlipayCallback {


    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.yu)
    TextView yu;
    @BindView(R.id.all_ti)
    TextView allTi;
    @BindView(R.id.tixian)
    Button tixian;
    @BindView(R.id.namec)
    TextView namec;
    @BindView(R.id.tix)
    TextView tix;
    @BindView(R.id.imagev)
    ImageView imagev;
    /**
     * The same instance goes to loadAccount in onCreate and is later filled for applyWithdrawal on
     * submit.
     */
    AlipayBean alipayBean=new AlipayBean();
    String name;
    String accountNumber;
    String amount;
    String accountId;
    String recordId;

    String userId;
    @BindView(R.id.namecount)
    RelativeLayout namecount;


    /**
     * The account number goes under the key zhanghao, and each key here must match the one read in
     * parseIntent.
     */
    public static void start(Context context,String name,String accountNumber,String amount,String accountId,String recordId){
        Intent intent = new Intent(context, CashWithdrawalActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("zhanghao",accountNumber);
        intent.putExtra("money",amount);
        intent.putExtra("account_id",accountId);
        intent.putExtra("id",recordId);
        context.startActivity(intent);
    }

    @Override
    protected void parseIntent(Intent intent) {
        name = intent.getStringExtra("name");
        accountNumber = intent.getStringExtra("zhanghao");
        amount = intent.getStringExtra("money");
        accountId = intent.getStringExtra("account_id");
        recordId = intent.getStringExtra("id");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashwithdrawal;
    }

    @Override
    protected int getContainerId() {
        return R.id.item_id;
    }
    @Override
    protected void initViews() {
        titleBar.setTitle("");
        money.setText(amount);

    }
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // onCreate and onViewClicked cast presenter to WithdrawPresenter, and the cast holds
        // because that is the presenter created here.
        return new WithdrawPresenter(context,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ((WithdrawPresenter)presenter ).loadAccount(alipayBean);
        userId  =new User().user_id;


        // Both parts must be non-empty. For example, name A and account 123 give the label A
        // (123) with two spaces, and imagev is hidden.
        if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(accountNumber)){
            namec.setText(name+"  ("+accountNumber+")");
            tix.setText("");
            imagev.setVisibility(View.GONE);

        }
    }


    @Override
    public void showAlipay(AlipayBean alipayBean) {

    }

    @Override
    public void showAlipayList(List<AlipayBean> list) {

    }

    @OnClick({R.id.all_ti, R.id.money,R.id.tixian, R.id.namecount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_ti:
            case R.id.money:
                break;
            case R.id.tixian:
               // TextUtils.isEmpty is true for null or zero length. The test runs before trimming,
               // so text made only of spaces passes and is then sent as an empty string. The
               // amount sent comes from the money view, which initViews filled from the intent
               // amount.
               if (TextUtils.isEmpty(accountId)||TextUtils.isEmpty(money.getText())||TextUtils.isEmpty(count.getText())){
                   ToastUtil.show(this,"");
               }else {
                   String mon=money.getText().toString().trim();
                   String pass=count.getText().toString().trim();
                   alipayBean.money=mon;
                   alipayBean.account_id=accountId;
                   // The text of the count field is what goes out as the payment password.
                   alipayBean.pay_password=pass;
                   alipayBean.account=accountNumber;
                   alipayBean.id=recordId;
                   ((WithdrawPresenter)presenter).applyWithdrawal(alipayBean);
               }
                break;
            case R.id.namecount:
                //选择账号列表
                AlipayListActivity.start(this,amount,recordId,"2");
                break;
        }
    }
    private TextWatcher feeWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            allTi.setText("");
            yu.setText("当前提现，收取0.2%手续费");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


}
