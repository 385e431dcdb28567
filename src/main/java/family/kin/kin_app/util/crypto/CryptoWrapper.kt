/*
 * Encrypts and decrypts strings to and from string form behind one interface.
 */
package family.kin.kin_app.util.crypto

interface CryptoWrapper {
    fun encrypt(value: String): String
    fun decrypt(value: String): String
}
