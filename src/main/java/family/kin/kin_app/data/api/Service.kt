/*
 * Builds the main API client and stores it in api for the rest of the app once init has been
 * called. getApi sets up an OkHttp client with 30-second timeouts, the Chucker inspector and
 * full-body logging. It then builds a Gson that reads Date with DateDeserializer and serializes
 * six request models through dedicated type adapters, and hands both to Retrofit to create the API
 * proxy. Unlike NullableService, this Gson does not call serializeNulls, so by default null fields
 * are left out of request JSON.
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

object Service {
    /**
     * Accessing this before init throws UninitializedPropertyAccessException, and each init builds
     * and assigns a new client.
     */
    lateinit var api: API

    fun init(context: Context) {
        api = getApi(context)
    }

    private fun getApi(context: Context): API {
        val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        // Interceptors run in the order they are added, so Chucker sees each request before the
        // logging interceptor does, which is the reverse of NullableService and FileService.
        val httpClient =
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(ChuckerInterceptor(context))
                .addInterceptor(logging)

        val apiService: Lazy<API> = lazy {
            // registerTypeAdapter binds each adapter to that exact class, so these request models
            // bypass Gson's reflective field mapping while all other types still use it.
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
                .create()
            Retrofit.Builder()
                .baseUrl(System.getProperty("kin.api.baseUrl", "https://api.service.example/"))
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(API::class.java)
        }
        // Reading the lazy value here builds Retrofit immediately, so setup costs and any invalid
        // base URL error surface during init.
        return apiService.value
    }


}
