// Stand-in for the FLAC extractor's types (compiled names C0.h_2, C0.u_2).
package C0

/** Converts a seek time to a sample index. */
interface h_2 {
    fun f(timeUs: Long): Long
}

/** FLAC stream info: [e] the sample rate, [j] the total samples. */
class u_2(val e: Int, val j: Long)
