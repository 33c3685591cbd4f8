/*
 * Picks the Koin scope for an Android component: a session holder's session, a view-model
 * component's viewModel, otherwise the root scope of its container.
 */
package app.di.koin

import android.content.ComponentCallbacks
import app.session.SessionHolder
import org.koin.core.Koin
import koin.KoinComponent
import koin.KoinViewModelComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getScope(): Scope =
    when (this) {
        is SessionHolder -> this.session
        is KoinViewModelComponent -> this.viewModel
        else -> getKoin2().run { scopeRegistry.rootScope }
    }

/**
 * Uses the component's own Koin when it is a KoinComponent, else the global container.
 */
fun ComponentCallbacks.getKoin2(): Koin {
    if (this is KoinComponent)
        return koin

    return GlobalContext.get()
}
