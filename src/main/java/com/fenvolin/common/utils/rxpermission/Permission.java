package com.fenvolin.common.utils.rxpermission;

/**
 * The result of asking for one permission (or, combined, for several).
 */
public class Permission {
    /**
     * After requestEachCombined this holds all names joined by ", ".
     */
    public final String name;
    public final boolean granted;
    /** Denied, but the system would still show its prompt again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
