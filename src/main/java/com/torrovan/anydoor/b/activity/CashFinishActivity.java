/*
 * Shows the result screen of a cash withdrawal: start packs the amount and account number into the
 * intent, parseIntent reads them back into fields, and initViews writes them into the bound text
 * views. The finish button then opens DetailActivity on the FeeCash entry.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;

public class CashFinishActivity extends BaseActivity {

    @BindView(R.id.finish)
    Button finish;

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.account)
    TextView account;

    private String moneyAmount;
    private String accountNumber;


    /**
     * The extra keys used here must match the ones read in parseIntent, and both values travel as
     * strings.
     */
    public static void start(Context context, String amount, String number){
        Intent intent = new Intent(context,CashFinishActivity.class);
        intent.putExtra("money",amount);
        intent.putExtra("account",number);
        context.startActivity(intent);
    }

    @Override
    protected void parseIntent(Intent intent) {
        moneyAmount = intent.getStringExtra("money");
        accountNumber = intent.getStringExtra("account");
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_cashfinish;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initViews() {
        titleBar.setTitle("");
        // String concatenation turns a missing amount into the text null rather than failing.
        money.setText(""+moneyAmount);
        account.setText(accountNumber);
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        // Passes a non-null empty extra, so DetailActivity.start stores it and createFragment
        // takes the non-bundle path.
        DetailActivity.start(this,Demo.FeeCash,"");
    }
}
