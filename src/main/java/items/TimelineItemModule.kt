package items

import app.ui.items.TimelineItem

/**
 * A row of the NFT's timeline: creation, transfers and closed sales, a transfer opening its
 * transaction when tapped.
 */
typealias TimelineItemModule = TimelineItem
