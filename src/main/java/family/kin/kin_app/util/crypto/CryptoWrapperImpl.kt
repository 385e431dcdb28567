/*
 * Forwards each call to the scytale Crypto, together with the single SecretKey given at
 * construction, so both directions use that key.
 */
package family.kin.kin_app.util.crypto

import com.yakivmospan.scytale.Crypto
import javax.crypto.SecretKey

class CryptoWrapperImpl(private val crypto: Crypto,
                        private val secretKey: SecretKey): CryptoWrapper {
    override fun encrypt(value: String): String {
        return crypto.encrypt(value, secretKey)
    }

    override fun decrypt(value: String): String {
        return crypto.decrypt(value, secretKey)
    }

}
