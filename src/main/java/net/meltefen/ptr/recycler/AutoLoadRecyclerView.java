package net.meltefen.ptr.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.divider.Divider;
import net.meltefen.divider.DividerDecoration;
import net.meltefen.divider.DividerProvider;
import net.meltefen.divider.rules.AdapterEndRule;
import net.meltefen.ptr.AutoLoadListener;

/**
 * RecyclerView that wraps its adapter in a LoadStateAdapter (header views, data, load footer) and
 * asks its AutoLoadListener for the next page when the footer comes into view.
 */
public class AutoLoadRecyclerView extends RecyclerView {
    private LoadStateAdapter outAdapter;
    private AutoLoadListener autoLoadListener;
    final List<View> headers = new ArrayList<>();
    private boolean canAutoLoad = true, canLoad = true, hasMore = true;
    boolean loading, error;

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        outAdapter = adapter == null ? null : new LoadStateAdapter(this, adapter);
        super.setAdapter(outAdapter);
    }

    public LoadStateAdapter getOutAdapter() {
        return outAdapter;
    }

    /**
     * The load footer is shown only while a listener is set and the list holds data.
     */
    public void setAutoLoadListener(AutoLoadListener listener) {
        autoLoadListener = listener;
        if (outAdapter != null) {
            outAdapter.notifyDataSetChanged();
        }
    }

    boolean hasFooter() {
        return autoLoadListener != null;
    }

    public void setCanAutoLoad(boolean canAutoLoad) {
        this.canAutoLoad = canAutoLoad;
    }

    /**
     * Off while a pull refresh runs; the next setHasMore turns it back on.
     */
    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    /**
     * Ends a load: the answer says whether a further page exists.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // A pull refresh (canLoad off) reloads the list, so an earlier page's failure is over.
        if (!canLoad) {
            error = false;
        }
        canLoad = true;
        loading = false;
        updateFooter();
    }

    public void setLastPage(boolean lastPage) {
        setHasMore(!lastPage);
    }

    /**
     * Ends a load that brought no data (its page failed): the footer offers a retry.
     */
    public void loadMoreComplete() {
        error = loading;
        loading = false;
        updateFooter();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (outAdapter != null) {
            outAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A line of the colour, as thick as the dimension, under each data row but the last.
     */
    public void addDivider(@ColorRes int color, @DimenRes int size) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(ContextCompat.getColor(getContext(), color));
        int px = getResources().getDimensionPixelSize(size);
        line.setSize(px, px);
        addDataDivider(line);
    }

    public void setWithoutHeadFootDivider(@DrawableRes int drawable) {
        addDataDivider(ContextCompat.getDrawable(getContext(), drawable));
    }

    private void addDataDivider(Drawable drawable) {
        addItemDecoration(new DividerDecoration(new DividerProvider(new AdapterEndRule(this), Divider.builder(drawable).build())));
    }

    void updateFooter() {
        if (outAdapter != null && hasFooter() && outAdapter.getItemCount() > headers.size()) {
            outAdapter.notifyItemChanged(outAdapter.getItemCount() - 1);
        }
    }

    String footerText() {
        return error ? "加载失败，点击重试" : hasMore ? "正在加载…" : "没有更多了";
    }

    void onFooterShown(final View footer) {
        if (autoLoadListener != null && canAutoLoad && canLoad && hasMore && !loading && !error) {
            loading = true;
            // Posted: this runs while the list lays out.
            post(new Runnable() {
                @Override
                public void run() {
                    autoLoadListener.onAutoLoad(footer);
                }
            });
        }
    }

    void onFooterClick() {
        if (error && autoLoadListener != null) {
            error = false;
            loading = true;
            updateFooter();
            autoLoadListener.onAutoLoadEnd();
        }
    }
}
