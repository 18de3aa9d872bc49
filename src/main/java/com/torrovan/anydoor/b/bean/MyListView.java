/*
 * ListView subclass whose only change is in how it measures its height.
 */
package com.torrovan.anydoor.b.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*
自定义ListView，高度展开显示全部条目，用于ScrollView中（解决ListView与ScrollView滑动冲突问题）
 */
public class MyListView extends ListView{
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //设置不滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 bits MeasureSpec reserves for
        // size, because the top two bits hold the mode. AT_MOST with that bound lets the list grow
        // as tall as all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
