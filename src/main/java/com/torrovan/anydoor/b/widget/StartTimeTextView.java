/*
 * Counts down to a start time, showing the time left as hours:minutes:seconds and a fixed string
 * once that time is reached. setStartTime stores the time and draws it once with updateCountdown.
 * It then replaces any running Countdown and starts the new one only if the time is still ahead.
 * The timer is cancelled on detach and rebuilt on attach, and the listener is called each time the
 * end state is reached.
 */
package com.torrovan.anydoor.b.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torrovan.anydoor.app.R;

import java.util.Locale;

/**
 * 直播前开始时间
 */

public class StartTimeTextView extends AppCompatTextView {
    private long startTimeMillis; // 截止时间
    private Countdown countDownTimer;

    public StartTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 自定义:设置时间
     *
     * @param startTime 开始时间（秒）
     */
    public void setStartTime(long startTime) {
        // Seconds are converted to milliseconds for comparison with System.currentTimeMillis.
        this.startTimeMillis = startTime * 1000;
        // Runs first so finished is current before deciding whether to start the timer.
        updateCountdown();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Countdown(startTimeMillis);
        if (!finished) {
            countDownTimer.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * CountDownTimer fixes its length when built, so a new one is made from the time remaining now
     * rather than restarting the old one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null && !finished) {
            countDownTimer.cancel();
            countDownTimer = new Countdown(startTimeMillis);
            countDownTimer.start();
        }
    }

    /**
     * 用于判断是否结束了
     */
    private boolean finished = false;

    /**
     * 自定义:更新控件
     */
    private void updateCountdown() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis >= startTimeMillis) { //当前时间已到开始时间
             finished = true;
            setText(R.string.time_before_live_end); //结束
            if (finishListener != null) {
                finishListener.onFinish2();
            }
        } else { // 没有超过就进行计算
            finished = false;

            // Example: 3725 s left gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05; hours
            // are not wrapped, so 90000 s shows 25:00:00.
            long miao = (startTimeMillis - currentTimeMillis) / 1000; //秒

            int hour = (int) (miao / 3600); // 计算小时数
            int miao1 = (int) (miao % 3600 / 60); // 计算分钟数
            int miao2 = (int) (miao % 60); // 计算秒数

            setText(String.format(Locale.CHINA, "%02d", hour)
                    + ":" + String.format(Locale.CHINA, "%02d", miao1)
                    + ":" + String.format(Locale.CHINA, "%02d", miao2));
        }
    }

    private class Countdown extends CountDownTimer {
        Countdown(long mStartTimeMillis) {
            // The length is the time remaining at construction, with a tick every second.
            super(mStartTimeMillis - System.currentTimeMillis(), 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateCountdown();
        }

        @Override
        public void onFinish() {
            finished = true;
            setText(R.string.time_before_live_end);
            if (finishListener != null) {
                finishListener.onFinish2();
            }
        }
    }

    // 回调接口
    public interface StartFinishListener {
        void onFinish2();
    }

    private StartFinishListener finishListener;

    // 设置回调类
    public void setStartFinishListener(StartFinishListener finishListener) {
        this.finishListener = finishListener;
    }


}
