/*
 * Implements several unrelated callback interfaces on one object: the `kind` number chooses which
 * body runs, and `target` holds the object each body casts and works on. F answers named method
 * calls against a MainActivity. It uses device policy calls to enter or leave lock-task kiosk
 * mode, set the home launcher and report status, and replies once through the result object.
 * `then` turns finished Firestore Tasks into new values, and `onComplete` turns a finished Task
 * into a success or failure Result for `target`. The rest clamp a time to a frame index, unpack a
 * JSON handled flag and store provider values.
 */
package kiosk.bridge

import A2.v

import Q3.k_2

import R3.n_2

import U2.f0_2
import U2.i0_2
import U2.o_2
import U2.q0_2
import U2.q_2

import W3.H_2
import W3.y_2
import W3.z_2

import X2.U_2

import a0.I_2

import android.util.Log

import androidx.credentials.playservices.HiddenActivity

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.springharmonyclinet.harmony_client_screen.LockTaskFeatures
import com.springharmonyclinet.harmony_client_screen.MainActivity

import e4.x_2

import java.util.UUID
import java.util.concurrent.ExecutorService

import org.json.JSONException
import org.json.JSONObject

import x2.G_2
import x2.J_2
import x2.K_2

/** Shared callback object; [kind] selects which callback body runs against [target]. */
class KioskCallAdapter(val target: Any, val kind: Int) : m3.a_2<Any?>, n_2, OnSuccessListener<Any?>, C0.h_2, R3.c_2<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?> {
    /**
     * This constructor always uses kind 1 and makes the executor the target; the second argument
     * is never read.
     */
    constructor(executor: ExecutorService, ignored: F2.L) : this(executor, 1)

