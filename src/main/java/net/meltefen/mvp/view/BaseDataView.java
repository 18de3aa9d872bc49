/*
 * View type for single-object presenters; it adds the element type but no methods.
 */
package net.meltefen.mvp.view;

public interface BaseDataView<E> extends BaseView2 {
}
