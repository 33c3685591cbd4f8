/*
 * Stand-in for this project of androidx.emoji's EmojiCompat, which no registry here serves; only
 * the member the app calls. It is never initialized here, so get() throws as the library does
 * before init.
 */
package androidx.emoji.text

class EmojiCompat private constructor() {

    companion object {
        @JvmStatic
        fun get(): EmojiCompat = throw IllegalStateException("EmojiCompat is not initialized.")
    }
}
