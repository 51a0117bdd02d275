// Stand-in for an obfuscated overflow menu model of a bundled SDK (jd.m_2): f.expressionResolver resolves the titles,
// g holds the actions, h is handed to each item's click handler.
package jd

class m_2(@JvmField val f: Scope, @JvmField val g: List<*>, @JvmField val h: Any?) {
    class Scope(val expressionResolver: Any?)
}
