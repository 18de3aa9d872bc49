package net.meltefen.state;

import net.meltefen.mvp.view.BaseView2;

/**
 * The error side of a screen's state view: the message its error page shows, and the screen
 * whose hideFooter (reset and reload) a tap on a page calls.
 */
public class ErrorAware {
    final BaseView2 view;
    String message;

    public ErrorAware(BaseView2 view) {
        this.view = view;
    }

    public void setErrorMessage(String message) {
        this.message = message;
    }
}
