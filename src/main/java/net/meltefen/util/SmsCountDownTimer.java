package net.meltefen.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Drives a "get code" button: disabled and showing the seconds left while counting, then back to
 * its own text and enabled.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final TextView button;
    private final CharSequence text;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
