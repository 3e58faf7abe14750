// Stand-in for the Flutter engine's method channels (compiled names R3.n_2, R3.c_2, R3.m_2): handlers by channel name.
package R3

/** A method-call handler. */
interface n_2 {
    fun F(call: Q3.j_2, result: Q3.k_2)
}

/** A reply to a message sent to the Dart side. */
interface c_2<T> {
    fun g(reply: T)
}

/** The channel registry: the app registers a handler under a name, the Dart side calls that name. */
object m_2 {
    private val handlers = HashMap<String, n_2>()

    fun a(channel: String, handler: n_2) {
        handlers[channel] = handler
    }

    fun b(channel: String, method: String, arguments: Any?, result: Q3.k_2) {
        // Calls the handler directly, skipping the codec that Flutter channels use.
        handlers[channel]?.F(Q3.j_2(method, arguments), result) ?: result.b()
    }
}
