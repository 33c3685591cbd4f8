/*
 * A PrefsFlagStore over the given preferences, with keyPrefix set to user_suggestion.
 */
package data

import android.content.SharedPreferences
import app.media2.PrefsFlagStore

class UserSuggestionRepository(sharedPreferences: SharedPreferences) : PrefsFlagStore(sharedPreferences) {

    override val keyPrefix: String = "user_suggestion"
}
