// Stand-in for the Kotlin runtime's failure factory (compiled name x3.F_2), handing on to kotlin-stdlib.
package x3

object F_2 {
    fun e(exception: Throwable): Any = Result.failure<Any?>(exception)
}
