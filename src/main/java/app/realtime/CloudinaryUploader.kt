/*
 * Uploads an image to an image host in two steps. First, authenticate asks a login use case to
 * sign a "public_id=…&timestamp=…" string for a post. On success, it hands the returned signature
 * to enqueueUpload on the main dispatcher, which sends the signature and the file through a
 * Retrofit service. Results reach the caller only through the onSuccess(width, height) and
 * onError(message) callbacks, never as return values. The Retrofit client is built once per
 * instance, and the same timestamp string must go into both the signed data and the upload
 * request.
 */
package app.realtime

import logging.OwLogger
import result.ApiResult
import app.usecase.CloudinaryLoginUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import landaZo.core.data.remote.model.requests.CloudinaryLoginRequest
import landaZo.core.utils.CloudinaryUploadRequest
import landaZo.core.utils.CloudinaryUploadResponse
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class CloudinaryUploader {

    companion object {
        private var instance: CloudinaryUploader? = null

        /** The image host's upload base URL (runs and tests point it at the stand-in server). */
        const val UPLOAD_URL_PROPERTY = "landazo.upload.url"

        /**
         * Returns the cached instance, creating and storing one on the first call.
         */
        fun getInstance() = instance ?: CloudinaryUploader()
            .also { instance = it }
    }

    /**
     * Built once when the instance is constructed, so a later change to the URL property does not
     * affect an existing instance.
     */
    private val retrofit = run {

        val logging = HttpLoggingInterceptor()

        // BODY level logs full request and response bodies, including the uploaded file data.
        logging.level = HttpLoggingInterceptor.Level.BODY

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(logging)

        Retrofit.Builder()
            .baseUrl(System.getProperty(UPLOAD_URL_PROPERTY, "http://127.0.0.1:8089/upload/"))
            .addConverterFactory(GsonConverterFactory.createDefault())
            .client(httpClient.build())
            .build()
    }

    /**
     * A new service proxy is created for every upload.
     */
    private fun createService(): CloudinaryUploadApi = retrofit.create(CloudinaryUploadApi::class.java)

    private fun enqueueUpload(
        signature: String,
        file: String,
        publicId: String,
        timestamp: String,
        onSuccess: (Int, Int) -> Unit,
        onError: (String) -> Unit
    ) {
        // The timestamp passed here must be the exact string that was signed in authenticate.
        val request = CloudinaryUploadRequest(
            signature, file, "YOUR_CLOUDINARY_API_KEY", timestamp, publicId
        )
        val call: Call<CloudinaryUploadResponse>

        try {

            call = createService().uploadImage(request)

            call.enqueue(object : Callback<CloudinaryUploadResponse> {

                override fun onResponse(
                    call: Call<CloudinaryUploadResponse>,
                    response: Response<CloudinaryUploadResponse>
                ) {

                    // A non-null error body ends the callback with onError and skips the success
                    // path. A successful response with a null body calls neither callback.
                    response.errorBody()?.let { i ->
                        onError(i.string())
                        return
                    }

                    response.body()?.let {
                        onSuccess(it.width, it.height)
                    }
                }

                // Network or conversion failures are logged and then reported as the throwable's
                // toString.
                override fun onFailure(call: Call<CloudinaryUploadResponse>, t: Throwable) {
                    OwLogger.error(t.message ?: "", throwable = t)

                    onError(t.toString())
                }
            })

        } catch (ex: Exception) {

            // Only catches exceptions thrown synchronously while creating or enqueuing the call,
            // not failures that arrive later through the callback.
            OwLogger.error(ex.message ?: "", throwable = ex)
            onError(ex.toString())
        }
    }

    suspend fun authenticate(
        loginUseCase: CloudinaryLoginUseCase,
        postId: String,
        publicId: String,
        file: String,
        onSuccess: (Int, Int) -> Unit,
        onError: (String) -> Unit
    ) {

        // Seconds with three decimals, using Locale.US so the separator is a dot. For example,
        // 1234567 ms becomes "1234.567".
        val timestamp = String.format(Locale.US, "%.3f", Date().time / 1000.0)

        // With publicId "p1", this gives "public_id=p1&timestamp=1234.567", which the login use
        // case signs.
        val requestData = "public_id=$publicId&timestamp=$timestamp"

        val params = CloudinaryLoginUseCase.InParams(
            postId,
            CloudinaryLoginRequest(requestData)
        )
        val res = loginUseCase.execute(params)

        when (res) {

            is ApiResult.Success -> {

                // enqueue is asynchronous, so this block returns as soon as the call is queued.
                withContext(Dispatchers.Main) {

                    // The success payload is used as the upload signature.
                    enqueueUpload(
                        res.data as String,
                        file, publicId, timestamp,
                        onSuccess, onError
                    )
                }
            }

            is ApiResult.Error -> {

                // The same error text is both logged and handed to the caller.
                val error = res.errorType.toString()

                OwLogger.error(error, throwable = res.exception)

                onError(error)
            }
        }
    }
}
