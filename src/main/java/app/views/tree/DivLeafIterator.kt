/*
 * Returns its div on the first call and null on every call after, with no filter or children.
 */
package app.views.tree

import model.Div

internal class DivLeafIterator(private val div: Div) : DivIterator {
    private var visited = false

    override fun rootDiv() = div

    override fun nextDiv(): Div? = if (visited) {
        null
    } else {
        visited = true
        div
    }
}
