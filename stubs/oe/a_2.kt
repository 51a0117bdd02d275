// Stand-in for an obfuscated view of a bundled SDK (oe.a_2): d holds the actions of its overflow menu.
package oe

class a_2(@JvmField var d: Any?)
