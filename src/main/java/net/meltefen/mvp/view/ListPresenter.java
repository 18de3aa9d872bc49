package net.meltefen.mvp.view;

import java.util.List;

import net.meltefen.callback.OnRefreshLoadListener;

/**
 * 列表数据展示
 */
public interface ListPresenter<E> extends OnRefreshLoadListener, BaseView2 {
    /**
     * 显示提示消息
     */
    void showMessage(String msg);

    /**
     * 显示列表，用于替换掉列表中原来的数据
     */
    void showData(List<E> data);

    /**
     * 设定是否可以加载更多
     */
    void setLoadMoreEnabled(boolean enable);

    /**
     * 填充列表数据
     */
    void appendData(List<E> data);

    /**
     * 停止刷新动画
     */
    void stopRefreshing();
}
