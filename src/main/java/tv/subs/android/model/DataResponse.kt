package tv.subs.android.model

import n8.c_2

/**
 * Wraps a payload sent under the "data" key.
 */
data class DataResponse<T>(@c_2("data") val data: T)
