package app.services

import java.util.Locale

interface LocaleProviderService {

    fun getLocale(): Locale
}
