/*
 * Each test builds a fresh MainActivity with Robolectric, and its onCreate puts a handler under
 * the kiosk name in the R3.m_2 registry. The test then sends method names through call() and
 * compares the answers and the device state they leave. becomeOwner makes the shadow
 * DevicePolicyManager treat the admin component as device owner. idle() runs whatever the handler
 * posted to the main looper, so the order of call(), idle() and the asserts is part of what each
 * test checks.
 */
package com.springharmonyclinet.harmony_client_screen

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The kiosk channel as the Dart side calls it, through the handler that MainActivity registers. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // setup() runs onCreate, which overwrites any handler an earlier test left under the kiosk
        // name in the shared registry.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun call(method: String, arguments: Any? = null): Any? {
        // The sentinel tells a handler that never answered apart from one that answered null, as
        // exit and setHome do.
        var reply: Any? = "no reply"
        R3.m_2.b("kiosk", method, arguments, object : Q3.k_2 {
            override fun d(value: Any?) {
                reply = value
            }

            override fun b() {
                reply = "not implemented"
            }
        })
        // The reply is read right after dispatch, so only answers given before R3.m_2.b returns
        // are seen.
        return reply
    }

    private fun becomeOwner() = shadowOf(activity.devicePolicyManager()).setDeviceOwner(activity.adminComponent())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun enterAsPlainAppStartsNoLockTask() {
        assertEquals("none", call("enter"))
        idle()
        assertEquals(mapOf("locked" to false, "deviceOwner" to false), call("status"))
    }

    @Test
    fun enterAsOwnerLocksOnceTheLooperIdlesAndExitUnlocks() {
        becomeOwner()
        assertEquals("owner", call("enter"))
        // The lock only shows after idle(), so enter answers before the lock takes effect.
        assertFalse(activity.isInLockTask())
        idle()
        assertEquals(mapOf("locked" to true, "deviceOwner" to true), call("status"))
        val dpm = activity.devicePolicyManager()
        assertArrayEquals(arrayOf(activity.packageName), dpm.getLockTaskPackages(activity.adminComponent()))
        assertEquals(DevicePolicyManager.LOCK_TASK_FEATURE_NONE, dpm.getLockTaskFeatures(activity.adminComponent()))
        // exit answers null, and the status right after it already reads unlocked without any
        // idle().
        assertNull(call("exit"))
        assertEquals(mapOf("locked" to false, "deviceOwner" to true), call("status"))
    }

    @Test
    fun setHomeTogglesTheAliasAndBootStatus() {
        val alias = ComponentName(activity.packageName, "${activity.packageName}.HomeAlias")
        assertEquals(mapOf("mode" to "blocked", "home" to false, "deviceOwner" to false), call("bootStatus"))
        assertNull(call("setHome", true))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.packageManager.getComponentEnabledSetting(alias))
        // Without device ownership, mode follows the alias: enabled gives home and disabled gives
        // blocked.
        assertEquals(mapOf("mode" to "home", "home" to true, "deviceOwner" to false), call("bootStatus"))
        assertNull(call("setHome", false))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.packageManager.getComponentEnabledSetting(alias))
        assertEquals("blocked", (call("bootStatus") as Map<*, *>)["mode"])
    }

    @Test
    fun setHomeAsOwnerPinsAndClearsThePreferredHome() {
        becomeOwner()
        val filters = ArrayList<IntentFilter>()
        val preferred = ArrayList<ComponentName>()
        call("setHome", true)
        // The shadow fills both lists with the persistent preferred activities this package has
        // set.
        shadowOf(activity.packageManager).getPersistentPreferredActivities(filters, preferred, activity.packageName)
        assertEquals(listOf("${activity.packageName}.HomeAlias"), preferred.map { it.className })
        // The single pinned filter carries CATEGORY_HOME, so the alias is pinned as the home
        // screen.
        assertEquals(true, filters.single().hasCategory(Intent.CATEGORY_HOME))
        call("setHome", false)
        preferred.clear()
        shadowOf(activity.packageManager).getPersistentPreferredActivities(filters, preferred, activity.packageName)
        // Turning home off removes the pinned entry, so the refilled list is empty.
        assertEquals(emptyList<ComponentName>(), preferred)
    }

    @Test
    fun bootStatusIsHomeForTheOwnerAlone() {
        becomeOwner()
        // Ownership alone gives home mode even though the alias stays off.
        assertEquals(mapOf("mode" to "home", "home" to false, "deviceOwner" to true), call("bootStatus"))
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        // A method name no branch handles ends in the result's b callback.
        assertEquals("not implemented", call("reboot"))
    }
}
