/*
 * Advances the main looper by hand to check that TimerTextView shows elapsed time as minutes and
 * seconds and keeps its total across stop and restart.
 */
package com.cynebex.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerTextViewTest {
    @Test
    public void showsTheRunningTimeAndResumesFromIt() {
        TimerTextView timer = new TimerTextView(RuntimeEnvironment.getApplication());
        timer.startTimer();
        // 65000 ms is 1 minute 5 seconds, shown as 1:05 with the seconds padded to two digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65000));
        assertEquals("1:05", timer.getText().toString());
        assertEquals(65000, timer.stopTimer());

        // Time passing while stopped is not counted: the second stopTimer still returns 65000, and
        // a restart adds only the next 5000 for 70000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
        assertEquals(65000, timer.stopTimer());
        timer.startTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(70000, timer.stopTimer());
    }
}
