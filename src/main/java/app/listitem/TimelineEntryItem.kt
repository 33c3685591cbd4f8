package app.listitem

/**
 * One timeline entry of an NFT as a list row: the first row hides the connector line above its
 * icon, and the last row the line below it.
 */
typealias TimelineEntryItem = TimelineItem
