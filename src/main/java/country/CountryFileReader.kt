package country

import android.content.Context
import app.country.MasterDataStore

/**
 * Passed to generateDataStore, which defaults to DefaultCountryFileReader.
 */
internal interface CountryFileReader {
    /**
     * Reads the master data store.
     */
    fun readStore(context: Context): MasterDataStore
}
