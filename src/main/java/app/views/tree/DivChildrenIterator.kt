/*
 * Steps through one div for the tree walk: the first call returns the div itself, each later call
 * one of its direct children, and after the last child the exit hook runs and null is returned.
 * DivTreeIterator tells the div apart from its children by comparing with rootDiv.
 */
package app.views.tree

import model.ContainerDiv
import model.CustomDiv
import model.Div
import model.GalleryDiv
import model.GifImageDiv
import model.GridDiv
import model.ImageDiv
import model.IndicatorDiv
import model.InputDiv
import model.PagerDiv
import model.SelectDiv
import model.SeparatorDiv
import model.SliderDiv
import model.StateDiv
import model.TabsDiv
import model.TextDiv
import model.VideoDiv

internal class DivChildrenIterator(
    private val div: Div,
    private val filter: ((Div) -> Boolean)?,
    private val onExit: ((Div) -> Unit)?,
) : DivIterator {

    private var visited = false
    private var cachedChildren: List<Div>? = null
    private var childIndex = 0

    override fun rootDiv() = div
    override fun nextDiv(): Div? = div.let { div ->
        when {
            // A null filter accepts; on rejection visited stays false, so every call returns null,
            // no child is ever returned and onExit never runs.
            !visited -> if (filter?.invoke(div) != false) {
                visited = true
                div
            } else {
                null
            }

            else -> {
                // create children list if not yet calculated
                val children = cachedChildren ?: when (div) {
                    is TextDiv, is ImageDiv, is GifImageDiv, is SeparatorDiv, is IndicatorDiv,
                    is SliderDiv, is InputDiv, is CustomDiv, is SelectDiv,
                    is VideoDiv,
                        -> emptyList<Div>()

                    is ContainerDiv -> div.value.items
                    is GridDiv -> div.value.items
                    is GalleryDiv -> div.value.items
                    is PagerDiv -> div.value.items
                    is TabsDiv -> div.value.items.map { it.div }
                    is StateDiv -> div.value.states.mapNotNull { it.div }
                }.also {
                    // Built once and reused, so childIndex always indexes the same list; StateDiv
                    // states without a div are dropped.
                    cachedChildren = it
                }

                // return next child
                if (childIndex < children.size) {
                    children[childIndex++]
                } else {
                    // no more children, call exit hook
                    onExit?.invoke(div)
                    // Each further call also returns null and runs onExit again.
                    null
                }
            }
        }
    }
}
