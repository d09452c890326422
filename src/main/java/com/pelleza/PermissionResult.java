/*
 * Pairs a permission name with whether it was granted; both are fixed at construction and are what
 * PermissionResultRelay gathers into its lists.
 */
package com.pelleza;

/**
 * Whether one permission was granted.
 */
public final class PermissionResult {
    private final String permission;
    private final boolean granted;

    public PermissionResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    public final String getPermission() {
        return this.permission;
    }

    public final boolean isGranted() {
        return this.granted;
    }
}
