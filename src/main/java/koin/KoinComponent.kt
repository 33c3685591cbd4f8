package koin

import koin.context.AppDispatchers
import org.koin.core.Koin

/**
 * The Koin instance is looked up from the current context on every access and never cached here.
 */
interface KoinComponent {

    val koin: Koin get() = AppDispatchers.koinContext().get()
}
