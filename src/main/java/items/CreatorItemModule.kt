package items

import app.ui.items.UserTextItem

/**
 * A row of the NFT's creators list: the creator and their share, read-only when built without a
 * change listener.
 */
typealias CreatorItemModule = UserTextItem
