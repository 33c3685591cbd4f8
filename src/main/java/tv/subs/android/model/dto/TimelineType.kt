/*
 * Kinds of timeline entry, each with its wire string.
 */
package tv.subs.android.model.dto

enum class TimelineType(val serializedName: String) {
    Transaction("transaction"),
    NftCreated("nft_created"),
    SaleEnded("sale_ended"),
    Unknown("unknown")
}
