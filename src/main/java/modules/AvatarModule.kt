package modules

import app.ui.items.AvatarItem

/**
 * An avatar of the payments list, marked by whether that user's payment account is verified.
 */
typealias AvatarModule = AvatarItem
