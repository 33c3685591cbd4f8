/*
 * Gets the emoji library's singleton manager by invoking its non-public static getInstance method
 * through reflection.
 */
package app.ui

import com.vanniktech.emoji.EmojiManager

internal object ManagerLoader : Function0<EmojiManager> {
    override fun invoke(): EmojiManager {
        val getInstanceMethod = EmojiManager::class.java.getDeclaredMethod("getInstance")
        getInstanceMethod.isAccessible = true
        // The receiver is null because getInstance is static.
        return getInstanceMethod.invoke(null) as EmojiManager
    }
}
