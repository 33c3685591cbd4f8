/*
 * Drives the app's Search section and its topic screen against the backend that BackendTest
 * provides. Each test first seeds data over HTTP as one or more members. It then stores a second
 * member's session in Koin's AuthenticationDetailsService, builds MainActivity or
 * TagsSubscriptionsActivity with Robolectric, and taps views. It uses settle to poll until the UI
 * or the server shows the expected state. The seeding helpers build on each other: picturePost
 * uploads a file and attaches it to a new post, and original then mints that post.
 */
package tv.subs.android

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed.FeedAdapter
import app.feed.OriginalsSpotlightView
import app.feed.SpotlightAdapter
import app.feed.SpotlightView
import app.media.PostMediaViewHolder
import app.search.PostSearchFragment
import app.search.PostSearchFragment2
import app.search.UserSearchFragment
import app.userlist.UserListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import originals.AllOriginalsFragment
import postsearch.SearchPagingSourceFactory
import search2.SearchPage
import services.AuthenticationDetailsService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.Post
import tv.subs.android.ui.explore.search.ui.SearchViewFragment
import tv.subs.android.ui.explore.tags.TagsSubscriptionsActivity
import tv.subs.android.ui.main.MainActivity
import tv.subs.android.ui.main_content.MainContentActivity
import ui.explore.landing.LandingFragment

/** J16–J19: the Search section of MainActivity, its search, all originals and followed topics. */
class ExploreJobsTest : BackendTest() {

    /**
     * Sends one request with the session's token to a full URL and returns the status code paired
     * with the body.
     */
    private fun send(session: AuthenticationDetails, method: String, url: String, json: String? = null): Pair<Int, String> =
        backendCall(method, url, session.authenticationToken, json)

    /**
     * Prefixes the server's base URL to a relative path and keeps only the status code, so the
     * response body is discarded.
     */
    private fun call(session: AuthenticationDetails, method: String, path: String, json: String? = null): Int =
        send(session, method, server.baseUrl() + path, json).first

    /**
     * Parses the body as a JSON object and reads one member as a string; the call fails if the
     * body is not an object or the member is absent.
     */
    private fun field(json: String, name: String) = com.google.gson.JsonParser.parseString(json).asJsonObject[name].asString

    /** A post with one uploaded picture; returns its id. */
    private fun picturePost(session: AuthenticationDetails, title: String): String {
        // The initiate response carries both the presigned URL and the hash that the later steps
        // read from it.
        val upload = send(session, "POST", server.baseUrl() + "upload/initiate", "{\"uploadType\":\"media\",\"filename\":\"a.jpg\"}").second
        // The presigned URL is already absolute, so it is sent as is rather than through call; its
        // status is not checked.
        send(session, "PUT", field(upload, "presignedUrl"), "{}")
        // Creates the post and reads its id from the response body.
        val post = field(send(session, "POST", server.baseUrl() + "posts", "{\"type\":\"regular\",\"title\":\"$title\"}").second, "id")
        // Attaches the uploaded file to the post by the hash from the initiate response, with a
        // fixed JPEG size of 100 by 200.
        send(session, "POST", server.baseUrl() + "posts/$post/media", "{\"file_hash\":\"${field(upload, "hash")}\",\"type\":\"pic\",\"file_meta\":{\"mime\":\"image/jpeg\",\"width\":100,\"height\":200}}")
        return post
    }

    /** An original: a picture post minted as an NFT. */
    private fun original(session: AuthenticationDetails) {
        val post = picturePost(session, "original")
        // check throws unless minting answers 2xx, so a failed mint stops the test during setup
        // rather than at a later UI assertion.
        check(call(session, "POST", "posts/$post/nft", "{\"units\":1,\"price\":100}") in 200..299)
    }

    /**
     * Returns the raw body, so callers' contains checks match substrings: "cats" would also match
     * any other tag containing those letters.
     */
    private fun topicsOf(session: AuthenticationDetails): String =
        backendCall("GET", "hashtags", session.authenticationToken).second

