/*
 * Shows a toast built from a custom layout, placed at the bottom centre. The Activity overload
 * inflates the toast layout and passes it to the general overload, which sets the message text,
 * chooses the duration and displays it.
 */
package com.cynebex.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cynebex.utils.R;

public class CustomToast {
  public static void show(Activity context, String message, boolean isShort) {
    LayoutInflater inflater = context.getLayoutInflater();
    View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) context.findViewById(R.id.toast_layout_root));
    show(context, layout, message, isShort);
  }

  public static void show(Context context, View layout, String message, boolean isShort) {
    // The layout must hold a CustomTextView with the platform message id; any other view type
    // makes this cast throw.
    CustomTextView text = (CustomTextView) layout.findViewById(android.R.id.message);
    text.setCondensedTypeface();
    text.setText(message);

    int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.toast_bottom_padding);

    Toast toast = new Toast(context.getApplicationContext());
    // The y offset raises the toast by the toast_bottom_padding dimension, in pixels.
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomPadding);
    toast.setDuration(!isShort ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    toast.setView(layout);
    toast.show();
  }
}
