/*
 * Checks that the user helpers follow the platform user service: supportsMultipleUsers tracks the
 * flag set on the service's shadow, and the default test user is reported as the admin.
 */
package com.cynebex.reflection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    @Test
    public void asksThePlatformAboutUsers() {
        Context context = RuntimeEnvironment.getApplication();
        android.os.UserManager platform = (android.os.UserManager) context.getSystemService(Context.USER_SERVICE);
        // Setting the shadow flag both ways shows the answer comes from the service each time.
        shadowOf(platform).setSupportsMultipleUsers(true);
        assertTrue(UserManager.supportsMultipleUsers(context));
        shadowOf(platform).setSupportsMultipleUsers(false);
        assertFalse(UserManager.supportsMultipleUsers(context));
        // The first user, handle 0, is the admin
        assertTrue(UserManager.isAdminUser(context));
    }
}
