/*
 * Collects a new supplier's details for a phone number that arrives in a ManageBean, and posts
 * them to the add_supplier endpoint. The address row opens a CityPicker, whose result is written
 * into the row as "city district". On submit, the fields are read and checked for emptiness, the
 * address text is split back into city and district, and submitData sends everything with the user
 * key. A successful reply opens the supplier list page and closes this one. An error reply is
 * shown as a toast.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ManageBean;
import com.torrovan.anydoor.app.util.Demo;
import com.torrovan.anydoor.b.util.picker.CityPicker;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.widget.ItemTextView;

public class AddManageFragment extends BaseFragment {


    @BindView(R.id.item_address)
    ItemTextView itemAddress;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_in)
    TextView etIn;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_place)
    EditText etPlace;
    /**
     * Read from the arguments under "bean". Only its phone is used, both for display and as the
     * submitted mobile.
     */
    private ManageBean manage ;
    /**
     * Created on the first tap on the address row and reused for every later tap.
     */
    private  CityPicker addressPicker;
    private String address;
    private String name;
    private String phone;
    private String idCard;
    private String place;
    private String city;
    private String district;
    public static AddManageFragment newInstance(Bundle bundle) {
        AddManageFragment fragment = new AddManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        manage =(ManageBean) bundle.getSerializable("bean");
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("添加供应商");
        // The phone is shown from the bean. On submit it is taken from the bean again, never from
        // this view.
        etPhone.setText(manage.phone);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addmanage;
    }
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }
    @OnClick({R.id.item_address, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_address:
                if (addressPicker == null) {
                    addressPicker = new CityPicker(context);
                }
                addressPicker.show((city, district, id) -> AddManageFragment.this. setAddress(city, district, id));
                break;
            case R.id.submit:
                address= itemAddress.getRightStr();
                name=etName.getText().toString().trim();
                phone=manage.phone;
                idCard= etIdcard.getText().toString().trim();
                place= etPlace.getText().toString().trim();
                // Name, id card and place are trimmed before this check. Together with the address
                // they must all be non-empty. The phone is not checked because it comes from the
                // bean.
                if (address.isEmpty()||name.isEmpty()||idCard.isEmpty()||place.isEmpty()){
                    ToastUtil.showWarning(context,"请完善供应商信息");
                }else {
                    if (address!=null){
                        // The split expects the "city district" form that setAddress writes. For
                        // example, "A B" gives city "A" and district "B", so the row text needs at
                        // least one space for index 1 to exist.
                        String[] addressSegment=address.split(" ");
                        city=addressSegment[0];
                        district=addressSegment[1];
                    }
                    submitData();
                }
                break;
        }
    }
    /**
     * Joins city and district with a single space, the separator that the submit branch splits on.
     */
    private  void setAddress(String city, String district,String id){
        itemAddress.setRightStr(city+" "+district);
    }
    private  void  submitData(){
        ObjectCallback<ManageBean> supplierCallBack=new ObjectCallback<ManageBean>(context) {
            @Override
            public void onSuccess(ManageBean manageBean) throws Exception {
                onAddSuccess(manageBean);
            }
            @Override
            public void errCallBack(int code, String error) throws Exception {
                ToastUtil.showError(AddManageFragment.this.context,error);
            }
            private void onAddSuccess(ManageBean manageBean) throws  Exception{
                ToastUtil.showSuccess(AddManageFragment.this.context,"添加成功");
                DetailActivity.start(AddManageFragment.this.context, Demo.ManageList,"");
                goBack();
            }
        };
        HashMap<String,String> params=new HashMap<>();
        // The same name fills both supplier_name and real_name, province is always sent empty, and
        // mobile comes from the passed-in bean.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("supplier_name",name);
        params.put("real_name",name);
        params.put("id_card",idCard);
        params.put("mobile",phone);
        params.put("province","");
        params.put("city",city);
        params.put("district",district);
        params.put("address",place);
        supplierCallBack.excute("http://api.example/SLogin/add_supplier",params,this);
    }
}
