/*
 * Text view that acts as a stopwatch. A countdown timer of effectively endless length ticks every
 * 100 ms, and each tick turns the total run so far into clock text without hundredths. Stopping
 * saves that total as the base, so the next start continues from it rather than from zero.
 */
package com.cynebex.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.cynebex.utils.StringUtils;

public class TimerTextView extends CustomTextView {
    private final long LENGTH = Long.MAX_VALUE;
    private final long INTERVAL = 100L;
    private long mTimeElapsed = 0L;
    private long mBaseTime = 0L;
    private TextCountDownTimer mTimer;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing while a timer exists, so repeated calls don't start parallel timers.
     */
    public void startTimer() {
        if (mTimer == null) {
            this.mTimer = new TextCountDownTimer(LENGTH, INTERVAL);
            this.mTimer.start();
        } // else already started
    }

    /**
     * Returns the accumulated milliseconds; when already stopped it just returns the saved base.
     */
    public long stopTimer() {
        if (mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
            this.mBaseTime = this.mTimeElapsed;
        } // else timer is already stopped
        return this.mBaseTime;
    }

    public class TextCountDownTimer extends CountDownTimer {
        public TextCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Time run in this session is LENGTH minus the remaining time. With a base of 5000,
            // 2300 ms in gives 7300, shown as "08" because partial seconds round up.
            mTimeElapsed = mBaseTime + (LENGTH-millisUntilFinished);
            String hms = StringUtils.humanReadableTime(mTimeElapsed, false);
            TimerTextView.this.setText(hms);
        }

        @Override
        public void onFinish() {
            // Nothing... just stopTimer() if you want to end it
            // Added due to the onFinish() being marked abstract
        }
    }
}
