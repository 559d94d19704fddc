package app.util

import kotlin.reflect.KClass

/**
 * Casts value to this class's type and throws ClassCastException when it isn't an instance,
 * including null.
 */
fun <T : Any> KClass<T>.cast(value: Any?): T {
    if (isInstance(value)) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    throw ClassCastException("Value cannot be cast to $qualifiedName")
}
