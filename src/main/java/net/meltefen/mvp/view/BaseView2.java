/*
 * Callbacks a presenter drives on its view: errors, the empty state, and a footer that is shown
 * only when hasMoreData is true.
 */
package net.meltefen.mvp.view;

public interface BaseView2 {
    /**
     * 显示错误消息
     */
    void showError(int code, String msg);

    /**
     * 是否还有更多数据可以加载？检查后便于显示FooterView
     */
    boolean hasMoreData();

    void showFooter();

    void hideFooter();

    /**
     * 显示无数据提示页
     */
    void showEmptyView();
}
