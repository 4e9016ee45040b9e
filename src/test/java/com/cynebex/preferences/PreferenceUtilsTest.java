/*
 * Checks the helpers that fill the About section of the settings, both as preferences in a
 * fragment and as preference headers in a list. A small fragment host loads the app's settings
 * XML, and headers() builds bare headers from ids. Each test passes these to PreferenceUtils and
 * reads back titles, icons, intents and adapter views. Once an unlocker installed by the store
 * package is present, the unlock header is dropped and the headers after it move up.
 */
package com.cynebex.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity.Header;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynebex.autostarter.AutoStarterSettingsTest;
import com.cynebex.utils.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {
    /**
     * Expected data string of the licenses intent, shared by the fragment test and the header
     * test.
     */
    private static final String LICENSES = "http://ota.developer.example/licenses.php?package=com.cynebex.autostarter";

    /**
     * Built and set up once per test instance, and used as both the context and the host of the
     * fragment; started activities are read from its shadow.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Hosts the app's settings XML, so the fragment test has real about and licenses preferences
     * to fill.
     */
    public static class Host extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(com.cynebex.autostarter.R.xml.settings);
        }
    }

    /**
     * Makes one header per id, in the order given, with only the id set; setAboutHeader fills in
     * the rest by matching these ids.
     */
    private static List<Header> headers(int... ids) {
        List<Header> headers = new ArrayList<Header>();
        for (int id : ids) {
            Header header = new Header();
            header.id = id;
            headers.add(header);
        }
        return headers;
    }

    @Test
    public void fillsTheAboutCategoryOfAFragment() {
        Host host = new Host();
        // commitNow attaches the fragment at once, so onCreate has loaded the XML before the
        // preferences are looked up.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        PreferenceUtils.initialiseAboutCategory(host, activity);
        assertEquals("AutoStarter 1.0", host.findPreference("about_pref").getTitle());
        Preference licenses = host.findPreference("licenses_pref");
        // Calling the click listener directly starts the licenses activity, and its intent is
        // taken from the activity's shadow.
        licenses.getOnPreferenceClickListener().onPreferenceClick(licenses);
        assertEquals(LICENSES, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void setsTheAboutHeaders() {
        // There is one header for each about id, so every id that setAboutHeader handles is
        // reached.
        List<Header> headers = headers(R.id.about_category_pref, R.id.about_pref, R.id.unlock_pref, R.id.licenses_pref);
        PreferenceUtils.setAboutHeader(headers, activity);
        assertEquals("About", headers.get(0).title);
        assertEquals("AutoStarter 1.0", headers.get(1).title);
        assertEquals("http://developer.example", headers.get(1).intent.getDataString());
        assertEquals("Unlock", headers.get(2).title);
        assertEquals(R.drawable.ic_cynebex, headers.get(2).iconRes);
        assertEquals(LICENSES, headers.get(3).intent.getDataString());
    }

    @Test
    public void theHeaderAfterARemovedUnlockIsStillSet() {
        // With the store-installed unlocker present, the unlock header is removed, so three
        // headers become two.
        AutoStarterSettingsTest.installUnlocker("com.android.vending");
        List<Header> headers = headers(R.id.about_pref, R.id.unlock_pref, R.id.licenses_pref);
        PreferenceUtils.setAboutHeader(headers, activity);
        assertEquals(2, headers.size());
        // The licenses header followed the removed one. It has shifted to index 1 and is still
        // filled in.
        assertEquals("Open source licenses", headers.get(1).title);
    }

    @Test
    public void headerAdapterShowsCategoriesAndItems() {
        List<Header> headers = headers(R.id.about_category_pref, R.id.about_pref, R.id.licenses_pref);
        PreferenceUtils.setAboutHeader(headers, activity);
        PreferenceUtils.HeaderAdapter adapter = new PreferenceUtils.HeaderAdapter(activity, headers);
        // The adapter returns the same headers it was given.
        assertEquals(headers, PreferenceUtils.getHeadersFromAdapter(adapter));
        // Position 0 is the category header, which the adapter reports as not enabled.
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));

        FrameLayout parent = new FrameLayout(activity);
        View category = adapter.getView(0, null, parent);
        assertEquals("About", ((TextView) category.findViewById(R.id.title)).getText().toString());
        View about = adapter.getView(1, null, parent);
        TextView summary = (TextView) about.findViewById(R.id.summary);
        assertEquals("Copyright © Cynebex", summary.getText().toString());
        // Passing the about view back as convertView for position 2 reuses the same view. Its
        // title and summary are then rebound to the licenses header.
        assertSame(about, adapter.getView(2, about, parent));
        assertEquals("Open source licenses", ((TextView) about.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, summary.getVisibility());
    }
}
