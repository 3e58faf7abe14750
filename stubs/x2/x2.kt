// Stand-in for Firebase Auth types (compiled names x2.b_2, x2.j_2, x2.K_2, x2.k_2, x2.J_2, x2.G_2).
package x2

/** An internal auth provider; [d] adds an auth-state listener. */
class b_2 {
    val listeners = ArrayList<Any>()

    fun d(listener: Any) {
        listeners.add(listener)
    }
}

/** An auth credential. */
class j_2

/** An auth result. */
class K_2

/** Sign-in methods for an email: [a]. */
class k_2(val a: List<String>?)

/** An action code result: [a] the operation, [b] its info. */
class J_2(val a: Int, val b: e4.x_2?)

/** Action code info with [a] the email and [b] the previous email. */
class G_2(val a: String?, val b: String?) : e4.x_2 {
    override fun a() = a
}
