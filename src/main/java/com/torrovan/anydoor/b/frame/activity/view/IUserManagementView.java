package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.UserManagementData;

/**
 * 员工管理
 */
public interface IUserManagementView extends BaseListView<PageData<UserManagementData>>, BaseView {
}
