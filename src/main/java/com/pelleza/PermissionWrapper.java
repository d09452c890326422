/*
 * Instance pass-throughs to the AndroidX compat permission helpers, so callers can hold an object
 * instead of calling those static methods directly.
 */
package com.pelleza;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The platform's permission calls.
 */
public final class PermissionWrapper {

    public final int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Same check as checkSelfPermission under a second name; either returns
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public final int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public final boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The answer does not come back from this call but later, through the activity's
     * permission-result callback with this requestCode.
     */
    public final void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
