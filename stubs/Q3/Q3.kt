// Stand-in for the Flutter engine's method call and result (compiled names Q3.j_2, Q3.k_2).
package Q3

/** A method call: [b] the method name, [c] its arguments. */
class j_2(val b: String?, val c: Any?)

/** The result the caller hands in: [d] answers with a value, [b] says the method is not implemented. */
interface k_2 {
    /**
     * Flutter's Result also declares error.
     */
    fun d(value: Any?)
    fun b()
}
