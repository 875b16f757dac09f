/*
 * Supplies a Kotlin Random backed by one java.util.Random per thread, created on each thread's
 * first access.
 */
package random

import java.util.Random

internal class ThreadLocalRandomSource : kotlin.random.AbstractPlatformRandom() {

    private val implStorage =
        RandomStorage()

    override val impl: Random
        get() = implStorage.get()

    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }
}
