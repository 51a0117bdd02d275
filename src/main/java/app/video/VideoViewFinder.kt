/*
 * Searches a tree of layout nodes depth-first for the Video with a given id. It walks each
 * container kind through its own child collection and returns the first match in child order, or
 * null. The search lives in the companion object, so callers need no finder instance.
 */
package app.video

import we.Container
import we.Gallery
import we.Grid
import we.Group
import we.Node
import we.Pager
import we.Stack
import we.Tabs
import we.Video

internal class VideoViewFinder constructor(private val videoViewMapper: VideoViewMapper) {

    companion object {
        /** Searches the node tree depth-first for the video with the given id. */
        @JvmStatic
        fun findById(node: Node?, targetId: String): Video? {
            // A null node, an unlisted node type and a Video with another id all yield null, which
            // tells the parent loop to try its next child.
            return when (node) {
                is Video -> node.takeIf { it.id == targetId }
                is Container -> {
                    // The explicit loop with break matches the firstNotNullOfOrNull used
                    // elsewhere: it stops at the first child whose subtree yields a match.
                    var result: Video? = null
                    for (child in node.children) {
                        val resultByChild = findById(child.value(), targetId)
                        if (resultByChild != null) {
                            result = resultByChild
                            break
                        }
                    }
                    result
                }
                is Group -> {
                    // For children [Video "x", Container[Video "y"]] and target "y", the first
                    // child gives null and the second returns Video "y".
                    node.children.firstNotNullOfOrNull { child ->
                        findById(child.value(), targetId)
                    }
                }
                is Pager -> {
                    node.children.firstNotNullOfOrNull { child ->
                        findById(child.value(), targetId)
                    }
                }
                is Stack -> {
                    node.children.firstNotNullOfOrNull { child ->
                        findById(child.value(), targetId)
                    }
                }
                is Gallery -> {
                    // Gallery children sit in items, and each item holds its node under div.
                    node.items.firstNotNullOfOrNull { item ->
                        findById(item.div.value(), targetId)
                    }
                }
                is Grid -> {
                    // When cells is null the safe call makes this branch yield null, so the search
                    // goes on in the parent.
                    node.cells?.firstNotNullOfOrNull { child ->
                        findById(child.value(), targetId)
                    }
                }
                is Tabs -> {
                    node.tabs.firstNotNullOfOrNull { tab ->
                        tab.div?.value()?.let { child ->
                            findById(child, targetId)
                        }
                    }
                }
                else -> null
            }
        }

        
    }


}
