/*
 * Keeps one shared instance, created on first access to instance through Kotlin's synchronized
 * lazy; its init does nothing.
 */
package auth

/**
 * Set up once by ICINLock.init; the library keeps no auth state of its own yet.
 */
class AuthManager private constructor() {
    fun init() {
    }

    companion object {
        val instance: AuthManager by lazy { AuthManager() }
    }
}
