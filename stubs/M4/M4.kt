// Stand-in for the Kotlin runtime's text functions (compiled name M4.e), handing on to kotlin-stdlib.
package M4

object e {
    fun x0(text: CharSequence, other: CharSequence) = text.contains(other)
}
