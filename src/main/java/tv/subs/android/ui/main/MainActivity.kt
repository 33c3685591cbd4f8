/*
 * Hosts the main sections behind a bottom navigation bar, with one content container and a
 * separate fragment back stack per section, stored in a map keyed by section name. Bar taps go
 * through onButtonSelected, fragment pushes through pushFragment and back presses through
 * popFragment or a return to Home; all three reach showSection, which picks the fragment and
 * updates the bar icons, and then commitFragment, which replaces the container under one fixed
 * tag. Commits are skipped between onStop and onResume. Feed callbacks are forwarded to a
 * FeedDelegate, and injected services handle notifications, deep links and promotions.
 */
package tv.subs.android.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.services.ActivityHandle
import services.BranchService
import services.PromotionController
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import ui.BaseActivity
import ui.BaseFragment
import java.util.Stack
import app.navigation.ActivityLauncher
import app.navigation.AlertKind
import app.navigation.FeedDelegate
import app.navigation.FragmentPushListener
import app.navigation.NavVisibilityListener
import app.navigation.SupportHost
import app.navigation.SupportViewModel
import app.maincontent.MainContentFragment
import org.json.JSONObject
import org.koin.android.ext.android.inject
import services.AuthenticationDetailsService
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.hasNoHardwareMenuKey
import app.ui.notificationManager
import app.ui.openActivity
import app.ui.postVisibility
import app.ui.setVisibleOrGone
import app.ui.startActivityWithAnimation
import app.ui.withEnterAnimation
import app.ui.withPopAnimations
import app.callbacks.ProfileFragment
import tv.subs.android.R
import tv.subs.android.model.GalleryItem
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.room.entity.Chat
import tv.subs.android.service.NotificationHandler
import tv.subs.android.ui.camera.CameraActivity
import tv.subs.android.ui.camera.edit_description.EditDescriptionActivity
import tv.subs.android.widget.NavigationBarView
import tv.subs.android.widget.promotions.LotteryPromotionView
import ui.explore.landing.LandingFragment
import messages.MessagesFragment
import subscriptions.IdSelectionListener
import subscriptions.SubscriptionsDialogFragment

