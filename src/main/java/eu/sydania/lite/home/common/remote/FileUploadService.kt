package eu.sydania.lite.home.common.remote

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/** Puts a file's bytes at the upload URL that files/createUploadUrl handed out. */
interface FileUploadService {
    @PUT
    suspend fun uploadFile(@Url url: String, @Body body: RequestBody): Response<Unit>
}
