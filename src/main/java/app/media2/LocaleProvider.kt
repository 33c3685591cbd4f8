/*
 * Returns the primary locale from the context's current resource configuration, read anew on each
 * call.
 */
package app.media2

import android.content.Context
import app.services.LocaleProviderService
import java.util.Locale

class LocaleProvider(private val context: Context) : LocaleProviderService {
    override fun getLocale(): Locale {
        return context.resources.configuration.locale
    }
}
