package com.pelleza;

/**
 * What the activity hears from the webview rib.
 */
public interface LinkWebviewListener {
    /**
     * LinkActivity only logs this call and onExit; neither ends the activity there.
     */
    void onConfigurationLoaded();

    void onExit();
}
