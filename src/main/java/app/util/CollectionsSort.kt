/*
 * Sorting and copying helpers that build a new list rather than reordering the receiver.
 */
package app.util

inline fun <T> Iterable<T>.sortedWith(comparator: Comparator<in T>): List<T> {
    if (this is Collection) {
        return when {
            // Zero or one element is already in order, so it is just copied.
            size <= 1 -> this.toList()
            else -> @Suppress("UNCHECKED_CAST") (toTypedArray<Any?>() as Array<T>).apply { sortWith(comparator) }.asList()
        }
    }
    return toMutableList().apply { sortWith(comparator) }
}

public inline fun <T> Iterable<T>.toMutableList(): MutableList<T> {
    if (this is Collection<T>)
        return ArrayList(this)
    return toCollection(ArrayList<T>())
}
