/*
 * A PrefsFlagStore over the given preferences, with keyPrefix set to topic_suggestion.
 */
package data

import android.content.SharedPreferences
import app.media2.PrefsFlagStore

class TopicSuggestionRepository(sharedPreferences: SharedPreferences) : PrefsFlagStore(sharedPreferences) {

    override val keyPrefix: String = "topic_suggestion"
}
