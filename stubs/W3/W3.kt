// Stand-in for the Flutter Firebase Auth plugin's messages (compiled names W3.a_2, y_2, z_2, H_2, n_2, u_2, k_2, g_2).
package W3

/** Action code operations. */
enum class a_2 {
    PASSWORD_RESET,
    VERIFY_EMAIL,
    RECOVER_EMAIL,
    EMAIL_SIGN_IN,
    VERIFY_AND_CHANGE_EMAIL,
    REVERT_SECOND_FACTOR_ADDITION,
    UNKNOWN,
}

/** Action code info as sent back. */
class y_2(val action: a_2, val data: z_2)

/** Action code data. */
class z_2(val email: String? = null, val previousEmail: String? = null)

/** A credential kept under [token]. */
class H_2(val token: String)

/** An error as sent back to Dart. */
class n_2(val code: String, message: String?, val details: Any?) : Exception(message)

/** Credentials kept by token. */
object u_2 {
    val d = HashMap<String, x2.j_2?>()
}

/** A result callback the caller hands in. */
fun interface k_2 {
    fun invoke(result: Result<Any?>)
}

/** A result callback the caller hands in. */
fun interface g_2 {
    fun invoke(result: Result<Any?>)
}
