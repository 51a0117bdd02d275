// Stand-in for an obfuscated menu item click handler of a bundled SDK (jd.k_2): keeps what it acts on.
package jd

import we.k0_2

class k_2(val actions: m_2, val item: k0_2, val target: Any?, val index: Int, val resolver: Any?)
