/*
 * Fetches a spot's configuration, with spotId filled into the path and locale sent as a query;
 * SdkAvailabilityInterceptor lets this call through while the SDK is disabled.
 */
package app.network.services

import landaZo.core.data.remote.model.config.ConfigRemote
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigService {
    @GET(Endpoints.CONFIG)
    suspend fun fetchConfig(@Path("spotId") spotId: String, @Query("locale") locale: String): ConfigRemote
}
