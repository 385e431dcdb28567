/*
 * Registers Koin singletons for local key storage: a private SharedPreferences file and its
 * editor, an encrypted-preferences provider, a NewKeyStore with its Helper, a symmetric SecretKey
 * held through Store, and a symmetric CryptoWrapper. Koin resolves each get() on first request, so
 * declaration order inside the block does not matter.
 */
package family.kin.kin_app.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.yakivmospan.scytale.Crypto
import com.yakivmospan.scytale.Options
import com.yakivmospan.scytale.Store
import family.kin.kin_app.util.android.sharedpref.EncryptedSharedPreferencesProvider
import family.kin.kin_app.util.android.sharedpref.EncryptedSharedPreferencesProviderImpl
import family.kin.kin_app.util.crypto.CryptoWrapper
import family.kin.kin_app.util.crypto.CryptoWrapperImpl
import family.kin.kin_app.util.crypto.NewKeyStore
import family.kin.kin_app.util.crypto.NewKeyStoreImpl
import javax.crypto.SecretKey
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val keyStoreModule = module {
  // This and the editor below share the "keystore" qualifier; Koin keys definitions by type plus
  // qualifier, so they do not collide.
  single(named("keystore")) {
    get<Application>()
      .getSharedPreferences("KinKeystoreKey", Context.MODE_PRIVATE)
  }

  single(named("keystore")) { get<SharedPreferences>(named("keystore")).edit() }

  single<EncryptedSharedPreferencesProvider>(named("E_SHARED_PREF_PROVIDER_KEY")) {
    EncryptedSharedPreferencesProviderImpl(
      androidContext())
  }

  single<NewKeyStore>(named("NEW_KEY_STORE_IMPL_NAMED")) {
    NewKeyStoreImpl(
      get(),
      get()
    )
  }

  single {
    // The plain preferences and editor come from the "keystore" definitions, and the encrypted
    // pair comes from the provider.
    NewKeyStoreImpl.Helper(
      get(named("keystore")),
      get(named("keystore")),
      get<EncryptedSharedPreferencesProvider>(named("E_SHARED_PREF_PROVIDER_KEY")).provideSharedPreferences(),
      get<EncryptedSharedPreferencesProvider>(named("E_SHARED_PREF_PROVIDER_KEY")).provideSharedPreferencesEditor(),
      get()
    )
  }

//same encryptionkey all the time!!!
    single<SecretKey> {
      val keyStore = Store(get<Application>())
      val keyAlias = "KinKeystoreKey"
      // Generating only when the alias is absent keeps one key across launches, so earlier
      // encrypted data stays readable.
      if (!keyStore.hasKey(keyAlias)) {
          keyStore.generateSymmetricKey(keyAlias, null)
      }
        return@single keyStore.getSymmetricKey(keyAlias, null)
  }

single<CryptoWrapper> { CryptoWrapperImpl(Crypto(Options.TRANSFORMATION_SYMMETRIC), get()) }
}
