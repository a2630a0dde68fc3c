package com.hjq.permissions;

import java.util.List;

/** Stand-in for com.hjq.permissions' callback (not served by any registry here). */
public interface OnPermissionCallback {

    /** @param all whether every permission asked for was granted */
    void onGranted(List<String> permissions, boolean all);
}
