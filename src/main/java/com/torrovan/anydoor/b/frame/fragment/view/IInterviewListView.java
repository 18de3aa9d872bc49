/*
 * View contract for the interview list screen: paging of InterviewData pages comes from
 * BaseListView, general feedback from BaseView, and two more callbacks are added.
 */
package com.torrovan.anydoor.b.frame.fragment.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.CustomerData;
import com.torrovan.anydoor.b.frame.entity.InterviewData;
import com.torrovan.anydoor.b.frame.entity.PageData;

/**
 * 面试列表
 */
public interface IInterviewListView extends BaseListView<PageData<InterviewData>>, BaseView {

    /**
     * Hands one CustomerData record to the screen.
     */
    void setCustomerData(CustomerData customerData);

    void sendOK();
}
