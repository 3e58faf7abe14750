// Stand-in for the Kotlin runtime's collections (compiled names u4.h_2, u4.p_2), handing on to kotlin-stdlib.
package u4

object h_2 {
    fun <T> w0(items: Iterable<T>): List<T> = items.toList()
}

object p_2 {
    val a: List<Nothing> = emptyList()
}
