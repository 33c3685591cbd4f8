/*
 * The current user, as a var and as userObservable, plus a remembered camera and sticker tab and
 * several on/off settings; clear is one reset call.
 */
package services

import rx.Observable
import tv.subs.android.model.CameraType
import tv.subs.android.model.User

interface UserProviderService {

    val userObservable: Observable<User>

    var lastCamera: CameraType

    var user: User?

    var isNftExplanationNeeded: Boolean

    var lastStickerTab: Int

    var isSaveMediaEnabled: Boolean

    var isAutoScrollEnabled: Boolean

    var isDeleteMessageShown: Boolean

    fun setUnreadNotification(value: Boolean)

    fun clear()
}
