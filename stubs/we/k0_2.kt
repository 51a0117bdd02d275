// Stand-in for an obfuscated menu action of a bundled SDK (we.k0_2): c.a(resolver) gives its title.
package we

class k0_2(@JvmField val c: Text) {
    fun interface Text {
        fun a(resolver: Any?): Any
    }
}
