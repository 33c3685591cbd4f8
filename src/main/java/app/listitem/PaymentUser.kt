package app.listitem

/**
 * A creator of the post as the payments list shows it: the avatar row, highlighted when the
 * creator's payment account is verified.
 */
typealias PaymentUser = AvatarItem
