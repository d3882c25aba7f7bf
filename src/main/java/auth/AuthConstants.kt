/*
 * Holds one shared constant: a key length of 16, typed as Byte.
 */
package auth

class AuthConstants {
    companion object {
        const val KEY_LENGTH: Byte = 16
    }
}
