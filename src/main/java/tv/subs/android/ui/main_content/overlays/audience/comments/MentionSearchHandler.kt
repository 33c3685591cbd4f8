package tv.subs.android.ui.main_content.overlays.audience.comments

import java.util.concurrent.TimeUnit
import app.ui.Logger as LogUtils
import app.ui.addToSubscriptions
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class MentionSearchHandler(private val view: ContentAudienceCommentsView) {



    private val mentions = PublishSubject.create<String>()

    operator fun invoke(mention: String) = mentions.onNext(mention)

    init {

        // One stream takes every keystroke, so debounce and distinct see them all. The presenter
        // is called on the main thread, and the subscription is added to the view's disposables
        // so it is disposed with them.
        mentions
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            search(it)
                        },
                        {
                            // Failures are only logged and never reach the user.
                            logError(it)
                        }
                ).addToSubscriptions(view.disposables)
    }

    private fun search(mention: String) {
        view.presenter.getSuggestions(mention)
    }

    private fun logError(e : Throwable) {
        LogUtils.logThrowable(e)
    }
}
