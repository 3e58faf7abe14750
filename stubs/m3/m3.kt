// Stand-in for Firebase components' deferred provider (compiled names m3.a_2, m3.b_2).
package m3

/** Handed a provider once it is available. */
interface a_2<T> {
    fun c(provider: b_2<T>)
}

/** Provides a value. */
fun interface b_2<T> {
    fun get(): T
}
