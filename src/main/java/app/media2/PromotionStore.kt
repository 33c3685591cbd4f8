package app.media2

import android.content.SharedPreferences
import androidx.core.content.edit
import services.PromotionController

class PromotionStore(private val sharedPreferences: SharedPreferences) : PromotionController {

    /**
     * Reading a promotion consumes it. A true flag is reset, so only the first call after it is
     * set returns true.
     */
    override fun hasSharesPromotion(): Boolean = consumePromotionFlag(SHARES_PROMOTION)

    override fun hasLotteryPromotion(): Boolean = consumePromotionFlag(LOTTERY_PROMOTION)

    /**
     * Removing the keys returns both flags to their false default.
     */
    override fun clearPromotions() {
        sharedPreferences.edit {
            remove(LOTTERY_PROMOTION)
            remove(SHARES_PROMOTION)
        }
    }

    /**
     * Retrieves the current state of the promo and resets it to false if it is true.
     * @return the current state of the promo
     */
    private fun consumePromotionFlag(key: String): Boolean {
        val hasPromo = sharedPreferences.getBoolean(key, false)
        if (hasPromo) setPromotionFlag(key, false)
        return hasPromo
    }

    private fun setPromotionFlag(key: String, value: Boolean) {
        sharedPreferences.edit { putBoolean(key, value) }
    }

    companion object {
        private const val LOTTERY_PROMOTION = "lottery promotion"

        private const val SHARES_PROMOTION = "shares promotion"
    }
}
