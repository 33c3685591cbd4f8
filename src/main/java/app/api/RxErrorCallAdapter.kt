/*
 * Decorates an RxJava 1 call adapter. Errors from the Observable, Single or Completable it
 * produces are replaced by ApiErrorsMapper.mapError results before subscribers see them. Any other
 * adapted value is returned untouched.
 */
package app.api

import retrofit2.Call
import retrofit2.CallAdapter
import rx.Completable
import rx.Observable
import rx.Single
import rx.functions.Func1
import java.lang.reflect.Type

class RxErrorCallAdapter(
    private val rxDelegate: CallAdapter<Any, Any>,
    private val apiErrorsMapper: ApiErrorsMapper
) : CallAdapter<Any, Any> {

    override fun responseType(): Type = rxDelegate.responseType()

    /**
     * The adapted value is matched on its runtime type, so the Rx type declared in the service
     * method decides which operator is applied.
     */
    override fun adapt(call: Call<Any>): Any = when (val adapted = rxDelegate.adapt(call)) {
        is Observable<*> -> (adapted as Observable<Any>)
            .onErrorResumeNext(Func1 { Observable.error<Any>(apiErrorsMapper.mapError(it)) })

        is Single<*>     -> (adapted as Single<Any>)
            .onErrorResumeNext(Func1 { Single.error<Any>(apiErrorsMapper.mapError(it)) })

        is Completable   -> adapted
            .onErrorResumeNext { Completable.error(apiErrorsMapper.mapError(it)) }

        else             -> adapted
    }
}
