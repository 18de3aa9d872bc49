/*
 * Starts adding a supplier by phone number. The typed number is posted to the input_mobile
 * endpoint along with the user key. On a success reply, the detail form page opens with a
 * ManageBean carrying only that number, and this page closes. An error with code 1 opens a
 * two-button dialog, titled with the server's message, that offers to bind the existing supplier
 * through the bindsupplier endpoint instead. Any other error is shown as a toast, and a successful
 * bind opens the supplier list page and closes this one.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ManageBean;
import com.torrovan.anydoor.b.bean.TransactionBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

public class AddManagePhoneFragment extends BaseFragment {
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private TransactionBean transaction;
    private TipDialog bindDialog;
    /**
     * The last trimmed number read on submit.
     */
    private String phone;
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        transaction =(TransactionBean) bundle.getSerializable("bean");
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("添加供应商");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addmanage_phone;
    }
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        phone=etPhone.getText().toString().trim();
        // Only emptiness is checked before the request is sent.
        if (phone.isEmpty()){
            ToastUtil.showWarning(context,"请输入手机号");
        }else {
            checkPhone(phone);
        }
    }
    private void  checkPhone(String mobile){
        ObjectCallback<ManageBean> supplierCallBack=new ObjectCallback<ManageBean>(context) {
            @Override
            public void onSuccess(ManageBean manageBean) throws Exception {
                onPhoneChecked(manageBean);
            }
            @Override
            public void errCallBack(int code, String error) throws Exception {
                // Code 1 is the only error that leads to the bind offer. Every other code just
                // shows its message.
                if (code==1){
                    // The dialog is built on the first code-1 reply and reused on later ones, so
                    // its title stays the message from that first reply.
                    if (bindDialog==null){
                        bindDialog =new TipDialog.Builder(getBaseActivity())
                                .setTitle(error)
                                .setLeftText("暂不绑定")
                                .setRightText("确定绑定")
                                .setCallback(choice->{
                                    onDialogChoice(phone, choice);
                                }).build();
                    }
                    bindDialog.show();

                }else {
                    ToastUtil.showError(AddManagePhoneFragment.this.context,error);
                }
            }
            private  void  onDialogChoice(String mobile, Integer choice){
                // Only choice value 5 triggers the bind. Any other value does nothing here.
                if (choice==5){
                    bindSupplier(mobile);
                }
            }
            public void onPhoneChecked(ManageBean manage)throws  Exception{
                // A fresh bean carrying only the checked mobile is passed on to the form page. The
                // reply's own bean is not forwarded.
                ManageBean manageBean=new ManageBean();
                manageBean.phone=mobile;
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean",manageBean);
                DetailActivity.startWithBundle(AddManagePhoneFragment.this.context, Demo.AddManage,bundle);
                goBack();
            }

        };
        HashMap<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("mobile",mobile);
        supplierCallBack.excute("http://api.example/SLogin/input_mobile",params,this);
    }
    /**
     * Reached only through the bind dialog's choice.
     */
    private  void  bindSupplier(String mobile){
        ObjectCallback<ManageBean> supplierCallBack=new ObjectCallback<ManageBean>(context) {
            @Override
            public void onSuccess(ManageBean manageBean) throws Exception {
                onBindSuccess(manageBean);
            }
            @Override
            public void errCallBack(int code, String error) throws Exception {
                ToastUtil.showError(AddManagePhoneFragment.this.context,error);
            }
            public void onBindSuccess(ManageBean manageBean) throws  Exception{
                ToastUtil.showSuccess(AddManagePhoneFragment.this.context,"绑定成功");
                DetailActivity.start(AddManagePhoneFragment.this.context, Demo.ManageList,"");
                goBack();
            }
        };
        HashMap<String,String> params=new HashMap<>();
        // Sends the same key and mobile fields as the check request.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("mobile",mobile);
        supplierCallBack.excute("http://api.example/SLogin/bindsupplier",params,this);
    }
}
