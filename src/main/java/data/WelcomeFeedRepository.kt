/*
 * A PrefsFlagStore over the given preferences, with keyPrefix set to welcome_feed.
 */
package data

import android.content.SharedPreferences
import app.media2.PrefsFlagStore

class WelcomeFeedRepository(sharedPreferences: SharedPreferences) : PrefsFlagStore(sharedPreferences) {

    override val keyPrefix: String = "welcome_feed"
}
