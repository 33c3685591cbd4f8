/*
 * Picks the error-mapping adapter for each Retrofit service method, based on its return type. A
 * Call return type gets an ApiErrorCallAdapter around the adapter Retrofit would choose after this
 * factory. An RxJava 1 Single, Completable or Observable gets an RxErrorCallAdapter around the
 * adapter from RxJavaCallAdapterFactory. Any other type returns null.
 */
package app.api

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.Completable
import rx.Observable
import rx.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ApiErrorCallAdapterFactory(
    private val apiErrorsMapper: ApiErrorsMapper
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        val isCall = rawType === Call::class.java
        val isSingle = rawType === Single::class.java
        val isCompletable = rawType === Completable::class.java
        val isObservable = rawType === Observable::class.java
        val isRx = isSingle || isCompletable || isObservable

        // Returning null lets Retrofit try the next factory. A raw Call or Rx type without a type
        // argument, Completable aside, is also declined.
        if ((!isCall && !isRx) || (returnType !is ParameterizedType && !isCompletable)) {
            return null
        }

        return if (isRx) {
            // A new RxJavaCallAdapterFactory is created on every lookup. If it declines the type,
            // or returns something the safe cast rejects, this method returns null and Retrofit
            // moves on.
            val decorated = RxJavaCallAdapterFactory
                .create()
                .get(returnType, annotations, retrofit) as? CallAdapter<Any, Any>

            decorated?.let { RxErrorCallAdapter(it, apiErrorsMapper) }
        } else {
            // Passing this as the factory to skip makes Retrofit search only the factories
            // registered after this one, so this factory is not chosen again in a loop.
            val nextCallAdapter = retrofit.nextCallAdapter(
                this,
                returnType,
                annotations
            ) as CallAdapter<Any, Call<*>>

            ApiErrorCallAdapter(nextCallAdapter, apiErrorsMapper)
        }
    }
}
