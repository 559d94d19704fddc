package K7

/** Creates an array of [size] elements with the same component type as [reference]. */
fun <T> a(reference: Array<T>, size: Int): Array<T> {
    // Uses the runtime component type, so the cast holds. Every element starts as null.
    val newArray = java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
    return newArray
}

/**
 * toIndex equal to size passes because it is an exclusive end.
 */
fun b(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
