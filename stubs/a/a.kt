// Stand-in for Firestore's internal assertion (compiled name a.a_2): logs the failure; the caller then throws.
package a

import android.util.Log

object a_2 {
    fun u(message: String) {
        Log.e("Firestore", "INTERNAL ASSERTION FAILED: $message")
    }
}
