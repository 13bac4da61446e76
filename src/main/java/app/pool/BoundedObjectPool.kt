/*
 * A fixed-capacity stack of reusable objects. Slots 0 to size-1 hold pooled instances, push and
 * release add at the top, and acquire takes from the top, so the most recently released object is
 * handed out first.
 */
package app.pool

import recycler.Recyclable

class BoundedObjectPool @JvmOverloads constructor(
    maxSize: Int = DEFAULT_MAX_POOL_SIZE
) : Pool {
    @JvmField
    val pool: Array<Any?>

    @JvmField
    var size = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any>(maxSize)
    }

    /**
     * Unlike release, push does no duplicate check, and a full pool drops the object silently.
     */
    fun push(o: Recyclable) {
        if (size < pool.size) {
            pool[size] = o
            size++
        }
    }

    override fun release(instance: Any): Boolean {
        for (i in 0 until this.size) {
            if (this.pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (this.size < this.pool.size) {
            this.pool[this.size] = instance
            this.size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            size--
            val result = pool[size]
            // Clears the slot so the pool holds no reference to an object that is in use.
            pool[size] = null
            return result
        }
        return null
    }

    companion object {
        private const val DEFAULT_MAX_POOL_SIZE = 256
    }
}
