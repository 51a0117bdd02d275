// Stand-in for an obfuscated validator interface of a bundled SDK (fe.q_2): a rule on a list.
package fe

interface q_2 {
    fun isValid(value: List<*>): Boolean
}
