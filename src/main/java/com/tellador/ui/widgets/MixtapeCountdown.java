/*
 * Shows a countdown to a mixtape's end time as days, hours, minutes and seconds in four text
 * views. load works out the remaining milliseconds from the mixtape's fields, writes them once,
 * and starts a CountDownTimer that rewrites them every second and calls back when it ends.
 * Detaching from the window cancels the timer. Reattaching reloads from the same mixtape, so only
 * one timer runs at a time.
 */
package com.tellador.ui.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tellador.R;
import com.tellador.model.Mixtape;

import java.util.Date;

public class MixtapeCountdown extends FrameLayout {
    private static final String TAG = MixtapeCountdown.class.getName();
    private static final int TIME_TOLERANCE = 15000;
    private static final int SECOND = 1000;
    private static final int MINUTE = SECOND * 60;
    private static final int HOUR = MINUTE * 60;
    private static final int DAY = HOUR * 24;
    private static final int GRACE_PERIOD = SECOND;
    private Callbacks callbacks;
    private TextView days;
    private long dayValue;
    private TextView hours;
    private long hourValue;
    private boolean isFinished;
    private TextView mins;
    private long minuteValue;
    private Mixtape mixtape;
    private long secondValue;
    private TextView secs;
    private MixtapeCountdownTimer timer;

    public interface Callbacks {
        void onCountdownFinished();
    }

    private class MixtapeCountdownTimer extends CountDownTimer {
        public MixtapeCountdownTimer(long countdownTime) {
            // Runs one GRACE_PERIOD longer than requested, with one-second ticks. onTick subtracts
            // that extra second back out.
            super(MixtapeCountdown.GRACE_PERIOD + countdownTime, (long) MixtapeCountdown.GRACE_PERIOD);
        }

        @Override
        public void onFinish() {
            isFinished = true;
            // isFinished is set before the callback, so isFinished() already reports true inside
            // onCountdownFinished.
            updateValues(0);
            if (callbacks != null) {
                callbacks.onCountdownFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clamped at 0, so the shown value never turns negative during the grace second.
            updateValues(Math.max(millisUntilFinished - ((long) MixtapeCountdown.GRACE_PERIOD), 0L));
        }
    }

    public MixtapeCountdown(Context context) {
        super(context);
        setup();
    }

    public MixtapeCountdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MixtapeCountdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        LayoutInflater.from(getContext()).inflate(R.layout.mixtape_countdown, this, true);
        this.days = (TextView) findViewById(R.id.countdown_day);
        this.hours = (TextView) findViewById(R.id.countdown_hour);
        this.mins = (TextView) findViewById(R.id.countdown_min);
        this.secs = (TextView) findViewById(R.id.countdown_sec);
        // In the layout editor a sample mixtape of 3636 seconds is loaded, so the preview shows
        // hours 01 and seconds 36.
        if (isInEditMode()) {
            Mixtape mt = new Mixtape();
            mt.CountdownSeconds = 3636;
            load(mt, new Callbacks() {
                @Override
                public void onCountdownFinished() {
                }
            });
        }
    }

    public void cancelCountdown() {
        Log.i(TAG, "cancelCountdown");
        if (this.timer != null) {
            this.timer.cancel();
            // Nulled so later calls do nothing and load can start a fresh timer.
            this.timer = null;
        }
    }

    public boolean hasCountdown() {
        return this.mixtape != null && this.mixtape.hasCountdown();
    }

    public boolean isFinished() {
        return this.isFinished;
    }

    public void load(Mixtape mixtape, Callbacks callbacks) {
        this.callbacks = callbacks;
        this.mixtape = mixtape;
        load();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mixtape != null) {
            // Restarts the countdown that was cancelled on detach, recomputing it from the current
            // time.
            load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
    }

    private void load() {
        String str = TAG;
        Log.i(str, "load");
        // Cancelling first keeps a repeated load from leaving an older timer running.
        cancelCountdown();
        long now = new Date().getTime();
        if (!hasCountdown()) {
            setCountdown(0);
            return;
        }
        if (this.mixtape.FromTime == 0) {
            // Stores the first load time in the mixtape itself. Later loads then measure
            // CountdownSeconds from the same start instead of restarting the count.
            this.mixtape.FromTime = now;
        }
        long date = this.mixtape.FromTime;
        long secondsDate = this.mixtape.CountdownSeconds > 0 ? (this.mixtape.CountdownSeconds * 1000L) + date : 0;
        long dataDate = this.mixtape.CountdownDate != null ? this.mixtape.CountdownDate.getTime() : 0;
        long difference = secondsDate - dataDate;
        Log.i(str, "Date difference " + (difference / 1000) + " sec");
        long endDate = dataDate;
        // Worked example: FromTime now, CountdownSeconds 3636 and no CountdownDate give dataDate
        // 0, a difference far beyond 15000 ms, and endDate now plus 3,636,000.
        if (secondsDate > 0 && Math.abs(difference) > 15000) {
            Log.i(str, "Using calculated date");
            endDate = secondsDate;
        }
        // The remaining time comes from CountdownDate, or from CountdownSeconds when the two
        // disagree beyond tolerance. A missing or past end gives 0, which finishes immediately.
        setCountdown(Math.max(0, endDate - now));
    }

    private void setCountdown(long countdownTime) {
        updateValues(countdownTime);
        // A zero or negative time marks the view finished without starting a timer or calling
        // onCountdownFinished.
        if (countdownTime <= 0) {
            this.isFinished = true;
            return;
        }
        this.isFinished = false;
        this.timer = new MixtapeCountdownTimer(countdownTime);
        this.timer.start();
    }

    private void updateValues(long time) {
        // Example: 3,636,000 ms gives 0 days, 1 hour, 60 minus 60 = 0 minutes and 3636 minus 3600
        // = 36 seconds.
        long daysLeft = time / 86400000;
        long hoursLeft = (time / 3600000) - (24 * daysLeft);
        long minsLeft = (time / 60000) - ((60 * hoursLeft) + (1440 * daysLeft));
        long secsLeft = (time / 1000) - ((60 * minsLeft) + ((3600 * hoursLeft) + (86400 * daysLeft)));
        // Each view is rewritten only when its part changes. The cached values start at 0, so a
        // part that is 0 on the first call keeps the layout's text.
        if (daysLeft != this.dayValue) {
            this.days.setText(String.format("%02d", new Object[]{Long.valueOf(daysLeft)}));
            this.dayValue = daysLeft;
        }
        if (hoursLeft != this.hourValue) {
            this.hours.setText(String.format("%02d", new Object[]{Long.valueOf(hoursLeft)}));
            this.hourValue = hoursLeft;
        }
        if (minsLeft != this.minuteValue) {
            this.mins.setText(String.format("%02d", new Object[]{Long.valueOf(minsLeft)}));
            this.minuteValue = minsLeft;
        }
        if (secsLeft != this.secondValue) {
            this.secs.setText(String.format("%02d", new Object[]{Long.valueOf(secsLeft)}));
            this.secondValue = secsLeft;
        }
    }
}