    /**
     * Dispatches on call.b, the method name. Every branch replies exactly once: with d and a value
     * for known names, or with b for any other name.
     */
    override fun F(call: Q3.j_2, result: k_2) {
        // The cast smart-casts target for all branches below; a target of any other type throws
        // ClassCastException here, before any reply is sent.
        target as MainActivity
        when (call.b) {
            "enter" -> {
                // Mode is "owner" only for a device owner. Errors from the policy setup are
                // swallowed, so mode stays "owner" even when one of those steps failed.
                val mode = when {
                    target.isDeviceOwner() -> {
                        try {
                            // Allow-listing this package lets startLockTask enter full lock task
                            // mode instead of screen pinning, so it must happen before the posted
                            // start runs.
                            target.devicePolicyManager().setLockTaskPackages(target.adminComponent(), arrayOf(target.packageName))
                            // setLockTaskFeatures exists only from API 28, hence the version
                            // check.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                LockTaskFeatures.disableAll(target.devicePolicyManager(), target.adminComponent())
                            }
                            target.devicePolicyManager().setKeyguardDisabled(target.adminComponent(), true)
                            target.devicePolicyManager().setStatusBarDisabled(target.adminComponent(), true)
                        } catch (e: Exception) {
                        }
                        "owner"
                    }

                    else -> "none"
                }
                // Starting is posted to the decor view so it runs later on the UI thread. It is
                // skipped when the activity is already in lock task.
                if (mode != "none" && !target.isInLockTask()) {
                    target.window.decorView.post { target.startLockTask() }
                }
                // Replies "owner" or "none"; with "none" lock task was never requested.
                result.d(mode)
            }

            "exit" -> {
                // stopLockTask is called only while locked, and its failure is ignored, so exit
                // still replies null.
                if (target.isInLockTask()) {
                    try {
                        target.stopLockTask()
                    } catch (e: Exception) {
                    }
                }
                // Re-enables the status bar and keyguard that enter disabled; these policy calls
                // are made only for a device owner.
                if (target.isDeviceOwner()) {
                    try {
                        target.devicePolicyManager().setStatusBarDisabled(target.adminComponent(), false)
                        target.devicePolicyManager().setKeyguardDisabled(target.adminComponent(), false)
                    } catch (e: Exception) {
                    }
                }
                result.d(null)
            }

            "setHome" -> {
                // Anything other than Boolean true, including null or a missing argument, counts
                // as off.
                val on = call.c == true
                // The alias class name is derived from the package, so package p gives the
                // component p.HomeAlias.
                val alias = android.content.ComponentName(target.packageName, "${target.packageName}.HomeAlias")
                try {
                    // DONT_KILL_APP keeps the running process alive while the component state
                    // changes.
                    target.packageManager.setComponentEnabledSetting(
                        alias,
                        if (on) android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        else android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        android.content.pm.PackageManager.DONT_KILL_APP,
                    )
                } catch (e: Exception) {
                    // An alias failure is only logged, and the device owner step below still runs.
                    Log.w("LockdownLauncher", "setHome($on): alias failed", e)
                }
                // Without device owner rights only the alias toggle applies.
                if (!target.isDeviceOwner()) {
                    Log.i("LockdownLauncher", "setHome($on): not device owner")
                } else {
                    try {
                        if (on) {
                            // The filter matches MAIN with HOME and DEFAULT, the launcher intent,
                            // so the alias becomes the persistent default home handler.
                            val filter = android.content.IntentFilter(android.content.Intent.ACTION_MAIN).apply {
                                addCategory(android.content.Intent.CATEGORY_HOME)
                                addCategory(android.content.Intent.CATEGORY_DEFAULT)
                            }
                            target.devicePolicyManager().addPersistentPreferredActivity(target.adminComponent(), filter, alias)
                        } else {
                            // This clears every persistent preferred activity of this package, not
                            // just the home one.
                            target.devicePolicyManager().clearPackagePersistentPreferredActivities(target.adminComponent(), target.packageName)
                        }
                        Log.i("LockdownLauncher", "setHome($on): applied")
                    } catch (e: Exception) {
                        Log.w("LockdownLauncher", "setHome($on) failed", e)
                    }
                }
                // Replies null whatever happened; failures appear only in the log.
                result.d(null)
            }

            // "home" when this app resolves as HOME or is device owner, otherwise "blocked".
            "bootStatus" -> {
                // resolveActivity returns the current default HOME handler, or a chooser entry
                // when none is set. Only a match on this package counts as home, and any exception
                // counts as not home.
                val home = try {
                    val intent = android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_HOME)
                    val r = target.packageManager.resolveActivity(intent, 0)
                    r?.activityInfo?.packageName == target.packageName
                } catch (e: Exception) {
                    false
                }
                val deviceOwner = target.isDeviceOwner()
                // Either condition is enough. For example, home false with deviceOwner true gives
                // "home"; both false gives "blocked".
                val mode = when {
                    home || deviceOwner -> "home"
                    else -> "blocked"
                }
                // Both inputs go back beside mode so the caller can tell which one produced it.
                result.d(mapOf("mode" to mode, "home" to home, "deviceOwner" to deviceOwner))
            }

            "status" -> result.d(
                mapOf("locked" to target.isInLockTask(), "deviceOwner" to target.isDeviceOwner())
            )

