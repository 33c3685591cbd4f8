package tv.subs.android

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedAdapter
import app.search.UserSearchFragment
import app.userlist.UserListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import originals.AllOriginalsFragment
import services.AuthenticationDetailsService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.ui.explore.search.ui.SearchViewFragment
import tv.subs.android.ui.explore.tags.TagsSubscriptionsActivity
import tv.subs.android.ui.main.MainActivity
import tv.subs.android.ui.main_content.MainContentActivity
import ui.explore.landing.LandingFragment

/** J16–J19: the Search section of MainActivity, its search, all originals and followed topics. */
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest : BackendTest() {

    private fun send(session: AuthenticationDetails, method: String, url: String, json: String? = null): Pair<Int, String> =
        OkHttpClient().newCall(
            Request.Builder().url(url)
                .header("Authorization", "Bearer " + session.authenticationToken)
                .method(method, json?.toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { it.code to it.body!!.string() }

    private fun call(session: AuthenticationDetails, method: String, path: String, json: String? = null): Int =
        send(session, method, server.baseUrl() + path, json).first

    private fun field(json: String, name: String) = com.google.gson.JsonParser.parseString(json).asJsonObject[name].asString

    /** An original: a post with one uploaded picture, minted as an NFT. */
    private fun original(session: AuthenticationDetails) {
        val upload = send(session, "POST", server.baseUrl() + "upload/initiate", "{\"uploadType\":\"media\",\"filename\":\"a.jpg\"}").second
        send(session, "PUT", field(upload, "presignedUrl"), "{}")
        val post = field(send(session, "POST", server.baseUrl() + "posts", "{\"type\":\"regular\",\"title\":\"original\"}").second, "id")
        send(session, "POST", server.baseUrl() + "posts/$post/media", "{\"file_hash\":\"${field(upload, "hash")}\",\"type\":\"pic\"}")
        check(call(session, "POST", "posts/$post/nft", "{\"units\":1,\"price\":100}") in 200..299)
    }

    private fun topicsOf(session: AuthenticationDetails): String =
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "hashtags").header("Authorization", "Bearer " + session.authenticationToken).build()
        ).execute().use { it.body!!.string() }

    private fun firstList(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun member(phone: String, username: String): AuthenticationDetails =
        signInAtBackend(phone).also { call(it, "PATCH", "me", "{\"username\":\"$username\",\"full_name\":\"$username\"}") }

    private fun content(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("content fragment")

    private fun openSearchSection(session: AuthenticationDetails): Pair<MainActivity, LandingFragment> {
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(session, System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onButtonSelected(MainActivity.Section.Search, Point())
        settle { (content(main) as? LandingFragment)?.view != null }
        return main to content(main) as LandingFragment
    }

    private fun feedAdapter(landing: LandingFragment) =
        landing.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as FeedAdapter

    @Test
    fun j16_exploreLandingShowsTopUsersAndSeeAllOpensUserList() {
        member("+491701160001", "landingstar")
        val (main, landing) = openSearchSection(member("+491701160002", "landingfan"))
        val adapter = feedAdapter(landing)
        // users row, the default topic row and the placeholder
        settle { adapter.itemCount >= 3 }
        assertEquals(3, adapter.itemCount)

        adapter.onSeeAllUsersClicked!!()
        fun users() = firstList((content(main) as? UserListFragment)?.view?.findViewById(R.id.contentView))?.adapter?.itemCount ?: 0
        settle { users() > 0 }
        assertTrue(content(main) is UserListFragment)
        assertTrue(users() > 0)
    }

    @Test
    fun j17_searchFindsChannelsAndShowsEmptyAndNoMatchStates() {
        member("+491701170001", "zebrafinder")
        val (_, landing) = openSearchSection(member("+491701170002", "searcher"))
        val search = landing.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as SearchViewFragment
        val field = search.requireView().findViewById<EditText>(R.id.searchView)!!
        val pager = search.requireView().findViewById<View>(R.id.pager)!!
        assertEquals(View.GONE, pager.visibility)

        field.setText("zebra")
        assertEquals(View.VISIBLE, pager.visibility)
        fun channels() = search.childFragmentManager.fragments.filterIsInstance<UserSearchFragment>().firstOrNull()?.view
        settle { channels()?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(1, channels()!!.findViewById<RecyclerView>(R.id.recycler)!!.adapter!!.itemCount)

        field.setText("nobodyhasthisname")
        settle { channels()!!.findViewById<ViewSwitcher>(R.id.viewSwitcher)!!.displayedChild == 1 }
        assertEquals(1, channels()!!.findViewById<ViewSwitcher>(R.id.viewSwitcher)!!.displayedChild)

        field.setText("")
        assertEquals(View.GONE, pager.visibility)
    }

    @Test
    fun j18_seeAllOriginalsOpensAllOriginals() {
        original(member("+491701180002", "originalmaker"))
        val (main, landing) = openSearchSection(member("+491701180001", "originalsfan"))
        val adapter = feedAdapter(landing)
        settle { adapter.itemCount >= 2 }
        adapter.onSeeAllOriginalsClicked!!()
        settle { (content(main) as? AllOriginalsFragment)?.view != null }
        val originals = content(main) as AllOriginalsFragment
        val list = originals.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        settle { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
