/*
 * Holds a private map from string keys to any instance, created by Koin's platform-safe hash map
 * helper.
 */
package di

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

class InstanceStore(_koin: Koin) {
    private val instances = KoinPlatformTools.safeHashMap<String, Any>()
}
