/*
 * Contract for starting an OAuth flow from an activity for a given result.
 */
package com.pelleza.linkbase;

import android.app.Activity;

public interface OAuthLauncher {
    void startOAuth(Activity activity, LinkResult result);
}
