// Stand-in for an obfuscated validator interface of a bundled SDK (fe.e_2): a rule on a value.
package fe

interface e_2 {
    fun e(value: Any): Boolean
}