            else -> result.b()
        }
    }
    /**
     * Acts on the provider's value according to kind. Kind 2 stores it in the holder's reference;
     * any other unlisted kind installs it on a V2.d_2 under a lock.
     */
    override fun c(provider: m3.b_2<Any?>) {
        when (kind) {
            0 -> {
                val reference = (target as B2.b_2).c
                if (provider.get() != null) {
                    throw ClassCastException()
                }
                reference.set(null)
            }
            1 -> {
                provider.get()!!
                throw ClassCastException()
            }
            2 -> {
                val holder = target as B2.b_2
                // A null value is stored as it is, clearing the reference.
                val value = provider.get() as x2.b_2?
                holder.c.set(value)
            }
            15 -> {
                val owner = target as V2.a_2
                synchronized(owner) {
                    if (provider.get() != null) {
                        throw ClassCastException()
                    }
                }
            }
            else -> {
                // The lock on target keeps the assignment of h, the v0 call and the hand-off of g
                // to h together against other code synchronizing on the same object.
                target as V2.d_2
                synchronized(target) {
                    val provided = provider.get() as x2.b_2?
                    target.h = provided
                    target.v0()
                    target.h.d(target.g)
                }
            }
        }
    }
    /**
     * Scales microseconds by e and divides by one million, then clamps into 0..j-1. For example,
     * timeUs 2,500,000 with e 30 gives 75, and with j 50 the result is clamped to 49.
     */
    override fun f(timeUs: Long): Long {
        target as C0.u_2
        val frame = timeUs * target.e / 1_000_000L
        return I_2.k(
            frame,
            0L,
            target.j - 1L,
        )
    }
    /**
     * A null reply or JSON without a boolean "handled" gives false. The result goes to the v held
     * by the inner adapter's target.
     */
    override fun g(reply: Any?) {
        target as KioskCallAdapter
        val handled = reply?.let {
            try {
                (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                null
            }
        } ?: false
        (target.target as v).d(handled)
    }
    override fun onSuccess(value: Any?) {
        target as G.c_2
        // Every kind runs the same body: touch HiddenActivity.Companion, then pass the value to target.
        fun invoke(result: Any?)  {
            when (kind) {
                4-> {
                    // Reading the companion forces HiddenActivity's class to be initialized before
                    // target receives the value.
                    HiddenActivity.Companion
                    target.invoke(result)
                }
                5-> {
                    HiddenActivity.Companion
                    target.invoke(result)
                }
                6-> {
                    HiddenActivity.Companion
                    target.invoke(result)
                }
                else -> {
                    HiddenActivity.Companion
                    target.invoke(result)
                }
            }
        }
        invoke(value)
    }

    /**
     * Kinds 12 and 13 return their own values; every other kind treats target as q0_2 and checks a
     * document lookup.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            12 -> {
                target as o_2
                val result = task.result as a3.k_2?
                val exists = result != null && result.c()
                return q_2(target.b, target.a, result, true, exists)
            }
            13 -> {
                target as f0_2
                val firestore: FirebaseFirestore = target.b
                // Wraps target's a_3 and the same Firestore instance in a new f0_2 and pairs it
                // with the task's U_2 result.
                return i0_2(f0_2(target.a_3, firestore), task.result as U_2?, firestore)
            }
        }
        target as q0_2
        fun invoke(task: Task<Any?>): q_2 {
            val firestore: FirebaseFirestore = target.b
            // A failed task rethrows its own exception, so the Task produced by this continuation
            // fails with the same cause.
            if (!task.isSuccessful) {
                throw task.exception!!
            } else {
                val result = task.result as List<*>
                // Exactly one document is accepted; an empty list or two documents take the
                // mismatch branch.
                if (result.size == 1) {
                    val document = result[0] as a3.k_2
                    // The d() case passes the document itself, the e() case passes null with the
                    // same key, and anything else is an error.
                    if (document.d()) {
                        return q_2(firestore, document.a, document, false, false)
                    } else if (document.e()) {
                        return q_2(firestore, document.a, null, false, false)
                    } else {
                        // After the message is handed to a.a_2.u, NullPointerException is thrown,
                        // so the lookup fails in both error branches.
                        a.a_2.u("BatchGetDocumentsRequest returned unexpected document type: ${a3.k_2::class.java.canonicalName}")
                        throw NullPointerException()
                    }
                } else {
                    a.a_2.u("Mismatch in docs returned from document lookup.")
                    throw NullPointerException()

                }
            }
        }
        return invoke(task)
    }

    /**
     * Each kind casts target to W3.k_2 or W3.g_2 and invokes it once with a Result. Failures are
     * converted by A.h_2.l, except in kind 21.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            28-> {
                // Kinds 28, 26 and 25 run the same body and report only success, carrying Unit.
                target as W3.k_2
                when {
                    task.isSuccessful -> target.invoke(Result.success(Unit))
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            26 -> {
                target as W3.k_2
                when {
                    task.isSuccessful -> target.invoke(Result.success(Unit))
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            25 -> {
                target as W3.k_2
                when {
                    task.isSuccessful -> target.invoke(Result.success(Unit))
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            17 -> {
                target as W3.g_2
                when {
                    task.isSuccessful -> {
                        val methods = (task.result as x2.k_2).a
                        // Null methods become an empty list instead of a converted list.
                        val list = if (methods != null) methods.toList() else emptyList()
                        target.invoke(Result.success(list))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            18 -> {
                target as W3.g_2
                when {
                    task.isSuccessful -> {
                        val codeResult = task.result as J_2
                        val operation = codeResult.a
                        // Operation 3 and any value outside 0..6 map to UNKNOWN.
                        val action = when (operation) {
                            0 -> W3.a_2.PASSWORD_RESET
                            1 -> W3.a_2.VERIFY_EMAIL
                            2 -> W3.a_2.RECOVER_EMAIL
                            4 -> W3.a_2.EMAIL_SIGN_IN
                            5 -> W3.a_2.VERIFY_AND_CHANGE_EMAIL
                            6 -> W3.a_2.REVERT_SECOND_FACTOR_ADDITION
                            else -> W3.a_2.UNKNOWN
                        }
                        // For example, operation 2 with G_2 info gives z_2(a, b), operation 3
                        // gives z_2(), and operation 1 with info gives z_2(codeInfo.a()).
                        val codeInfo: x_2? = codeResult.b
                        // Operations 0 and 1 with code info give z_2(codeInfo.a()). Any other
                        // code except 2 and 5 gives z_2(), including 0 or 1 without info.
                        // Codes 2 and 5 expect the info to be G_2.
                        val data = if (codeInfo != null && (operation == 1 || operation == 0)) {
                            z_2(codeInfo.a())
                        } else if (operation != 2 && operation != 5) {
                            z_2()
                        } else {
                            val emailInfo = codeInfo as G_2
                            z_2(emailInfo.a, emailInfo.b)
                        }
                        // The action and the data built above are joined in a y_2.
                        target.invoke(Result.success(y_2(action, data)))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
             }
            19 -> {
                target as W3.g_2
                when {
                    task.isSuccessful -> {
                        // A null string result is reported as an empty string.
                        val text = task.result as String?
                        target.invoke(Result.success(text ?: ""))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            27 -> {
                target as W3.g_2
                when {
                    task.isSuccessful -> {
                        val auth = task.result as K_2
                        // Kinds 27, 24, 20 and 22 all convert the K_2 result through U1.a_2.R
                        // before reporting success, as does the success path of kind 21.
                        target.invoke(Result.success(U1.a_2.R(auth)))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            23 -> {
                target as W3.g_2
                when {
                    task.isSuccessful -> {
                        target.invoke(Result.success(Unit))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            21 -> {
                target as W3.k_2
                when {
                    task.isSuccessful -> {
                        val auth = task.result as K_2
                        target.invoke(Result.success(U1.a_2.R(auth)))
                    }
                    else -> {
                        // The message is null when the task has no exception or the exception has
                        // no message; then the Y.i_2.Z path is taken.
                        val cause = task.exception?.message
                        // A message that contains the provider text maps to the
                        // NO_SUCH_PROVIDER code. All other failures go through Y.i_2.Z.
                        if (cause != null && cause.contains("User was not linked to an account with the given provider.")) {
                            target.invoke(Result.failure(W3.n_2("NO_SUCH_PROVIDER", "User was not linked to an account with the given provider.", null)))
                        } else {
                            target.invoke(Result.failure(Y.i_2.Z(task.exception)))
                        }
                    }
                }
            }
            24 -> {
                target as W3.k_2
                when {
                    task.isSuccessful -> {
                        val auth = task.result as K_2
                        target.invoke(Result.success(U1.a_2.R(auth)))
                    }
                    else -> { target.invoke(A.h_2.l(task)) }
                }
            }
            20 -> {
                target as W3.g_2
                when {
                    task.isSuccessful -> {
                        val auth = task.result as K_2
                        target.invoke(Result.success(U1.a_2.R(auth)))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            22 -> {
                target as W3.k_2
                when {
                    task.isSuccessful -> {
                        val auth = task.result as K_2
                        target.invoke(Result.success(U1.a_2.R(auth)))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
            else -> {
                target as W3.k_2
                when {
                    task.isSuccessful -> {
                        val resultValue = task.result as x2.j_2?
                        val token = UUID.randomUUID().toString()
                        W3.u_2.d[token] = resultValue
                        target.invoke(Result.success(H_2(token)))
                    }
                    else -> {
                        target.invoke(A.h_2.l(task))
                    }
                }
            }
        }
    }
}
