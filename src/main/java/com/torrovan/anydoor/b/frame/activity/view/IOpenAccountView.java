/*
 * Callbacks a presenter uses to give the account-opening screen its company list, report a failed
 * list load, or report success with a password.
 */
package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.CompanyListData;

import java.util.List;

public interface IOpenAccountView extends BaseView {
    void setCompanyList(List<CompanyListData> companyList);

    void loadCompanyListFailure();

    void openAccountOK(String password);
}
