package net.meltefen.ptr;

import android.view.View;

public interface AutoLoadListener {
    /**
     * The list reached its end while more data can be loaded.
     */
    void onAutoLoad(View footerView);

    /**
     * The footer was tapped after a failed load: load the same page again.
     */
    void onAutoLoadEnd();
}
