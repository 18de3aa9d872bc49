/*
 * RecyclerView adapter that holds a mutable item list and handles item clicks. Each holder gets
 * one click listener when it is created. At click time that listener looks up the holder's current
 * position and item, and sends them to the click delegate when one is set, otherwise to
 * onItemClick. The add and remove methods edit the list and send the matching fine-grained change
 * notifications.
 */
package net.meltefen.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.meltefen.callback.ItemClickListener;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.ptr.recycler.RecyclerUtil;

/**
 * 抽象adapter
 *
 * @param <VH> ViewHolder泛型，视情况以参数代替
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    private ItemClickListener<T, VH> clickDelegate;
    /**
     * Used to find clicked positions and, when it is an AutoLoadRecyclerView, to mark the last
     * page.
     */
    protected final RecyclerView recyclerView;
    /**
     * Kept by reference and may start out null; the add and set methods create it when needed.
     */
    private List<T> items;

    public BaseRecyclerAdapter(Context context, RecyclerView recyclerView, List<T> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = onCreateItemHolder(parent, viewType);
        // The listener is attached once per holder, not on each bind, so positions are looked up
        // at click time.
        if (getItemRootView(holder) != null) {
            bindClickListener(getItemRootView(holder), holder);
        }
        return holder;
    }

    //获取ItemView的根部View
    protected View getItemRootView(VH holder) {
        return holder.itemView;
    }

    public T getItem(int position) {
        // Returns null when there is no list or the position is outside 0 to size-1, for example
        // -1 or size, so click handlers may receive a null item.
        return items != null && position >= 0 && position <= items.size() - 1 ? items.get(position) : null;
    }

    //增加多条数据
    public void addItems(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (items == null) {
            items = new ArrayList<T>();
        }
        // The inserted range starts at the old size: with 10 items and 5 added, positions 10 to 14
        // are announced.
        int positionStart = items.size();
        items.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    //增加一条数据
    public void addItem(T item) {
        if (null == item) return;
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(item);
        // getItemCount already returns the new size here, so size-1 is the new item's position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setItems(Collection<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        // A null list empties the adapter and marks the view's last page; a non-null list, even an
        // empty one, leaves the last-page flag unchanged here.
        if (list != null) {
            items.addAll(list);
        } else {
            //防止是最后一页时能加载更多
            if (recyclerView instanceof AutoLoadRecyclerView) {
                ((AutoLoadRecyclerView) recyclerView).setLastPage(true);
            }
        }
        notifyDataSetChanged();
    }

    //根据position删除数据
    public void removeItem(int position) {
        // This guards only a missing or empty list; a position outside the list makes List.remove
        // throw.
        if (items != null && items.size() > 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setItemClickListener(ItemClickListener<T, VH> l) {
        clickDelegate = l;
    }

    //设置item的点击控制
    protected void bindClickListener(View itemView, final VH holder) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken from the holder at click time, so it stays correct after
                // inserts or removals.
                int i = RecyclerUtil.getPosition(recyclerView, holder);
                T item = getItem(i);

                // A delegate, once set, replaces onItemClick; the two never both run.
                if (clickDelegate != null) {
                    clickDelegate.onHolderItemClick(v, holder, item, i);
                } else {
                    onItemClick(v, holder, item, i);
                }
            }
        });
    }

    //子类实现创建ViewHolder
    protected abstract VH onCreateItemHolder(ViewGroup parent, int viewType);

    //子类实现自己的点击事件，每个Item均会设置监听
    protected abstract void onItemClick(View itemView, VH holder, T item, int position);

}
