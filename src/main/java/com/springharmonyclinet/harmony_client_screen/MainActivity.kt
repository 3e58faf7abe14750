/*
 * Registers the kiosk channel handler when the activity is created. It also exposes the policy
 * lookups the tests call: the DevicePolicyManager, this app's admin component, device-owner status
 * and lock task state.
 */
package com.springharmonyclinet.harmony_client_screen

import android.app.Activity
import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Bundle

import kiosk.bridge.KioskCallAdapter

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The channel handler ignores the kind; 3 selects no other callback body.
        R3.m_2.a("kiosk", KioskCallAdapter(this, 3))
    }

    fun devicePolicyManager(): DevicePolicyManager = getSystemService(DevicePolicyManager::class.java)!!

    fun adminComponent() = ComponentName(this, KioskAdminReceiver::class.java)

    fun isDeviceOwner() = devicePolicyManager().isDeviceOwnerApp(packageName)

    /**
     * Pinned mode counts as well as locked mode, because only LOCK_TASK_MODE_NONE gives false.
     */
    fun isInLockTask() =
        getSystemService(ActivityManager::class.java)!!.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE
}
