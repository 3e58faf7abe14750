// Stand-in for the Flutter Firebase Auth plugin's parser (compiled name U1.a_2).
package U1

object a_2 {
    /** The auth result as sent back, a list as the plugin's messages are encoded. */
    fun R(auth: x2.K_2): List<Any?> = listOf(auth)
}
