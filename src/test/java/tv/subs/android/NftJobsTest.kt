/*
 * Tests the NFT screens end to end. Posts, mints and sales are set up at the backend through call,
 * which throws on any status outside 200..299. The app's post screen is then opened, and its NFT
 * button leads to NftActivity, whose fragments are driven and read. shown picks the resumed
 * fragment of a type that has a view, and checks go both to the views and to the backend's NFT
 * record for the post. Payments go through PaymentSheet.nextResult, which a test sets to Completed
 * before pressing pay.
 */
package tv.subs.android

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ProfileFragment
import app.download.DownloadNftFragment
import app.profile.ProfileUpdateUseCase
import app.valredor.ValreDorFragment
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.runBlocking
import listing.NewListingFragment
import nft.purchase.PurchaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import services.AuthenticationDetailsService
import services.UserProviderService
import torralio.TorraLioFragment
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.model.dto.ProfileUpdateBody
import tv.subs.android.service.api.UserRestService
import tv.subs.android.service.api.PostRestService
import tv.subs.android.ui.main_content.MainContentActivity
import tv.subs.android.ui.nft.NftActivity
import tv.subs.android.ui.profile.settings.SettingsActivity
import ui.nft.detail.NftDetailFragment

/** J52: the NFT screens, reached from a post's NFT button. */
class NftJobsTest : BackendTest() {

    /**
     * url, when given, replaces path as the address, for presigned or payout links, while error
     * messages still name path; a status outside 200..299 throws IllegalStateException with the
     * code and the body.
     */
    private fun call(method: String, path: String, token: String, json: String?, url: String? = null): String {
        val (code, body) = backendCall(method, url ?: path, token, json)
        check(code in 200..299) { "$path: $code $body" }
        return body
    }

    /**
     * Reads one top-level field as a string; numeric fields such as id come back as text, which is
     * why callers convert them with toLong.
     */
    private fun field(body: String, key: String) = com.google.gson.JsonParser.parseString(body).asJsonObject[key].asString

    /** A post with one picture made at the backend, minted there when [nft] holds the mint body. */
    private fun postAtBackend(session: AuthenticationDetails, nft: String?): Long {
        val token = session.authenticationToken
        val upload = call("POST", "upload/initiate", token, """{"uploadType":"media","filename":"a.gif"}""")
        // The bytes go to the presigned URL, with the path left empty; the hash from the
        // initiation is then attached to the post as a picture.
        call("PUT", "", token, "GIF89a", field(upload, "presignedUrl"))
        val postId = field(call("POST", "posts", token, """{"type":"post","title":"t"}"""), "id").toLong()
        call("POST", "posts/$postId/media", token, """{"file_hash":"${field(upload, "hash")}","type":"pic"}""")
        // With a mint body the post is minted right away; null leaves it unminted for the
        // creator's mint flow.
        if (nft != null) call("POST", "posts/$postId/nft", token, nft)
        return postId
    }

    /**
     * Only the session is saved; tests that need a current user set UserProviderService
     * themselves.
     */
    private fun signIn(phone: String): AuthenticationDetails = signInAtBackend(phone).also {
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(it, System.currentTimeMillis())
    }

    private fun loadUser(id: Long): User =
        runBlocking { GlobalContext.get().get<UserRestService>().getUserWithId(id).user }

    /**
     * Goes through the app's own PostRestService, so the Post has the form the screens take, and
     * blocks on the first emission.
     */
    private fun appPost(postId: Long): Post =
        GlobalContext.get().get<PostRestService>().getPost(postId).toBlocking().first().post

    /**
     * Collects the user ids of the NFT's owners from owners[].user.id.
     */
    private fun ownerIds(postId: Long, token: String): List<Long> =
        com.google.gson.JsonParser.parseString(call("GET", "posts/$postId/nft", token, null)).asJsonObject["owners"].asJsonArray
            .map { it.asJsonObject["user"].asJsonObject["id"].asLong }

