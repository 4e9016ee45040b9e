/*
 * Drives the survey callbacks of a fully set-up settings activity under Robolectric and checks
 * what the receiver stores. A completed survey records a nonzero time and shows no dialog on
 * close. An unfinished survey shows a dialog mentioning 24 hours, and pressing its positive button
 * records that it was shown, so a later close builds no new dialog. The second test checks
 * whitelisting against the SDK level, debug mode and the installers of unlocker packages.
 */
package com.cynebex.pollfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.cynebex.autostarter.AutoStarterSettings;
import com.cynebex.autostarter.AutoStarterSettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PollFishReceiverTest {
    @Test
    public void aCompletedSurveyIsStoredAndAnUnfinishedOneAsksOncePerVersion() {
        AutoStarterSettings activity = Robolectric.buildActivity(AutoStarterSettings.class).setup().get();
        // A fresh activity has no stored survey time yet, so getTime reads 0.
        assertEquals(0, PollFishReceiver.getTime(activity));

        activity.onPollfishSurveyReceived(true, 10);
        activity.onPollfishSurveyCompleted(true, 10);
        // Work posted to the main looper runs only when the looper is idled, so the stored time is
        // read after this step.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PollFishReceiver.getTime(activity) > 0);
        activity.onPollfishClosed();
        // After a completed survey, closing shows no dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());

        activity.onPollfishSurveyReceived(false, 5);
        activity.onPollfishClosed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("24 hours"));
        AutoStarterSettingsTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button sets the shown flag, which the next close reads.
        assertTrue(PollFishReceiver.getDialogShown(activity));

        activity.onPollfishClosed();
        // With the flag already set, a further close builds no new dialog, so the latest dialog is
        // still the same object.
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void whitelisting() {
        Context context = RuntimeEnvironment.getApplication();
        // SDK 35 is past Lollipop, where surveys are skipped, except in debug mode
        assertTrue(PollFishReceiver.isWhitelisted(context, false, 24));
        assertFalse(PollFishReceiver.isWhitelisted(context, true, 24));

        // An unlocker from any installer counts as existing, but only one installed by the store
        // package unlocks. Even then, debug mode keeps whitelisting false.
        AutoStarterSettingsTest.installUnlocker("com.example.sideloader");
        assertTrue(PollFishReceiver.doesUnlockerExist(context));
        assertFalse(PollFishReceiver.isUnlocked(context));
        AutoStarterSettingsTest.installUnlocker("com.android.vending");
        assertTrue(PollFishReceiver.isUnlocked(context));
        assertFalse(PollFishReceiver.isWhitelisted(context, true, 24));
    }
}
