/*
 * Drives KioskCallAdapter through each callback interface it takes part in, with a target object
 * and an integer kind choosing the behaviour. Each test hands the adapter to the caller that would
 * use it: a Task listener or continuation, a deferred provider, a seek call or a channel reply. It
 * then checks what reaches the target. Listeners added without an executor run on the main looper,
 * so those tests call idle() before reading.
 */
package kiosk.bridge

import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The callbacks, each driven the way its library caller drives it. */
@RunWith(RobolectricTestRunner::class)
class KioskCallAdapterTest {
    /**
     * Runs each command on the calling thread, so a continuation on an already finished task
     * completes before continueWith returns.
     */
    private val direct = Executor(Runnable::run)
    private val firestore = FirebaseFirestore()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The key-event channel replies to an adapter that wraps the one holding the handler.
    private fun keyReply(reply: Any?): Boolean? {
        var handled: Boolean? = null
        KioskCallAdapter(KioskCallAdapter(A2.v { handled = it }, 0), 0).g(reply)
        return handled
    }

    @Test
    fun keyEventReplyPassesHandled() {
        assertEquals(true, keyReply(JSONObject("{\"handled\":true}")))
        assertEquals(false, keyReply(null))
        // A missing handled key counts as false, the same as a null reply.
        assertEquals(false, keyReply(JSONObject("{}")))
    }

    // Deferred providers.
    @Test
    fun providerIsStoredThenCleared() {
        val holder = B2.b_2()
        val auth = x2.b_2()
        KioskCallAdapter(holder, 2).c { auth }
        assertSame(auth, holder.c.get())
        // Kind 0 with a null provider value clears the holder that kind 2 filled.
        KioskCallAdapter(holder, 0).c { null }
        assertNull(holder.c.get())
    }

    @Test
    fun clearingAndOwnerCheckRefuseAValue() {
        val holder = B2.b_2().apply { c.set(x2.b_2()) }
        // The throw comes before any write, so the holder keeps its provider.
        assertThrows(ClassCastException::class.java) { KioskCallAdapter(holder, 0).c { x2.b_2() } }
        assertTrue(holder.c.get() != null)
        KioskCallAdapter(V2.a_2(), 15).c { null }
        // Kind 15 accepts only a null value; any value throws ClassCastException.
        assertThrows(ClassCastException::class.java) { KioskCallAdapter(V2.a_2(), 15).c { x2.b_2() } }
    }

    @Test
    fun credentialsProviderSwapsAndRegistersItsListener() {
        val credentials = V2.d_2()
        val auth = x2.b_2()
        KioskCallAdapter(credentials, 7).c { auth }
        // One call swaps in the provider, records one change and adds the credentials' g object as
        // the provider's only listener.
        assertSame(auth, credentials.h)
        assertEquals(1, credentials.changes)
        assertEquals(listOf(credentials.g), auth.listeners)
    }

    @Test
    fun executorAdapterRefusesEveryProvider() {
        val adapter = KioskCallAdapter(Executors.newCachedThreadPool(), F2.L())
        // The executor constructor fixes the kind at 1.
        assertEquals(1, adapter.kind)
        assertThrows(ClassCastException::class.java) { adapter.c { "value" } }
    }

    @Test
    fun flacSeekGivesAClampedSampleIndex() {
        val seeker = KioskCallAdapter(C0.u_2(30, 100), 0)
        // With sample rate 30 and 100 samples: 0.5 s gives 15; 10 s gives 300, clamped to the last
        // index 99; -1 s gives -30, clamped to 0.
        assertEquals(15L, seeker.f(500_000))
        assertEquals(99L, seeker.f(10_000_000))
        assertEquals(0L, seeker.f(-1_000_000))
    }

    @Test
    fun credentialsSuccessReachesTheTarget() {
        var value: Any? = null
        Tasks.forResult<Any?>("credential").addOnSuccessListener(KioskCallAdapter(G.c_2 { value = it }, 4))
        idle()
        assertEquals("credential", value)
    }

    // Firestore continues its tasks on a direct executor.
    private fun then(kind: Int, target: Any, task: Task<Any?>) = task.continueWith(direct, KioskCallAdapter(target, kind))

    /**
     * Kind 14 continues a list of documents into one snapshot for a lookup.
     */
    private fun lookup(vararg documents: a3.k_2) = then(14, U2.q0_2(firestore), Tasks.forResult(documents.toList()))

    @Test
    fun cachedGetGivesACacheSnapshot() {
        val changed = a3.k_2("rooms/1", "found", localChanges = true)
        // fromCache is always set, and hasPendingWrites follows the document's localChanges flag.
        val snapshot = then(12, U2.o_2("rooms/1", firestore), Tasks.forResult(changed)).result as U2.q_2
        assertSame(changed, snapshot.document)
        assertTrue(snapshot.fromCache && snapshot.hasPendingWrites)
        val plain = then(12, U2.o_2("rooms/1", firestore), Tasks.forResult(a3.k_2("rooms/1", "found"))).result as U2.q_2
        assertEquals(false, plain.hasPendingWrites)
    }

