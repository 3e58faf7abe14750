// Stand-in for Firestore's document (compiled name a3.k_2): [a] its key, its type "found", "missing" or other.
package a3

class k_2(val a: String, private val type: String, private val localChanges: Boolean = false) {
    fun c() = localChanges

    fun d() = type == "found"

    fun e() = type == "missing"
}