    /** Opens the post's feed, presses its NFT button and starts the screen the button asked for. */
    /** The owner's NFT screen of the post, moved on from its detail to the new listing. */
    private fun listingOf(session: AuthenticationDetails, postId: Long): Pair<FragmentActivity, NewListingFragment> {
        // Makes the session's user the current user, opens the NFT screen, waits until the detail
        // has bound the NFT and enabled its action button, and then presses it to reach the new
        // listing.
        GlobalContext.get().get<UserProviderService>().user = loadUser(session.userId)
        val nft = nftScreenFromButton(appPost(postId))
        settle { nft.loaded() && nft.shown<NftDetailFragment>()?.view?.findViewById<View>(R.id.actionButton)?.isEnabled == true }
        nft.shown<NftDetailFragment>()!!.find<View>(R.id.actionButton).performClick()
        settle { nft.shown<NewListingFragment>() != null }
        val listing = nft.shown<NewListingFragment>()!!
        return nft to listing
    }

    /**
     * Builds the post screen from createPostIntent, presses its NFT button once it is shown,
     * checks that the started intent targets NftActivity and builds that activity from the intent.
     */
    private fun nftScreenFromButton(post: Post): FragmentActivity {
        val feed = Robolectric.buildActivity(MainContentActivity::class.java,
            MainContentActivity.createPostIntent(RuntimeEnvironment.getApplication(), post)).setup().get()
        settle { feed.findViewById<View>(R.id.actionButton)?.isShown == true }
        feed.findViewById<View>(R.id.actionButton)!!.performClick()
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(NftActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NftActivity::class.java, intent).setup().get()
    }

    /**
     * Fragments can stay in the manager while not resumed, so only a resumed fragment with a view
     * counts, and the first such one is taken.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }

    /**
     * Used as an assertion message: the class names of the fragments and whether the activity is
     * finishing.
     */
    private fun FragmentActivity.describe() = supportFragmentManager.fragments.joinToString { it.javaClass.simpleName } +
        " finishing=" + isFinishing

    /** The NFT detail has bound the NFT loaded from the backend (its royalties field is filled then). */
    private fun FragmentActivity.loaded() =
        shown<NftDetailFragment>()?.view?.findViewById<TextView>(R.id.etRoyalties)?.text?.isNotEmpty() == true

    /**
     * Throws when the fragment has no view or the id is not found.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    /** The purchase screen the buy button opened, with terms and acknowledgement accepted and cards chosen. */
    private fun acceptedPurchase(nft: FragmentActivity): PurchaseFragment {
        settle { nft.shown<PurchaseFragment>() != null }
        val purchase = nft.shown<PurchaseFragment>()!!
        // Ticks both checkboxes and chooses cards; the settle below waits until the pay button is
        // enabled.
        purchase.find<View>(R.id.checkBoxTermsAndConditions).performClick()
        purchase.find<View>(R.id.checkBoxAcknowledge).performClick()
        purchase.find<View>(R.id.creditCardsButton).performClick()
        settle { purchase.find<View>(R.id.payButton).isEnabled }
        return purchase
    }

    /** Puts the first token of the post's NFT up for sale at the backend. */
    private fun listAtBackend(session: AuthenticationDetails, postId: Long, price: Int) {
        // Takes the token id from the first owner's nft.id and puts that token up for sale at
        // price in eur.
        val nft = com.google.gson.JsonParser.parseString(call("GET", "posts/$postId/nft", session.authenticationToken, null))
        val tokenId = nft.asJsonObject["owners"].asJsonArray[0].asJsonObject["nft"].asJsonObject["id"].asLong
        call("POST", "nft/$tokenId/sale", session.authenticationToken, """{"price":$price,"currency":"eur"}""")
    }

