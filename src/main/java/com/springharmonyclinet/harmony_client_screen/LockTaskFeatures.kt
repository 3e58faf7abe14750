/*
 * Wraps one DevicePolicyManager call so callers pass only the manager and the admin component.
 */
package com.springharmonyclinet.harmony_client_screen

import android.app.admin.DevicePolicyManager
import android.content.ComponentName

/** The app's API 28 calls. */
object LockTaskFeatures {
    /** Lock task shows no system UI: no home, overview, notifications or status bar info. */
    fun disableAll(dpm: DevicePolicyManager, admin: ComponentName) {
        // Throws SecurityException when admin is not a permitted device or profile owner.
        dpm.setLockTaskFeatures(admin, DevicePolicyManager.LOCK_TASK_FEATURE_NONE)
    }
}
