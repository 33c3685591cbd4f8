package items

import app.ui.items.TextItem

/**
 * A row of the NFT's blockchain list: a contract label that opens its explorer link when tapped.
 */
typealias BlockchainItemModule = TextItem