    private fun firstOwnerRow(nft: FragmentActivity): View {
        // Waits until the owners-and-listings list has rows, then lays it out so the first row has
        // a view holder.
        settle { (nft.shown<NftDetailFragment>()?.view?.findViewById<RecyclerView>(R.id.rvOwnersListings)?.adapter?.itemCount ?: 0) > 0 }
        val list = nft.shown<NftDetailFragment>()!!.find<RecyclerView>(R.id.rvOwnersListings)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun j52_nftOfPostIsShown() {
        val session = signIn("+491701230001")
        // Mints 3 units at a price of 500 eur as a fixed listing; the detail must show 3 as its
        // units value.
        val postId = postAtBackend(session, """{"units":3,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        val nft = nftScreenFromButton(appPost(postId))
        settle { nft.shown<NftDetailFragment>()?.view?.findViewById<TextView>(R.id.unitsValue)?.text?.toString() == "3" }
        assertEquals(nft.describe(), "3", nft.shown<NftDetailFragment>()!!.find<TextView>(R.id.unitsValue).text.toString())
    }

    @Test
    fun j52_creatorMintsNftOfOwnPost() {
        val session = signIn("+491701230002")
        // The user is made a creator at the backend, and the post is left unminted, so the NFT
        // button leads to ValreDorFragment.
        server.makeCreator(session.userId)
        val postId = postAtBackend(session, null)
        val post = appPost(postId)
        GlobalContext.get().get<UserProviderService>().user = post.user
        val nft = nftScreenFromButton(post)
        settle { nft.shown<ValreDorFragment>() != null }
        val mint = nft.shown<ValreDorFragment>()!!
        // Enters 5 units and a price of 20 and confirms through the options item; TorraLioFragment
        // must follow, and the backend's NFT must then have 5 units.
        mint.find<EditText>(R.id.etUnits).setText("5")
        mint.find<View>(R.id.etPricing).findViewById<EditText>(R.id.etInput)!!.setText("20")
        mint.onOptionsItemSelected(RoboMenuItem(R.id.action_confirm))
        settle(5000) { nft.shown<TorraLioFragment>() != null }
        assertNotNull(nft.describe(), nft.shown<TorraLioFragment>())
        assertTrue(call("GET", "posts/$postId/nft", session.authenticationToken, null).contains("\"units\":5"))
    }

    @Test
    fun j52_mintBelowTheLowestPriceIsRefused() {
        val session = signIn("+491701230012")
        server.makeCreator(session.userId)
        val post = appPost(postAtBackend(session, null))
        GlobalContext.get().get<UserProviderService>().user = post.user
        val nft = nftScreenFromButton(post)
        settle { nft.shown<ValreDorFragment>() != null }
        val mint = nft.shown<ValreDorFragment>()!!
        // Waits for the creators list so the form is bound before its defaults are checked: fixed
        // listing selected and time window not selected.
        settle { (mint.find<RecyclerView>(R.id.rvCreators).adapter?.itemCount ?: 0) > 0 }
        assertTrue(mint.find<View>(R.id.fixedListing).isSelected && !mint.find<View>(R.id.timeWindow).isSelected)
        // Enters a price of 5 and confirms; the check after the wait expects no TorraLioFragment,
        // and the backend GET of the NFT must fail.
        mint.find<View>(R.id.etPricing).findViewById<EditText>(R.id.etInput)!!.setText("5")
        mint.onOptionsItemSelected(RoboMenuItem(R.id.action_confirm))
        // The condition never holds, so this call only lets time pass before the checks that
        // something did not happen.
        settle(1000) { false }
        assertEquals(nft.describe(), null, nft.shown<TorraLioFragment>())
        assertTrue(runCatching { call("GET", "posts/${post.id}/nft", session.authenticationToken, null) }.isFailure)
    }

    @Test
    fun j52_buyingDropIsRefusedWhileUnpaidAndDoneWhenPaid() {
        val seller = signInAtBackend("+491701230039")
        val start = java.time.Instant.now().minusSeconds(60)
        // The window opened 60 seconds ago and closes 3600 seconds after its start, so about 3540
        // seconds, or 59 minutes, remain; the 5\dm \d+s pattern on windowStatusValue checks that.
        val postId = postAtBackend(seller, """{"units":-1,"price":500,"currency":"eur","drop_type":"open_window","start_at":"$start","end_at":"${start.plusSeconds(3600)}"}""")
        // The buyer signs in after the seller, so the stored session belongs to the buyer.
        val buyer = signIn("+491701230003")
        val nft = nftScreenFromButton(appPost(postId))
        settle { nft.loaded() && nft.shown<NftDetailFragment>()?.view?.findViewById<View>(R.id.buyNow)?.isShown == true }
        assertNotNull(nft.describe(), nft.shown<NftDetailFragment>())
        assertTrue(nft.shown<NftDetailFragment>()!!.find<TextView>(R.id.windowStatusValue).text.matches(Regex("5\\dm \\d+s")))
        nft.shown<NftDetailFragment>()!!.find<View>(R.id.buyNow).performClick()
        val purchase = acceptedPurchase(nft)

        // The first press comes before nextResult is set; it must show no TorraLioFragment and
        // must not add the buyer as an owner.
        purchase.find<View>(R.id.payButton).performClick()
        settle(1500) { false }
        assertFalse(nft.shown<TorraLioFragment>() != null)
        assertFalse(buyer.userId in ownerIds(postId, buyer.authenticationToken))

        // With Completed set, the second press finishes the purchase, and the buyer then appears
        // among the owners.
        PaymentSheet.nextResult = PaymentSheetResult.Completed
        purchase.find<View>(R.id.payButton).performClick()
        settle(5000) { nft.shown<TorraLioFragment>() != null }
        assertNotNull(nft.describe(), nft.shown<TorraLioFragment>())
        assertTrue(buyer.userId in ownerIds(postId, buyer.authenticationToken))

        // The buyer is made the current user before the collection button is pressed, which opens
        // the ProfileFragment.
        GlobalContext.get().get<UserProviderService>().user = loadUser(buyer.userId)
        nft.shown<TorraLioFragment>()!!.find<View>(R.id.goToCollectionButton).performClick()
        settle { nft.shown<ProfileFragment>() != null }
        assertNotNull(nft.describe(), nft.shown<ProfileFragment>())
    }

    @Test
    fun j52_ownerListsNftForSale() {
        val session = signIn("+491701230005")
        val token = session.authenticationToken
        // Sets a username through the app's use case, fetches and visits the payout KYC link and
        // posts a bank account for the user, before the listing is tried.
        runBlocking { GlobalContext.get().get<ProfileUpdateUseCase>().updateProfile(ProfileUpdateBody(username = "lister005")) }
        val link = field(call("GET", "user/payout_kyc_link?country=DE", token, null), "link")
        call("GET", "", token, null, link)
        call("POST", "user/bank_account_info", token,
            """{"account_number":"DE89370400440532013000","account_holder_name":"Lia Lister","country":"DE","currency":"eur","account_holder_type":"individual"}""")
        val postId = postAtBackend(session, """{"units":2,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        val (nft, listing) = listingOf(session, postId)
        // The expected button text is read by its raw resource id; the settle below waits until
        // the action button shows that text.
        val ready = nft.getString(2131889145)
        settle { listing.find<TextView>(R.id.actionButton).text.toString() == ready }
        // Enters a price of 25 and presses the action button; the backend NFT must come to hold
        // price 25.
        listing.find<View>(R.id.etPricing).findViewById<EditText>(R.id.etInput)!!.setText("25")
        listing.find<View>(R.id.actionButton).performClick()
        settle { call("GET", "posts/$postId/nft", token, null).contains("\"price\":25") }
        assertTrue(nft.describe(), call("GET", "posts/$postId/nft", token, null).contains("\"price\":25"))
    }

    @Test
    fun j52_listingWithoutPayoutsOpensAcceptPayments() {
        val session = signIn("+491701230006")
        val postId = postAtBackend(session, """{"units":2,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        val (nft, listing) = listingOf(session, postId)
        // Without the payout steps, the action button shows the text read here; pressing it starts
        // SettingsActivity, and no sale is created.
        val payoutsMissing = nft.getString(2131889096)
        settle { listing.find<TextView>(R.id.actionButton).text.toString() == payoutsMissing }
        listing.find<View>(R.id.actionButton).performClick()
        settle { shadowOf(nft).peekNextStartedActivity() != null }
        assertEquals(nft.describe(), SettingsActivity::class.java.name, shadowOf(nft).nextStartedActivity?.component?.className)
        assertFalse(call("GET", "posts/$postId/nft", session.authenticationToken, null).contains("\"sale\":{"))
    }

    @Test
    fun j52_ownerCancelsSale() {
        val session = signIn("+491701230007")
        val postId = postAtBackend(session, """{"units":1,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        // The token is listed at 700 at the backend first, so the owner row offers removal.
        listAtBackend(session, postId, 700)
        GlobalContext.get().get<UserProviderService>().user = loadUser(session.userId)
        val nft = nftScreenFromButton(appPost(postId))
        firstOwnerRow(nft).findViewById<View>(R.id.removeListingBtn)!!.performClick()
        settle { ShadowAlertDialog.getLatestAlertDialog() != null }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The sale counts as cancelled once price 700 no longer appears in the NFT record.
        settle { !call("GET", "posts/$postId/nft", session.authenticationToken, null).contains("\"price\":700") }
        assertFalse(call("GET", "posts/$postId/nft", session.authenticationToken, null).contains("\"price\":700"))
    }

    @Test
    fun j52_buyingListedNftTransfersIt() {
        val seller = signInAtBackend("+491701230089")
        val postId = postAtBackend(seller, """{"units":1,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        // One unit listed by the seller at 700; after the buyer pays, the owner list must be
        // exactly the buyer, which shows that the single token moved.
        listAtBackend(seller, postId, 700)
        val buyer = signIn("+491701230008")
        GlobalContext.get().get<UserProviderService>().user = loadUser(buyer.userId)
        val nft = nftScreenFromButton(appPost(postId))
        // Clicking the row's controls opens the purchase screen for that listing.
        firstOwnerRow(nft).findViewById<View>(R.id.controls)!!.performClick()
        val purchase = acceptedPurchase(nft)
        PaymentSheet.nextResult = PaymentSheetResult.Completed
        purchase.find<View>(R.id.payButton).performClick()
        settle(5000) { nft.shown<TorraLioFragment>() != null }
        assertNotNull(nft.describe(), nft.shown<TorraLioFragment>())
        assertEquals(listOf(buyer.userId), ownerIds(postId, buyer.authenticationToken))
    }

    @Test
    fun j52_ownerDownloadsOriginalMedia() {
        val session = signIn("+491701230004")
        val postId = postAtBackend(session, """{"units":2,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        val nft = nftScreenFromButton(appPost(postId))
        // Waits until the NFT is bound and the owners' download button is enabled.
        settle { nft.loaded() && nft.shown<NftDetailFragment>()?.view?.findViewById<View>(R.id.downloadForOwners)?.isEnabled == true }
        assertNotNull(nft.describe(), nft.shown<NftDetailFragment>())
        nft.shown<NftDetailFragment>()!!.find<View>(R.id.downloadForOwners).performClick()
        settle { nft.shown<DownloadNftFragment>() != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        nft.shown<DownloadNftFragment>()!!.find<View>(R.id.downloadButton).performClick()
        // The shadow DownloadManager records enqueued requests; exactly one is expected, and its
        // address must lie under the backend's files/ path.
        val downloads = shadowOf(nft.getSystemService(android.app.DownloadManager::class.java))
        settle { downloads.requestCount > 0 }
        assertEquals(1, downloads.requestCount)
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().startsWith(server.baseUrl() + "files/"))
    }
}
