/*
 * Loads a single object. The subclass supplies the loader, the request parameters and the URL, and
 * load passes all three to the loader together with this presenter.
 */
package net.meltefen.mvp.presenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.view.BaseDataView;

public abstract class BaseDataPresenter<E, V extends BaseDataView<E>> extends BasePresenter2<V> {
    private ObjectCallback<E> dataLoader;
    /**
     * Stored by setUrl but not read by load; load uses getRequestUrl, so a subclass decides
     * whether this value is used.
     */
    protected String url;

    /**
     * createLoader runs inside the superclass constructor, before subclass field initializers, so
     * it must not depend on subclass fields.
     */
    public BaseDataPresenter(Context context, V view) {
        super(context, view);
        dataLoader = createLoader();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void load() {
        HashMap<String, String> map = new HashMap<>();
        fillParams(map);
        dataLoader.excute(getRequestUrl(), map, this);
    }

    protected abstract void fillParams(Map<String, String> map);

    protected abstract String getRequestUrl();

    protected abstract ObjectCallback<E> createLoader();
}
