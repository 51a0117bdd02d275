/*
 * Describes a depth-limited walk over a div tree; every iterator call starts a new, independent
 * DivTreeIterator from root.
 */
package app.views.tree

import model.Div

class DivSequence(
    val root: Div,
    val filter: ((Div) -> Boolean)?,
    val onExit: ((Div) -> Unit)?,
    val maxDepth: Int,
) : Sequence<Div> {

    fun withFilter(filter: (Div) -> Boolean) = DivSequence(root, filter, onExit, maxDepth)

    override fun iterator() = DivTreeIterator(this, root)
}
