// Stand-in for Firebase's auth provider holder (compiled name B2.b_2).
package B2

import java.util.concurrent.atomic.AtomicReference

class b_2 {
    val c = AtomicReference<x2.b_2?>()
}