class MainActivity : BaseActivity(), NavigationBarView.OnButtonSelectedListener, AlertKind, NavVisibilityListener,
    FragmentPushListener, ActivityLauncher, IdSelectionListener {

    /**
     * sectionName is the key into sectionStacks. None is only the value before onCreate sets Home;
     * onButtonSelected rejects it. Camera gets no stack because its button opens CameraActivity
     * instead.
     */
    enum class Section(sectionName: String) {
        Home("home"), Search("search"), Camera("camera"), Messages("chat"), Profile("profile"), None("none");

        val sectionName: String

        init {
            this.sectionName = sectionName
        }
    }

    /**
     * showSection calls onResumed when the section already on screen is selected again and its
     * fragment is resumed.
     */
    interface ResumableFragment {
        fun onResumed()
    }

    private val feedDelegate = FeedDelegate()

    /**
     * Initializers run in declaration order, so feedDelegate already exists here and can be
     * attached to this activity during construction.
     */
    init {
        attachListener(this)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)
    }

    private val mainViewModel: SupportViewModel by viewModel()
    private val pushService: NotificationHandler by inject()
    private val authentication: AuthenticationDetailsService by inject()
    private val analytics: BranchService by inject()
    private val promotions: PromotionController by inject()
    /**
     * Entries are created only by pushFragment and hold only fragments pushed over a section's
     * root. An empty or absent stack means the root is shown, and the root is rebuilt by
     * createFragment each time.
     */
    private val sectionStacks = LinkedHashMap<String, Stack<Fragment>>()
    private var currentSection: Section = Section.None;
    private var navVisible = true
    /**
     * False from onStop until onResume, so commitFragment makes no transaction while the activity
     * is stopped. Stack and section changes made meanwhile are still kept.
     */
    private var commitEnabled = true
    /**
     * Cached so the Search section reuses one LandingFragment instance instead of building a new
     * one on each visit.
     */
    private var searchFragment: LandingFragment? = null
    /**
     * Koin passes this activity as the parameter, and onCreate calls start() on the result.
     */
    private val startup: ActivityHandle by inject { parametersOf(this) }
    private val resumedFlag by lazy { hasNoHardwareMenuKey() }

    private fun currentStack(): Stack<Fragment>? = sectionStacks[currentSection.sectionName]

    /**
     * Returns 0 when the current section has no stack yet, for example Home before any push.
     */
    private fun currentStackSize(): Int{
        return if(currentStack() == null) 0 else currentStack()?.size!!
    }

    /**
     * Whatever commitFragment last placed in the container, since it always uses this tag.
     */
    private fun currentFragment(): Fragment?
        = supportFragmentManager.findFragmentByTag("content fragment")

    /**
     * Profile is built for the logged-in user's id. Camera and None fall into the else branch and
     * throw.
     */
    private fun createFragment(section: Section): BaseFragment =
        when (section) {
            Section.Home -> MainContentFragment.newInstance()
            Section.Search ->
                searchFragment
                    ?: LandingFragment.create().also { searchFragment = it }
            Section.Profile -> ProfileFragment.newInstance(authentication.authenticationDetails.userId, true)
            Section.Messages -> MessagesFragment.newInstance()
            else -> throw IllegalArgumentException("Incorrect content fragment type: $section")
        }

    /**
     * Removing the top first means showSection with isBack shows the next fragment down, or a
     * fresh root, with pop animations.
     */
    private fun popFragment() {
        currentStack()?.pop()
        showSection(currentSection, true, false, true)
    }

    private fun showSection(section: Section, isBack: Boolean = false, isForward: Boolean = false, animate : Boolean = true) {
        // Selecting the shown section again only notifies a ResumableFragment and leaves the stack
        // untouched.
        if (section == currentSection && !isBack && !isForward) {
            val current = currentFragment()
            if (current != null) {
                if (current.isResumed && current is ResumableFragment) {
                    current.onResumed()
                }
                return
            }
        }

        val fToBeShown: Fragment? =
            if (!isBack && !isForward) {
                // Reached with the same section only when no content fragment exists, so the stack
                // is cleared and a new root is built. On a fresh onCreate, for example, Home is
                // already current and the container is empty.
                if (currentSection == section) {
                    currentStack()?.clear();
                    createFragment(section)
                } else {
                    // currentSection must change before the stack lookups below, so that they read
                    // the new section's stack.
                    currentSection = section
                    pushService.setFragmentStack(currentStack())
                    if (currentStackSize()  == 0)
                        createFragment(section)
                    else
                        currentStack()?.peek()!!
                }
            } else {
                // Back and forward show the top of the current stack, or a new root when it is
                // empty.
                if (currentStackSize() == 0)
                    createFragment(section)
                else
                    currentStack()?.peek()!!
            }

        // The icons get false only at Home's root. A pushed fragment in any section, or the root
        // of any other section, gets true.
        if (isForward)
            findViewById<NavigationBarView>(R.id.navigationBarView).updateButtonIcons(true)
        else {
            if (currentStackSize() > 0)
                findViewById<NavigationBarView>(R.id.navigationBarView).updateButtonIcons(true)
            else
                findViewById<NavigationBarView>(R.id.navigationBarView).updateButtonIcons(
                    if (currentSection == Section.Home) false else true)
        }
        // Both branches above always yield a fragment, so the non-null assertion holds.
        commitFragment(fToBeShown!!, isBack, isForward, animate)
    }

    /**
     * Back uses pop animations, forward uses enter animations, and a section switch or
     * animate=false uses none.
     */
    private fun commitFragment(f: Fragment, isBack: Boolean, isForward: Boolean, animate: Boolean){

        if(!commitEnabled)
            return

        val transaction = supportFragmentManager.beginTransaction()
        if(animate) {
            if (isBack)
                transaction.withPopAnimations()
            else if (isForward)
                transaction.withEnterAnimation()
        }
        transaction.replace(R.id.container, f, "content fragment").commit()
    }

    /**
     * Home gets no background; every other section gets the cell_touch drawable.
     */
    private fun updateNavBackground(section: Section) {
        if (section == Section.Home)
            findViewById<NavigationBarView>(R.id.navigationBarView).setBackground(null)
        else
            findViewById<NavigationBarView>(R.id.navigationBarView).setBackground(ContextCompat.getDrawable(this, R.drawable.cell_touch))
    }

    /* INTERFACES */
    override fun setNavVisible(visible: Boolean) {
        // Stored so the keyboard listener in onCreate leaves the bar hidden when a fragment has
        // hidden it. The null check covers calls before the bar's view is found.
        navVisible = visible
        if(findViewById<NavigationBarView>(R.id.navigationBarView) != null)
            findViewById<NavigationBarView>(R.id.navigationBarView).setVisibleOrGone(visible)
    }

    /**
     * With current=true the new fragment replaces the top. Example: [A] becomes [B] on push(B,
     * true), then [B, C] on push(C, false). On an empty stack the root cannot be replaced, so the
     * fragment is simply pushed.
     */
    override fun pushFragment(fragment: Fragment, current: Boolean, animate: Boolean) {
        if (current && currentStackSize() > 0) {
            currentStack()?.pop()
        }
        if (currentStack() != null)
            currentStack()?.push(fragment)
        else {
            val nStack = Stack<Fragment>()
            nStack.push(fragment)
            sectionStacks[currentSection.sectionName] = nStack
        }

        // The notification handler is given the updated stack of the current section.
        pushService.setFragmentStack(currentStack())

        showSection(currentSection, false, true, animate)
    }

    override val layoutResId: Int = R.layout.activity_main

    private fun openEditDescription(galleryItem: GalleryItem) {
        startActivityWithAnimation(EditDescriptionActivity.createIntent(this, galleryItem), 2);
    }

    /**
     * Request code 1 with RESULT_OK and a "gallery item" extra opens the description editor under
     * request code 2. Other codes go to super, but code 1 with any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            1 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val item: GalleryItem? = data?.extras?.getParcelable("gallery item")
                        if(item != null) openEditDescription(item);
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /* ACTIVITY OVERRIDES */
    override fun onBackPressed() {
        // With an empty stack, a SupportHost whose support is available consumes the press. At
        // Home's root the default back runs; elsewhere the user returns to Home and the bar is
        // reset.
        if (currentStackSize() == 0) {
            val currentFragment = currentFragment()
            if (currentFragment is SupportHost && currentFragment.isSupportAvailable()) return
            if (currentSection == Section.Home) {
                super.onBackPressed()
            } else {
                showSection(Section.Home)
                updateNavBackground(Section.Home)
                findViewById<NavigationBarView>(R.id.navigationBarView).resetToHome()
            }
        } else {
            popFragment()
        }
    }

    /**
     * On recreation the fragment manager may restore the tagged fragment. showSection(Home) then
     * finds it and returns early instead of building a second root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startup.start()
        findViewById<NavigationBarView>(R.id.navigationBarView).listener = this
        currentSection = Section.Home
        showSection(currentSection)
        // Hides the bar while the keyboard is open, but only if it is meant to be visible.
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(keyBoardVisible: Boolean) {
                if (navVisible) {
                    if (keyBoardVisible)
                        findViewById<NavigationBarView>(R.id.navigationBarView).setVisibleOrGone(false)
                    else
                        findViewById<NavigationBarView>(R.id.navigationBarView).postVisibility(true)
                }
            }
        })
        // Registers the activity with the notification handler and processes the launch intent.
        // All posted notifications are then cleared.
        val service = pushService
        service.onAlert(this)
        service.onMessage(this)
        service.handleIntent(intent, this, this)
        findViewById<LotteryPromotionView>(R.id.mainPromotionView).setVisibleOrGone(promotions.hasLotteryPromotion())
        dismissLoading()
        notificationManager(this).cancelAll()
        // User lists from the view model are forwarded to the feed delegate.
        mainViewModel.users.observe(this) { showUsers(it) }
    }
    /**
     * A new intent is handled the same way as the launch intent in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent != null) {
            pushService.onAlert(this)
            pushService.handleIntent(intent, this, this)
        }
    }

    override fun onResume(){
        super.onResume()
        commitEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // Deep-link properties from the analytics session are parsed by the notification handler.
        analytics.initSession(this, object : BranchService.DeepLinkCallback {
            override fun onDeepLink(properties: JSONObject) {
                pushService.parseJson(properties)
            }
        })
    }

    override fun onStop() {
        super.onStop()
        commitEnabled = false
        pushService.onAlert(this)
    }

    /* NAVIGATION BUTTONS CALLBACKS */
    override fun onButtonSelected(section: Section, buttonPosition: Point) {
        // Camera opens a separate activity and leaves the current section unchanged.
        when (section) {
            Section.Camera ->
                openActivity(CameraActivity.createIntent(this))
            Section.None ->
                throw IllegalStateException("Incorrect section type. It can't be set to None")
            else -> {
                updateNavBackground(section)
                showSection(section)
            }
        }
    }

    /* FEED DELEGATE CALLBACKS */
    override fun onFeedRefresh() = feedDelegate.onFeedRefresh()
    override fun onUserClicked(username: String) = feedDelegate.onUserClicked(username)
    override fun onPostClicked(post: Post) = feedDelegate.onPostClicked(post)
    override fun onLikeClicked(postId: Long, mediaId: Long) = feedDelegate.onLikeClicked(postId, mediaId)
    override fun onChatOpened(chat: Chat) = feedDelegate.onChatOpened(chat)
    override fun onCommentClicked(postId: Long, mediaId: Long) = feedDelegate.onCommentClicked(postId, mediaId)
    /**
     * Accepts any type that is both an AppCompatActivity and an AlertKind; this activity is both.
     */
    fun <T> attachListener(d: T) where T : AppCompatActivity, T : AlertKind = feedDelegate.attach(d)
    fun showUsers(users: List<User>) = feedDelegate.showUsers(users)
    override fun onMediaClicked(post: Post, media: Media) = feedDelegate.onMediaClicked(post, media)

    override fun onHashtagClicked(username: String) = feedDelegate.onHashtagClicked(username)
    override fun onGroupClicked(groupId: Long) = feedDelegate.onGroupClicked(groupId)
    /**
     * Opens the subscriptions dialog for the selected id.
     */
    override fun onIdSelected(id: Long) = SubscriptionsDialogFragment.show(id, supportFragmentManager)
}
