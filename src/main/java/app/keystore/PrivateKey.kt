/*
 * Plain mutable holder for one lock user's ids and keys, with every field starting null.
 */
package app.keystore

class PrivateKey {
    var lockId: String? = null

    var userId: String? = null

    var signKey: String? = null

    var commKey: String? = null

    override fun toString(): String {
        return "PrivateKey(lockId=$lockId, userId=$userId, signKey=$signKey, commKey=$commKey)"
    }
}
