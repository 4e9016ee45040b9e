/*
 * Checks ActionsInterface against Robolectric's package manager. With only a store activity
 * registered for market links, picking an action must open the store page of the actions package.
 * Once that package and an activity for ACTION_LIST are registered, picking must start the list
 * for a result, carrying the request code and the hotword flag.
 */
package com.cynebex.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActionsInterfaceTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity and
     * package manager.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PackageManager pm = activity.getPackageManager();

    @Test
    public void picksAnActionOrOpensTheStorePage() {
        assertFalse(ActionsInterface.isActionsAvailable(activity));
        assertFalse(ActionsInterface.isFlashlightAvailable(activity));
        // With checkActivities on, starting an intent that nothing resolves fails. The activities
        // registered below are what let these starts succeed.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
        shadowOf(pm).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter("android.intent.action.VIEW");
        market.addCategory("android.intent.category.DEFAULT");
        market.addDataScheme("market");
        shadowOf(pm).addIntentFilterForActivity(store, market);
        ActionsInterface.pickAction(activity);
        // Without the actions package, the start the test expects is a market link to that
        // package's details page.
        assertEquals("market://details?id=com.cynebex.actions", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo actions = new PackageInfo();
        actions.packageName = ActionsInterface.PACKAGE_NAME;
        shadowOf(pm).installPackage(actions);
        ComponentName list = new ComponentName(ActionsInterface.PACKAGE_NAME, "com.cynebex.actions.ActionList");
        shadowOf(pm).addActivityIfNotPresent(list);
        IntentFilter pick = new IntentFilter(ActionsInterface.ACTION_LIST);
        pick.addCategory("android.intent.category.DEFAULT");
        shadowOf(pm).addIntentFilterForActivity(list, pick);
        assertTrue(ActionsInterface.isActionsAvailable(activity));
        // Passing true must show up as EXTRA_HIDE_HOTWORDS set on the intent started for a result.
        ActionsInterface.pickAction(activity, true);
        ShadowActivity.IntentForResult picked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActionsInterface.REQUEST_PICK_ACTION, picked.requestCode);
        assertTrue(picked.intent.getBooleanExtra(ActionsInterface.EXTRA_HIDE_HOTWORDS, false));
    }
}
