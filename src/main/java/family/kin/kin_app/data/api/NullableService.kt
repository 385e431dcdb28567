/*
 * Builds a second API client whose JSON keeps null fields, and stores it in api once init has run.
 * getNullableApi wires an OkHttp client with 30-second timeouts, full-body logging and the Chucker
 * inspector into Retrofit. It gives Retrofit a Gson that parses Date with DateDeserializer and
 * writes six request models through their own type adapters. Unlike Service, it calls
 * serializeNulls, so a null field is sent as an explicit JSON null instead of being dropped, and
 * it adds logging before Chucker.
 */
package family.kin.kin_app.data.api

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import family.kin.kin_app.data.api.requestmodel.chat.CreateChannelServerRequestModel
import family.kin.kin_app.data.api.requestmodel.chat.UpdateChannelServerRequestModel
import family.kin.kin_app.data.api.requestmodel.futurepost.CreateFuturePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.futurepost.EditFuturePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.CreatePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.EditPostServerRequestModel
import family.kin.kin_app.data.api.typeadapter.CreateChannelServerRequestModelTypeAdapter
import family.kin.kin_app.data.api.typeadapter.CreateFuturePostServerRequestModelTypeAdapter
import family.kin.kin_app.data.api.typeadapter.CreatePostServerRequestModelTypeAdapter
import family.kin.kin_app.data.api.typeadapter.EditFuturePostServerRequestModelTypeAdapter
import family.kin.kin_app.data.api.typeadapter.EditPostServerRequestModelTypeAdapter
import family.kin.kin_app.data.api.typeadapter.UpdateChannelServerRequestModelTypeAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NullableService {
    /**
     * This must be assigned through init before first access, otherwise Kotlin throws
     * UninitializedPropertyAccessException, and calling init again swaps in a freshly built
     * client.
     */
    lateinit var api: API

    fun init(context: Context) {
        api = getNullableApi(context)
    }

    private fun getNullableApi(context: Context): API {
        // BODY level logs headers and full request and response bodies, unlike the HEADERS level
        // used by FileService.
        val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val httpClient =
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(ChuckerInterceptor(context))

        // The lazy value is read at the end of this method, so Gson and Retrofit are built during
        // init and not on the first request.
        val apiService: Lazy<API> = lazy {
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateDeserializer())
                .registerTypeAdapter(
                    CreatePostServerRequestModel::class.java,
                    CreatePostServerRequestModelTypeAdapter()
                )
                .registerTypeAdapter(
                    EditPostServerRequestModel::class.java,
                    EditPostServerRequestModelTypeAdapter()
                )
                .registerTypeAdapter(
                    CreateFuturePostServerRequestModel::class.java,
                    CreateFuturePostServerRequestModelTypeAdapter()
                )
                .registerTypeAdapter(
                    EditFuturePostServerRequestModel::class.java,
                    EditFuturePostServerRequestModelTypeAdapter()
                )
                .registerTypeAdapter(
                    CreateChannelServerRequestModel::class.java,
                    CreateChannelServerRequestModelTypeAdapter()
                )
                .registerTypeAdapter(
                    UpdateChannelServerRequestModel::class.java,
                    UpdateChannelServerRequestModelTypeAdapter()
                )

                .setLenient()
                .serializeNulls()
                .create()
            // The base URL comes from the kin.api.baseUrl system property and falls back to the
            // fixed default when it is unset, and Retrofit rejects a value that does not end with
            // a slash.
            Retrofit.Builder()
                .baseUrl(System.getProperty("kin.api.baseUrl", "https://api.service.example/"))
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(API::class.java)
        }
        return apiService.value
    }

}
