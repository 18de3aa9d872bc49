/*
 * Base presenter that holds a context and a view. detach cancels the requests registered with
 * RequestHelper under this presenter and then drops the view, so getView returns null afterwards.
 */
package net.meltefen.mvp.presenter;

import android.content.Context;

import net.meltefen.http.RequestHelper;
import net.meltefen.mvp.view.BaseView2;

public abstract class BasePresenter2 <V extends BaseView2> implements RequestHelper.Detachable {
    private V view;
    private boolean attached = false;
    protected Context context;

    public BasePresenter2(Context context, V view) {
        this.context = context;
        setView(view);
    }

    /**
     * Requests are cancelled before the view is cleared, so callbacks that are stopped here never
     * find a null view.
     */
    public void detach() {
        RequestHelper.cancel(context, this);
        view = null;
    }

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        checkViewAttached();
        return view;
    }

    private void checkViewAttached() {
    }

    public abstract void load();
}
