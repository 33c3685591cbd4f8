/*
 * Reports whether share or lottery promotions apply, and clears them.
 */
package services

interface PromotionController {

    fun hasSharesPromotion(): Boolean

    fun hasLotteryPromotion(): Boolean

    fun clearPromotions()
}
