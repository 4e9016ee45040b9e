/*
 * Starts the unlock activity by its action with the screen off and then on, and checks which
 * unlock flags it puts on its window. A custom keyguard-lock shadow records each disabled lock in
 * a shared set, so the test can check that every disabled lock was reenabled.
 * unlockFlagsWithScreenOn sets the screen state, confirms that the action resolves to the
 * activity, creates the activity, and returns only the three unlock flags from its window.
 */
package com.cynebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnlockPhoneTest.ShadowLock.class)
public class UnlockPhoneTest {
    /** Keeps each lock's own state; Robolectric's keyguard lock shares one flag between all locks. */
    @Implements(KeyguardManager.KeyguardLock.class)
    public static class ShadowLock {
        /**
         * Static, so it outlives each lock object; an empty set means no lock was left disabled.
         */
        static final Set<ShadowLock> disabled = new HashSet<ShadowLock>();

        @Implementation
        protected void disableKeyguard() {
            disabled.add(this);
        }

        @Implementation
        protected void reenableKeyguard() {
            disabled.remove(this);
        }
    }

    /**
     * The mask keeps only show-when-locked, dismiss-keyguard and turn-screen-on, so other window
     * flags don't affect the comparison.
     */
    private static final int UNLOCK_FLAGS = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

    private int unlockFlagsWithScreenOn(boolean screenOn) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(screenOn);
        Intent unlock = new Intent(UnlockPhone.ACTION);
        assertEquals(UnlockPhone.class.getName(), unlock.resolveActivity(context.getPackageManager()).getClassName());
        UnlockPhone activity = Robolectric.buildActivity(UnlockPhone.class, unlock).create().get();
        // Only create() has run, so the activity has already finished itself during onCreate.
        assertTrue(activity.isFinishing());
        return activity.getWindow().getAttributes().flags & UNLOCK_FLAGS;
    }

    @Test
    public void wakesAndUnlocksOnlyWhenTheScreenIsOff() {
        // With the screen off, all three flags are set and every disabled lock is reenabled; with
        // the screen on, none of the flags are set.
        assertEquals(UNLOCK_FLAGS, unlockFlagsWithScreenOn(false));
        assertTrue(ShadowLock.disabled.isEmpty());
        assertEquals(0, unlockFlagsWithScreenOn(true));
    }
}
