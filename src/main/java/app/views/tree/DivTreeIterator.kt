/*
 * Walks a div tree depth first, each div before its children, keeping a stack with one per-div
 * iterator for each level entered.
 */
package app.views.tree

import model.Div
import utils.isBranch

class DivTreeIterator(
    private val owner: DivSequence,
    root: Div,
) : AbstractIterator<Div>() {

    /**
     * A leaf root gets a DivLeafIterator, so filter is not applied to it.
     */
    private val stack = ArrayDeque<DivIterator>().also {
        it.addLast(
            when {
                root.isBranch() -> DivChildrenIterator(root, owner.filter, owner.onExit)
                else -> DivLeafIterator(root)
            }
        )
    }

    override fun computeNext() {
        // calculate next item to be returned
        val item = advance()

        // set next state
        when {
            item != null -> {
                setNext(item)
            }

            else -> {
                done()
            }
        }
    }

    private fun advance(): Div? {
        val last = when {
            stack.isEmpty() -> null
            else -> stack.last()
        } ?: return null

        return when (val item = last.nextDiv()) {
            last.rootDiv() -> item

            null -> {
                // An exhausted or filter-rejected div is popped and the walk resumes with its
                // parent's next child, so a rejected subtree is skipped entirely.
                stack.removeLast()
                advance()
            }

            else -> if (item.isBranch() && (stack.size < owner.maxDepth)) {
                stack.addLast(
                    when {
                        item.isBranch() -> DivChildrenIterator(item, owner.filter, owner.onExit)
                        else -> DivLeafIterator(item)
                    }
                )
                // advances due to moving down the tree
                advance()
            } else {
                // returns last item in stack, nothing to advance
                item
            }
        }
    }
}
