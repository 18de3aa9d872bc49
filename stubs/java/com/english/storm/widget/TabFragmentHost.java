// Stand-in for the in-house widget com.english.storm.widget.TabFragmentHost: a tab host whose tabs are
// fragments, i.e. the support library's FragmentTabHost, declared in layouts under this name.
package com.english.storm.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class TabFragmentHost extends FragmentTabHost {
    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
