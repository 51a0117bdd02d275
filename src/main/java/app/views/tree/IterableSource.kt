/*
 * Chooses how to iterate source by kind: 0 is sparse values, 1 an array, 2 an iterator factory
 * invoked anew on each iterator call, and any other a Sequence.
 */
package app.views.tree

import iterators.SparseValuesIterator
import sparse.SparseValues

class IterableSource<out T>(private val source: Any, private val kind: Int) : Iterable<T> {

    constructor(array: SparseValues) : this(array, 0)

    constructor(iteratorFactory: () -> Iterator<T>) : this(iteratorFactory, 2)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> {
        return when (kind) {
            0 -> SparseValuesIterator(source as SparseValues) as Iterator<T>
            1 -> (source as Array<out T>).iterator()
            2 -> (source as () -> Iterator<T>).invoke()
            else -> (source as Sequence<T>).iterator()
        }
    }
}