    /**
     * Depth-first search that counts the view itself first and returns the first RecyclerView in
     * child order, or null.
     */
    private fun firstList(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Signs in at the backend and sets both username and full name to the same value; the PATCH
     * status is ignored.
     */
    private fun member(phone: String, username: String): AuthenticationDetails =
        signInAtBackend(phone).also { call(it, "PATCH", "me", "{\"username\":\"$username\",\"full_name\":\"$username\"}") }

    /**
     * Returns null until MainActivity has added a fragment under this tag.
     */
    private fun content(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("content fragment")

    private fun openSearchSection(session: AuthenticationDetails): Pair<MainActivity, LandingFragment> {
        // The session must be saved before the activity is built, so that MainActivity starts
        // signed in as this member.
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(session, System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Passes a Point at the origin as the position that goes with the section tap.
        main.onButtonSelected(MainActivity.Section.Search, Point())
        // Waits until the content fragment is a LandingFragment with a created view, since the
        // cast on the next line would otherwise throw.
        settle { (content(main) as? LandingFragment)?.view != null }
        return main to content(main) as LandingFragment
    }

    private fun feedAdapter(landing: LandingFragment) =
        landing.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as FeedAdapter

    @Test
    fun j16_exploreLandingShowsTopUsersAndSeeAllOpensUserList() {
        // The star owns one minted post and one plain post, so both the Originals row and the
        // Spotlight row have something to show.
        val star = member("+491701160001", "landingstar")
        original(star)
        picturePost(star, "plain")
        val (main, landing) = openSearchSection(member("+491701160002", "landingfan"))
        val adapter = feedAdapter(landing)
        // at least the users row, a topic row and the placeholder, and at full screen the original's row
        val list = landing.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        fun postRows() = (0 until list.childCount).count { list.getChildViewHolder(list.getChildAt(it)) is PostMediaViewHolder }
        // layOut runs on every poll because childCount counts only attached rows, and rows attach
        // only once the list is laid out.
        settle { main.layOut(); adapter.itemCount >= 3 && postRows() > 0 }
        assertTrue(adapter.itemCount >= 3)
        assertTrue(postRows() > 0)
        // the Originals row (NFT icons) lists minted posts only; the Spotlight row also plain ones
        fun rowPosts(row: Class<*>) = ((0 until list.childCount).map { list.getChildAt(it) }.single { row.isInstance(it) }
            .findViewById<RecyclerView>(R.id.recyclerSpotlight)!!.adapter as SpotlightAdapter).getPosts()
        // single throws unless exactly one attached child is of that row class, so both rows must
        // be on screen at once.
        assertTrue(rowPosts(OriginalsSpotlightView::class.java).run { isNotEmpty() && all { it.hasNft } })
        assertTrue(rowPosts(SpotlightView::class.java).any { it.title == "plain" })

        // The callback is nullable, and the !! throws if the adapter was never given one.
        adapter.onSeeAllUsersClicked!!()
        // Yields 0 while the fragment, its view or its list is still missing, so settle keeps
        // polling instead of failing.
        fun users() = firstList((content(main) as? UserListFragment)?.view?.findViewById(R.id.contentView))?.adapter?.itemCount ?: 0
        settle { users() > 0 }
        assertTrue(content(main) is UserListFragment)
        assertTrue(users() > 0)
    }

    @Test
    fun j17_searchFindsChannelsAndShowsEmptyAndNoMatchStates() {
        member("+491701170001", "zebrafinder")
        val (_, landing) = openSearchSection(member("+491701170002", "searcher"))
        // The search screen is a child of the landing fragment's nav host, not a fragment of
        // MainActivity.
        val search = landing.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as SearchViewFragment
        val field = search.requireView().findViewById<EditText>(R.id.searchView)!!
        val pager = search.requireView().findViewById<View>(R.id.pager)!!
        assertEquals(View.GONE, pager.visibility)

        field.setText("zebra")
        // Checked without settle, which shows the pager becomes visible synchronously as the text
        // changes.
        assertEquals(View.VISIBLE, pager.visibility)
        fun channels() = search.childFragmentManager.fragments.filterIsInstance<UserSearchFragment>().firstOrNull()?.view
        // The elvis operator binds tighter than the comparison, so this reads as (count ?: 0) > 0.
        settle { channels()?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0 > 0 }
        // Expects exactly one channel for "zebra".
        assertEquals(1, channels()!!.findViewById<RecyclerView>(R.id.recycler)!!.adapter!!.itemCount)

        field.setText("nobodyhasthisname")
        // The test takes the switcher's child 1 to be the no-match state.
        settle { channels()!!.findViewById<ViewSwitcher>(R.id.viewSwitcher)!!.displayedChild == 1 }
        assertEquals(1, channels()!!.findViewById<ViewSwitcher>(R.id.viewSwitcher)!!.displayedChild)

        field.setText("")
        // Emptying the field hides the pager again, and does so synchronously.
        assertEquals(View.GONE, pager.visibility)
    }

    @Test
    fun j17_queryArrivingBeforeTheNewSourceIsPublishedStillReplacesIt() {
        // Fetches the factory registered under the SEARCH_IMAGES qualifier, the same one the
        // images tab is expected to read from.
        val images = GlobalContext.get().get<SearchPagingSourceFactory<Post>>(named("SEARCH_IMAGES"))
        val first = images.create()
        images.setQuery("walrus")
        // Setting a query must invalidate a source that was already created, even though nothing
        // has loaded from it yet.
        assertTrue(first.isInvalid)
    }

    @Test
    fun j17_picturePostFoundOnImagesTabNotVideosTabAndOpens() {
        picturePost(member("+491701170101", "walrusposter"), "walrus at sea")
        val (main, landing) = openSearchSection(member("+491701170102", "imagesearcher"))
        val search = landing.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as SearchViewFragment
        search.requireView().findViewById<EditText>(R.id.searchView)!!.setText("walrus")
        // smoothScroll is false so the pager switches pages at once rather than through an
        // animation.
        search.requireView().findViewById<ViewPager2>(R.id.pager)!!.setCurrentItem(SearchPage.IMAGES.position, false)
        fun images() = search.childFragmentManager.fragments.filterIsInstance<PostSearchFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler)
        settle { images()?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(1, images()!!.adapter!!.itemCount)
        // measure(0, 0) passes unspecified specs, and layout gives the list a 1080 by 1920 box, so
        // row 0 gets a view holder to click.
        images()!!.run { measure(0, 0); layout(0, 0, 1080, 1920) }

        images()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity takes the recorded intent off the shadow's queue, so each started
        // intent is returned only once.
        val post = shadowOf(main).nextStartedActivity
        assertEquals(MainContentActivity::class.java.name, post.component!!.className)

        search.requireView().findViewById<ViewPager2>(R.id.pager)!!.setCurrentItem(SearchPage.VIDEOS.position, false)
        fun videos() = search.childFragmentManager.fragments.filterIsInstance<PostSearchFragment2>().firstOrNull()
            ?.view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
        // The videos tab must show child 1 of its switcher, because the only seeded post is a
        // picture.
        settle { videos()?.displayedChild == 1 }
        assertEquals(1, videos()!!.displayedChild)
    }

    @Test
    fun j18_seeAllOriginalsOpensAllOriginals() {
        original(member("+491701180002", "originalmaker"))
        val (main, landing) = openSearchSection(member("+491701180001", "originalsfan"))
        val adapter = feedAdapter(landing)
        // Waits for at least two rows before the originals callback is used.
        settle { adapter.itemCount >= 2 }
        adapter.onSeeAllOriginalsClicked!!()
        settle { (content(main) as? AllOriginalsFragment)?.view != null }
        val originals = content(main) as AllOriginalsFragment
        val list = originals.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        settle { list.adapter!!.itemCount > 0 }
        assertTrue(list.adapter!!.itemCount > 0)
    }

    @Test
    fun j19_followedTopicsUnsubscribeAndOpenTopic() {
        val session = member("+491701190001", "topicfan")
        // Subscribes to "cats" at the server before any UI is opened, so the topic list starts out
        // with it.
        assertEquals(200, call(session, "POST", "hashtags/cats", "{}"))
        val (main, landing) = openSearchSection(session)
        val adapter = feedAdapter(landing)
        settle { adapter.itemCount >= 2 }
        adapter.onSeeAllTopicsClicked!!()
        // Started for a result, so the tags screen can report back whether topics changed.
        val started = shadowOf(main).nextStartedActivityForResult!!
        assertEquals(TagsSubscriptionsActivity::class.java.name, started.intent.component!!.className)

        // Built with the very intent MainActivity sent, so any extras it carries reach the tags
        // screen.
        val tags = Robolectric.buildActivity(TagsSubscriptionsActivity::class.java, started.intent).setup().get()
        val list = tags.findViewById<RecyclerView>(R.id.recyclerView)!!
        fun row(tag: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tagText)?.text?.contains(tag) == true }
        // Returns -1 while no attached row shows the tag.
        fun position(tag: String) = row(tag)?.let { list.getChildAdapterPosition(it) } ?: -1
        settle { position("cats") == 1 }
        assertEquals(1, position("cats"))

        row("cats")!!.findViewById<View>(R.id.addButton)!!.performClick()
        // Polls both sides: the tag must leave the member's server list, and its row must move
        // below position 1.
        settle { !topicsOf(session).contains("cats") && position("cats") > 1 }
        assertFalse(topicsOf(session).contains("cats"))
        // The condition never holds, so this call only lets time and queued work pass before the
        // next tap.
        settle(500) { false }
        row("cats")!!.findViewById<View>(R.id.tagText)!!.performClick()
        val topic = shadowOf(tags).nextStartedActivity
        assertEquals(MainContentActivity::class.java.name, topic.component!!.className)

        tags.onBackPressed()
        // Leaving the screen must report RESULT_OK along with a true "topics changed" extra after
        // an unsubscribe.
        assertEquals(Activity.RESULT_OK, shadowOf(tags).resultCode)
        assertTrue(shadowOf(tags).resultIntent.getBooleanExtra("topics changed", false))
    }

    @Test
    fun j19_topicSearchSubscribesToFoundTopic() {
        assertEquals(200, call(member("+491701190101", "dachshundowner"), "POST", "hashtags/dachshunds", "{}"))
        val session = member("+491701190102", "topicsearcher")
        // No MainActivity is built here, so the session is saved directly before the tags screen
        // starts.
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(session, System.currentTimeMillis())
        val tags = Robolectric.buildActivity(TagsSubscriptionsActivity::class.java).setup().get()
        val list = tags.findViewById<RecyclerView>(R.id.recyclerView)!!
        fun row(tag: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tagText)?.text?.contains(tag) == true }
        // Waits for the initial list to load so the search below acts on a populated screen.
        settle { list.adapter!!.itemCount > 0 }

        // The second argument submits the query as well as setting it.
        tags.findViewById<SearchView>(R.id.searchView)!!.setQuery("dachshund", true)
        fun position(tag: String) = row(tag)?.let { list.getChildAdapterPosition(it) } ?: -1
        // "dachshund" finds the tag "dachshunds", which another member created by subscribing to
        // it.
        settle { position("dachshunds") == 1 }
        assertEquals(1, position("dachshunds"))

        row("dachshunds")!!.findViewById<View>(R.id.addButton)!!.performClick()
        // The add button subscribes this member, which the server's hashtag list then confirms.
        settle { topicsOf(session).contains("dachshunds") }
        assertTrue(topicsOf(session).contains("dachshunds"))
        settle(500) { false }
        tags.onBackPressed()
        // Only the extra is checked here, not the result code.
        assertTrue(shadowOf(tags).resultIntent.getBooleanExtra("topics changed", false))
    }
}
