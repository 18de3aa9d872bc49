package com.torrovan.anydoor.b.frame.activity.view;

import com.torrovan.anydoor.b.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.b.frame.common.mvp.BaseView;
import com.torrovan.anydoor.b.frame.entity.CityData;
import com.torrovan.anydoor.b.frame.entity.PageData;

import java.util.ArrayList;

/**
 * Interface for the intention-city screen: a paged city list view, plus calls to report a failed
 * load or hand a city list to the adapter.
 */
public interface IIntentionCityView extends BaseListView<PageData<CityData>>, BaseView{
    void setLoadFailure();

    void setAdapterData(final ArrayList<CityData> cityList);
}
