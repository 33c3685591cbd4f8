package app.listitem

/**
 * One timeline entry of an NFT as a list row: collapsed rows hide their user line, and rows
 * outside the shown range hide their content.
 */
typealias TimelineEntryItem = TimelineItem
