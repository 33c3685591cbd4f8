/*
 * Contract for PendingUp entries: an Rx stream of them, plus observing WorkInfo, retrying,
 * cancelling work and deleting by uuid.
 */
package app.media2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import rx.Observable
import tv.subs.android.room.entity.PendingUp

interface PendingPostRepository {

    fun getPendingUps(): Observable<List<PendingUp>>

    fun observeUp(lifecycleOwner: LifecycleOwner, uuid: String, observer: Observer<List<WorkInfo>>)

    fun retryUp(uuid: String)

    fun cancelWork(uuid: String)

    fun deleteUp(uuid: String)
}
