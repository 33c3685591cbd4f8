/*
 * Keeps the signed-in user and assorted user preferences in SharedPreferences, with the user
 * stored as Gson JSON. Setting user persists it and pushes it to a BehaviorSubject. Observers of
 * userObservable therefore get the latest value on subscribe and each later change. clear removes
 * some keys, completes the subjects and replaces them with fresh ones, so existing subscribers
 * stop and must subscribe again.
 */
package app.media2

import android.content.SharedPreferences
import androidx.core.content.edit
import services.UserProviderService
import com.google.gson.Gson
import rx.subjects.BehaviorSubject
import rx.Observable
import tv.subs.android.model.CameraType
import tv.subs.android.model.User
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UserStore(private val sharedPreferences: SharedPreferences, private val gson: Gson) : UserProviderService {

    override val userObservable: Observable<User>
        get() = userSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


    override var lastCamera: CameraType
        get() {
            val cameraIndex = sharedPreferences.getInt("last camera", 1)
            // The stored int must match some CameraType facing, since first throws otherwise; 1 is
            // the default.
            return CameraType.values().first { it.facing == cameraIndex }
        }
        set(value) {
            sharedPreferences.edit { putInt("last camera", value.facing) }
        }

    override var user: User?
        get() = sharedPreferences.getString("user object", "").let {
            when {
                // A missing key reads as empty and yields null without attempting a parse.
                it.isNullOrEmpty() -> null
                else -> gson.fromJson(it, User::class.java)
            }
        }
        set(value) {
            val serializedUser = gson.toJson(value)
            sharedPreferences.edit { putString("user object", serializedUser) }
            userSubject.onNext(value)
        }

    override var isNftExplanationNeeded: Boolean
        get() = sharedPreferences.getBoolean("is nft explanation needed", true)
        set(value) {
            sharedPreferences.edit { putBoolean("is nft explanation needed", value) }
        }

    override var lastStickerTab: Int
        get() = sharedPreferences.getInt("last sticker tab", 0)
        set(value) {
            sharedPreferences.edit { putInt("last sticker tab", value) }
        }

    override var isSaveMediaEnabled: Boolean
        get() = sharedPreferences.getBoolean("is save media enabled", false)
        set(value) {
            sharedPreferences.edit { putBoolean("is save media enabled", value) }
        }

    override var isAutoScrollEnabled: Boolean
        get() = sharedPreferences.getBoolean("is auto scroll enabled", true)
        set(value) {
            sharedPreferences.edit { putBoolean("is auto scroll enabled", value) }
        }

    override var isDeleteMessageShown: Boolean
        get() = sharedPreferences.getBoolean("is delete message shown", false)
        set(value) {
            sharedPreferences.edit { putBoolean("is delete message shown", value) }
        }

    override fun setUnreadNotification(value: Boolean) {
        // Observers are notified before the flag is saved.
        unreadNotificationSubject.onNext(value)
        sharedPreferences.edit { putBoolean("unread notification", value) }
    }

    override fun clear() {
        // Only these three keys are removed; the other preference flags outlive a clear.
        sharedPreferences.edit { remove("user object").remove("unread notification").remove("last camera") }
        userSubject.onCompleted()
        captureWidthSubject.onCompleted()
        unreadNotificationSubject.onCompleted()
        userSubject = BehaviorSubject.create()
        captureWidthSubject = BehaviorSubject.create()
        unreadNotificationSubject = BehaviorSubject.create()
    }

    private var captureWidthSubject: BehaviorSubject<Double> = BehaviorSubject.create()

    private var unreadNotificationSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Seeded with the stored user when the store is built, so the first subscriber receives it at
     * once; after clear, the new subject starts empty.
     */
    private var userSubject: BehaviorSubject<User> = BehaviorSubject.create(user)


}
