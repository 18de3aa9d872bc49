package net.meltefen.callback;

/**
 * A result handed back to the caller: dialog button codes, upload results, payment results.
 */
public interface ActionCallback<T> {
    void handleAction(T data);
}
