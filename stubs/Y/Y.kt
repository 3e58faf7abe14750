// Stand-in for the Flutter Firebase Auth plugin's exception conversion (compiled name Y.i_2).
package Y

object i_2 {
    fun Z(exception: Exception?): W3.n_2 = exception as? W3.n_2 ?: W3.n_2("UNKNOWN", exception?.message, null)
}
