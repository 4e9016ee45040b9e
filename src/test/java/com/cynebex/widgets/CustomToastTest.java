/*
 * Checks that CustomToast.show builds a long, bottom-centred toast whose text sits in a condensed
 * CustomTextView.
 */
package com.cynebex.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Toast;

import com.cynebex.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {
    @Test
    public void showsTheMessageInTheCustomLayoutRaisedByThePadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With false as the last argument, the toast is expected to use LENGTH_LONG.
        CustomToast.show(activity, "Saved", false);

        Toast toast = ShadowToast.getLatestToast();
        // The message view is looked up under the platform id android.R.id.message inside the
        // custom layout, so the layout must keep that id.
        CustomTextView text = (CustomTextView) toast.getView().findViewById(android.R.id.message);
        assertEquals("Saved", text.getText().toString());
        assertEquals(Typeface.create("sans-serif-condensed", Typeface.NORMAL), text.getTypeface());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        // The y offset lifts the toast above the bottom edge by the toast_bottom_padding
        // dimension, in pixels.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.toast_bottom_padding), toast.getYOffset());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }
}
