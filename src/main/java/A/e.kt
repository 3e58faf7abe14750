package A

import android.app.admin.DevicePolicyManager
import android.content.ComponentName

/** The app's API 28 calls. */
object e {
    /** Lock task shows no system UI: no home, overview, notifications or status bar info. */
    fun o(dpm: DevicePolicyManager, admin: ComponentName) {
        dpm.setLockTaskFeatures(admin, DevicePolicyManager.LOCK_TASK_FEATURE_NONE)
    }
}
