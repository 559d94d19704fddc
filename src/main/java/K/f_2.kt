/*
 * Keeps up to maxPoolSize released instances in an array used as a stack: acquire pops the most
 * recently released one, or returns null when empty, and release pushes one unless the pool is
 * full.
 */
package K

open class f_2<T : Any>(maxPoolSize: Int) : androidx.core.util.Pools.Pool<T> {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    private val a = arrayOfNulls<Any>(maxPoolSize)
    private var b = 0

    override fun acquire(): T? {
        return if (b > 0) {
            val lastPooledIndex = b - 1
            @Suppress("UNCHECKED_CAST")
            val instance = a[lastPooledIndex] as T
            a[lastPooledIndex] = null
            b--
            instance
        } else null
    }

    private fun c(instance: Any?): Boolean {
        var index = 0
        while (index < b) {
            if (a[index] === instance) {
                return true
            }
            index++
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // Comparing by identity against every pooled slot makes a second release of the same
        // instance throw IllegalStateException; a full pool returns false instead.
        check(!c(instance)) { "Already in the pool!" }
        if (b < a.size) {
            a[b] = instance
            b++
            return true
        }
        return false
    }
}
