// Stand-in for an obfuscated menu item click handler of a bundled SDK (jd.k_2).
package jd

import we.k0_2

@Suppress("UNUSED_PARAMETER")
class k_2(actions: m_2, item: k0_2, target: Any?, index: Int, resolver: Any?)
