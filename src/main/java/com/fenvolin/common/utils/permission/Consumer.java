package com.fenvolin.common.utils.permission;

import java.util.List;

/**
 * Receives the outcome of a PermissionStrategy request: the permissions granted, and whether all
 * that were asked for were granted.
 */
public class Consumer {
    /**
     * Does nothing by default. Callers subclass it and override this.
     */
    public void accept(List<String> granted, boolean isAll) {
    }
}
