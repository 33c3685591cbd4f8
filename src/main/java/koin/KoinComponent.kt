/*
 * Gives implementers a koin property resolved from Koin's default global context.
 */
package koin

import org.koin.mp.KoinPlatformTools
import org.koin.core.Koin

interface KoinComponent {

    val koin: Koin get() = KoinPlatformTools.defaultContext().get()
}
