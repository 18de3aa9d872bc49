package net.meltefen.ptr;

/**
 * Told each time the header moves or the refresh state changes; percent is the pulled distance
 * over the header height.
 */
public interface PtrUIHandler {
    void onUIPositionChange(PtrFrameLayout frame, float percent);
}
