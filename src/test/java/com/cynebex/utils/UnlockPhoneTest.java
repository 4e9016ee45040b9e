package com.cynebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnlockPhoneTest {
    private static final int UNLOCK_FLAGS = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

    private int unlockFlagsWithScreenOn(boolean screenOn) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(screenOn);
        Intent unlock = new Intent(UnlockPhone.ACTION);
        assertEquals(UnlockPhone.class.getName(), unlock.resolveActivity(context.getPackageManager()).getClassName());
        UnlockPhone activity = Robolectric.buildActivity(UnlockPhone.class, unlock).create().get();
        assertTrue(activity.isFinishing());
        return activity.getWindow().getAttributes().flags & UNLOCK_FLAGS;
    }

    @Test
    public void wakesAndUnlocksOnlyWhenTheScreenIsOff() {
        assertEquals(UNLOCK_FLAGS, unlockFlagsWithScreenOn(false));
        assertEquals(0, unlockFlagsWithScreenOn(true));
    }
}
