package briderio

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

/**
 * Starts a Koin application and applies [appDeclaration] to it.
 */
fun startKoin(appDeclaration: (KoinApplication) -> Unit): KoinApplication {
    return KoinPlatformTools.defaultContext().startKoin(appDeclaration)
}
