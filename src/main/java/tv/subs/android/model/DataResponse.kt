/*
 * Generic wrapper for a response whose payload sits under "data".
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName

data class DataResponse<T>(@SerializedName("data") val data: T)
