/*
 * Reads search history kept in SharedPreferences as one tilde-separated string.
 */
package app.media2

import android.content.SharedPreferences
import rx.subjects.BehaviorSubject
import services.SearchHistoryService

class SearchHistoryStore(private val sharedPreferences: SharedPreferences) : SearchHistoryService {

    private val historyList: List<String>?
        get() {
            val raw = sharedPreferences.getString("search history array", "")
            // An empty stored string splits into a single empty entry, not an empty list.
            return raw?.split("~")?.toList()
        }

    init {
        BehaviorSubject.create(historyList)
    }

}
