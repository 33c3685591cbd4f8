/*
 * Retrofit endpoints for phone-code login, Google token login and session refresh. The login and
 * refresh results come wrapped in Response, so callers see the status and headers as well as the
 * parsed body.
 */
package tv.subs.android.service.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

import rx.Completable
import rx.Observable

import tv.subs.android.model.LoginData
import tv.subs.android.model.RefreshData

interface AuthenticationRestService {
    @FormUrlEncoded
    @POST("login")
    fun loginWithCode(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): Observable<Response<LoginData>>

    @FormUrlEncoded
    @POST("code/phone")
    fun verifyPhone(
        @Field("phone") phone: String
    ): Completable

    @FormUrlEncoded
    @POST("google")
    fun loginGoogle(
        @Field("id_token") idToken: String
    ): Observable<Response<LoginData>>

    /**
     * The refresh credential goes in the Cookie header exactly as passed, and no form body is
     * sent.
     */
    @POST("refresh")
    fun refresh(
        @Header("Cookie") refreshCookie: String
    ): Observable<Response<RefreshData>>
}
