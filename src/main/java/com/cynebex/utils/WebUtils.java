package com.cynebex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtils {

    /**
     * A VIEW intent for the address. FLAG_ACTIVITY_NEW_TASK lets non-Activity contexts start it.
     */
    public static Intent getWebIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
