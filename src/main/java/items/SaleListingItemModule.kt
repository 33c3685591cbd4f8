package items

import app.ui.items.SaleListingItem

/**
 * A row of the owners' listings: buy a listed unit, remove one's own listing or list one's unit.
 */
typealias SaleListingItemModule = SaleListingItem
