/*
 * View contract for interview results: the list half takes pages of InterviewData through
 * BaseListView, while setDate takes a separate page type of InterviewResultsDate rows.
 */
package com.torrovan.anydoor.b.frame.fragment.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.CustomerData;
import com.torrovan.anydoor.b.frame.entity.InterviewData;
import com.torrovan.anydoor.b.frame.entity.InterviewResultsDate;
import com.torrovan.anydoor.b.frame.entity.PageData;

/**
 * 面试结果
 */
public interface IInterviewResultsView extends BaseListView<PageData<InterviewData>>, BaseView {

    void setDate(PageData<InterviewResultsDate> date);

    void setCustomerData(CustomerData customerData);
}
