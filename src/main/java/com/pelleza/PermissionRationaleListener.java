package com.pelleza;

import java.util.List;

/**
 * Told of the permissions that need a rationale before they are asked for.
 */
public interface PermissionRationaleListener {
    void onRationaleRequired(List<String> permissions);
}
