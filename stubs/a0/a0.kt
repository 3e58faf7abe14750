// Stand-in for the media library's utilities (compiled name a0.I_2), handing on to kotlin-stdlib.
package a0

object I_2 {
    /** [value] clamped to [min]..[max]. */
    fun k(value: Long, min: Long, max: Long) = maxOf(min, minOf(value, max))
}
