// Stand-in for Firebase Auth's action code info (compiled name e4.x_2).
package e4

interface x_2 {
    /** The email. */
    fun a(): String?
}
