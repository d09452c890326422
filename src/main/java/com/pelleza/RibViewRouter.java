package com.pelleza;

import android.view.View;

/**
 * A router with a view, which the activity adds to its content.
 */
public interface RibViewRouter {
    View getView();
}
