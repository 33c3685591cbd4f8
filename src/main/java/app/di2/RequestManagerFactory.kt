/*
 * Hands out a Glide RequestManager bound to the Android context held by Koin.
 */
package app.di2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object RequestManagerFactory: Function2<Scope, ParametersHolder, RequestManager> {
    /**
     * Glide.with runs on every call, and p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): RequestManager =
        Glide.with(p1.androidContext())
}