    @Test
    fun transactionKeepsItsOwner() {
        val transaction = X2.U_2()
        val result = then(13, U2.f0_2("query", firestore), Tasks.forResult(transaction)).result as U2.i0_2
        assertEquals("query", result.owner.a_3)
        assertSame(transaction, result.transaction)
    }

    @Test
    fun lookupGivesFoundOrMissingSnapshots() {
        val found = a3.k_2("rooms/1", "found")
        assertSame(found, (lookup(found).result as U2.q_2).document)
        val missing = lookup(a3.k_2("rooms/2", "missing")).result as U2.q_2
        // A missing document still yields a snapshot, keyed by its path, with no document.
        assertEquals("rooms/2", missing.key)
        assertNull(missing.document)
    }

    @Test
    fun lookupFailsOnUnknownDocumentsCountsAndFailedTasks() {
        // Unknown types and lists of other than one document end as a NullPointerException on the
        // task, not a thrown error.
        assertTrue(lookup(a3.k_2("rooms/3", "unknown")).exception is NullPointerException)
        assertTrue(lookup(a3.k_2("a", "found"), a3.k_2("b", "found")).exception is NullPointerException)
        val failure = IllegalStateException("offline")
        // A failed input task fails the continuation with the very same exception.
        assertSame(failure, then(14, U2.q0_2(firestore), Tasks.forException(failure)).exception)
    }

    // Firebase Auth completes its tasks on the main thread.
    private class Callback : W3.k_2, W3.g_2 {
        var result: Result<Any?>? = null

        /**
         * This single override implements both W3.k_2 and W3.g_2, because their invoke signatures
         * match.
         */
        override fun invoke(result: Result<Any?>) {
            this.result = result
        }
    }

    private fun complete(kind: Int, task: Task<Any?>): Result<Any?> {
        val callback = Callback()
        task.addOnCompleteListener(KioskCallAdapter(callback, kind))
        idle()
        return callback.result!!
    }

    private fun succeed(kind: Int, value: Any?) = complete(kind, Tasks.forResult(value)).getOrThrow()

    /**
     * Failures arrive converted to W3.n_2, so the cast holds for every kind tested.
     */
    private fun fail(kind: Int, message: String) = complete(kind, Tasks.forException(Exception(message))).exceptionOrNull() as W3.n_2

    @Test
    fun authResultsAndVoidKinds() {
        // Kind 28 answers Unit on success and carries no value.
        assertEquals(Unit, succeed(28, null))
        val auth = x2.K_2()
        // Kinds 20 and 21 answer the auth result wrapped in a one-element list.
        assertEquals(listOf(auth), succeed(20, auth))
        assertEquals(listOf(auth), succeed(21, auth))
        // Other failures keep their message under code UNKNOWN.
        assertEquals("UNKNOWN" to "offline", fail(28, "offline").let { it.code to it.message })
    }

    @Test
    fun unlinkedProviderMapsToNoSuchProvider() {
        // Kind 21 turns this message into NO_SUCH_PROVIDER, while offline stays UNKNOWN.
        assertEquals("NO_SUCH_PROVIDER", fail(21, "User was not linked to an account with the given provider.").code)
        assertEquals("UNKNOWN" to "offline", fail(21, "offline").let { it.code to it.message })
    }

    @Test
    fun signInMethodsAndEmail() {
        assertEquals(listOf("password"), succeed(17, x2.k_2(listOf("password"))))
        // A null method list answers an empty list, and kind 19 answers an empty string for null.
        assertEquals(emptyList<String>(), succeed(17, x2.k_2(null)))
        assertEquals("", succeed(19, null))
    }

    @Test
    fun actionCodeInfoByOperation() {
        val verify = succeed(18, x2.J_2(1, x2.G_2("a@x", "b@x"))) as W3.y_2
        // Operation 1 keeps only the email; operation 2 also keeps the previous email; operation 3
        // gives UNKNOWN with no data.
        assertEquals(listOf(W3.a_2.VERIFY_EMAIL, "a@x", null), listOf(verify.action, verify.data.email, verify.data.previousEmail))
        val recover = succeed(18, x2.J_2(2, x2.G_2("a@x", "b@x"))) as W3.y_2
        assertEquals(listOf(W3.a_2.RECOVER_EMAIL, "a@x", "b@x"), listOf(recover.action, recover.data.email, recover.data.previousEmail))
        val other = succeed(18, x2.J_2(3, x2.G_2("a@x", "b@x"))) as W3.y_2
        assertEquals(listOf(W3.a_2.UNKNOWN, null, null), listOf(other.action, other.data.email, other.data.previousEmail))
    }

    @Test
    fun credentialIsKeptUnderANewToken() {
        val credential = x2.j_2()
        val token = (succeed(16, credential) as W3.H_2).token
        // The answer holds only a token, and the credential itself is filed under that token in
        // W3.u_2.d.
        assertSame(credential, W3.u_2.d[token])
    }
}
