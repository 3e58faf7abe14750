// Stand-in for the Kotlin runtime's Result and Unit (compiled names t4.f_2, t4.i_2), handing on to kotlin-stdlib.
package t4

/** A Result: [value] is a failure from x3.F_2.e or a success value. */
class f_2(value: Any?) {
    @Suppress("UNCHECKED_CAST")
    val a: Result<Any?> = if (value is Result<*>) value as Result<Any?> else Result.success(value)
}

object i_2 {
    val a = Unit
}
