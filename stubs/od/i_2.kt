// Stand-in for an obfuscated fragment of a bundled SDK (od.i_2): d holds its state, h the value and l(value) sets it.
package od

class i_2(@JvmField val d: State) {
    class State(@JvmField var h: Any?) {
        fun l(value: Any?) {
            h = value
        }
    }
}
