/*
 * Supplies an Rx transformer that turns a Retrofit LoginData response into its body, with a
 * refresh token taken from the Set-Cookie header.
 */
package app.login

import exception.ApiException2
import app.remote.CookieUtils
import retrofit2.Response
import rx.Observable
import tv.subs.android.model.LoginData
import app.ui.getSetCookieHeader

object LoginResponseUtils {

    fun handleLoginDataResponse(): Observable.Transformer<Response<LoginData>, LoginData> {
        return Observable.Transformer { source ->
            source
                .map { response ->
                    if (!response.isSuccessful) {
                        // Non-successful responses become ApiException2 and reach the subscriber's
                        // error callback.
                        throw ApiException2(response)
                    }

                    val refreshCookie = response.getSetCookieHeader()
                    val cookieRefreshToken = CookieUtils.parseRefreshCookie(refreshCookie);

                    // `!!` throws if a successful response has no body.
                    response.body()!!.copy(cookieRefreshToken = cookieRefreshToken)
                }
        }
    }
}
