// Stand-in for the credentials success callback that the caller hands in (compiled name G.c_2).
package G

fun interface c_2 {
    fun invoke(value: Any?)
}
