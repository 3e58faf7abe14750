package com.springharmonyclinet.harmony_client_screen

import android.app.admin.DeviceAdminReceiver

/** The device-admin receiver that makes the app eligible as device owner. */
class KioskAdminReceiver : DeviceAdminReceiver()
