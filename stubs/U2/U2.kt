// Stand-in for Firestore's public types (compiled names U2.o_2, U2.f0_2, U2.q0_2, U2.q_2, U2.i0_2).
package U2

import com.google.firebase.firestore.FirebaseFirestore

/** A document reference: [a] its key, [b] its firestore. */
class o_2(val a: String, val b: FirebaseFirestore)

/** A transaction's owner: [a_3] what it runs on, [b] its firestore. */
class f0_2(val a_3: Any?, val b: FirebaseFirestore)

/** A document lookup in [b]. */
class q0_2(val b: FirebaseFirestore)

/** A document snapshot. */
class q_2(
    val firestore: FirebaseFirestore,
    val key: String,
    val document: a3.k_2?,
    val fromCache: Boolean,
    val hasPendingWrites: Boolean,
)

/** A transaction. */
class i0_2(val owner: f0_2, val transaction: X2.U_2?, val firestore: FirebaseFirestore)
