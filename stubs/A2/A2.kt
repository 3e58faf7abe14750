// Stand-in for the Flutter engine's key-event handler (compiled name A2.v): told whether the framework handled a key.
package A2

fun interface v {
    fun d(handled: Boolean)
}
