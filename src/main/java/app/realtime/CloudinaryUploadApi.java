/*
 * Declares a Retrofit POST call that sends an upload request as the body to the image/upload path.
 */
package app.realtime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import landaZo.core.utils.CloudinaryUploadRequest;
import landaZo.core.utils.CloudinaryUploadResponse;

public interface CloudinaryUploadApi {
    @POST("image/upload")
    Call<CloudinaryUploadResponse> uploadImage(@Body CloudinaryUploadRequest request);
}
