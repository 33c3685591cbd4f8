/*
 * Wraps another Retrofit call adapter so that asynchronous calls report non-2xx responses and
 * transport failures as mapped ApiException2 errors. The delegate receives a Call that forwards
 * everything to the original call except enqueue. The callback that enqueue installs sends those
 * responses and failures through ApiErrorsMapper before they reach the caller's callback.
 */
package app.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.CallAdapter
import retrofit2.Response
import java.lang.reflect.Type

class ApiErrorCallAdapter(
    private val delegate: CallAdapter<Any, Call<*>>,
    private val apiErrorsMapper: ApiErrorsMapper
) : CallAdapter<Any, Call<*>> {

    override fun responseType(): Type {
        return delegate.responseType()
    }

    override fun adapt(call: Call<Any>): Call<*> {
        // Only enqueue is overridden. Because of the delegation, execute and the other members go
        // straight to the original call, so synchronous results are not mapped.
        return delegate.adapt(object : Call<Any> by call {

            override fun enqueue(callback: Callback<Any>) {
                call.enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        if (response.isSuccessful) {
                            callback.onResponse(call, response)
                        } else {
                            callback.onFailure(
                                call,
                                apiErrorsMapper.mapErrorFromResponse(response)
                            )
                        }
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        callback.onFailure(call, apiErrorsMapper.mapError(t))
                    }
                })
            }
        })
    }
}
