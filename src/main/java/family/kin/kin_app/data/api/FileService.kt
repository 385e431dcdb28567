/*
 * Builds the Retrofit API client used for file traffic and stores it in api, which init must set
 * before any use. init runs getFileApi, which assembles an OkHttp client with long timeouts,
 * header logging and the Chucker inspector. It pairs that client with a Gson that keeps nulls and
 * parses Date through DateDeserializer, then creates the API proxy against the configured base
 * URL.
 */
package family.kin.kin_app.data.api

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FileService {
    /**
     * Reading this before init throws UninitializedPropertyAccessException, and each init call
     * replaces it.
     */
    lateinit var api: API

    fun init(context: Context) {
        api = getFileApi(context)
    }

    private fun getFileApi(context: Context): API {
        val logging =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
        val httpClient =
            OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(ChuckerInterceptor(context))

        val apiService: Lazy<API> = lazy {
            val gson = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Date::class.java, DateDeserializer())
                .setLenient()
                .create()

            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("kin.api.baseUrl", "https://api.service.example/"))
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            retrofit.create(API::class.java)
        }
        return apiService.value
    }


}
