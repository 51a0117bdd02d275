// Stand-in for an obfuscated screen state of a bundled SDK (od.j_2); a(...) is its copy with defaults, where a set bit
// of mask keeps the field's current value.
package od

data class j_2(val a: Boolean, val b: Int, val c: Int, val d: Any?, val e: Any?) {
    companion object {
        fun a(state: j_2, a: Boolean, b: Int, c: Int, d: Any?, e: Any?, mask: Int) = j_2(
            if (mask and 1 != 0) state.a else a,
            if (mask and 2 != 0) state.b else b,
            if (mask and 4 != 0) state.c else c,
            if (mask and 8 != 0) state.d else d,
            if (mask and 16 != 0) state.e else e
        )
    }
}
