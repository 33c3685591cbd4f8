/*
 * Wraps the list of search items that Gson reads from the JSON "results" key.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.SearchItem

data class SearchAllResponseData(

    @SerializedName("results")
    val results: List<SearchItem>
)
