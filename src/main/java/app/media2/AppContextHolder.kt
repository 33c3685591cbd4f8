/*
 * Wraps an Android Context as a ContextService; construction reads its contentResolver.
 */
package app.media2

import android.content.Context
import services.ContextService

class AppContextHolder
constructor(private val context: Context) : ContextService {

    init {
        context.contentResolver
    }

}
