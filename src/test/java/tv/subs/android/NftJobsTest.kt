package tv.subs.android

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AuthenticationDetailsService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.Post
import tv.subs.android.service.api.PostRestService
import tv.subs.android.ui.main_content.MainContentActivity
import tv.subs.android.ui.nft.NftActivity
import ui.nft.detail.NftDetailFragment
import app.valredor.ValreDorFragment
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import nft.purchase.PurchaseFragment
import org.robolectric.fakes.RoboMenuItem
import torralio.TorraLioFragment
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import java.net.HttpURLConnection
import java.net.URL

/** J52: the NFT screens, reached from a post's NFT button. */
@RunWith(RobolectricTestRunner::class)
class NftJobsTest : BackendTest() {

    private fun call(method: String, path: String, token: String, json: String?, url: String? = null): String {
        val c = (URL(url ?: (server.baseUrl() + path)).openConnection() as HttpURLConnection)
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        if (json != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(json.toByteArray()) }
        }
        check(c.responseCode in 200..299) { "$path: ${c.responseCode} ${c.errorStream?.bufferedReader()?.readText()}" }
        return c.inputStream.bufferedReader().readText()
    }

    private fun field(body: String, key: String) = com.google.gson.JsonParser.parseString(body).asJsonObject[key].asString

    /** A post with one picture made at the backend, minted there when [nft] holds the mint body. */
    private fun postAtBackend(session: AuthenticationDetails, nft: String?): Long {
        val token = session.authenticationToken
        val upload = call("POST", "upload/initiate", token, """{"uploadType":"media","filename":"a.gif"}""")
        call("PUT", "", token, "GIF89a", field(upload, "presignedUrl"))
        val postId = field(call("POST", "posts", token, """{"type":"post","title":"t"}"""), "id").toLong()
        call("POST", "posts/$postId/media", token, """{"file_hash":"${field(upload, "hash")}","type":"pic"}""")
        if (nft != null) call("POST", "posts/$postId/nft", token, nft)
        return postId
    }

    private fun signIn(phone: String): AuthenticationDetails = signInAtBackend(phone).also {
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(it, System.currentTimeMillis())
    }

    private fun appPost(postId: Long): Post =
        GlobalContext.get().get<PostRestService>().getPost(postId).toBlocking().first().post

    /** Opens the post's feed, presses its NFT button and starts the screen the button asked for. */
    private fun nftScreenFromButton(post: Post): FragmentActivity {
        val feed = Robolectric.buildActivity(MainContentActivity::class.java,
            MainContentActivity.createPostIntent(org.robolectric.RuntimeEnvironment.getApplication(), post)).setup().get()
        settle { feed.findViewById<View>(R.id.actionButton)?.isShown == true }
        feed.findViewById<View>(R.id.actionButton)!!.performClick()
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(NftActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NftActivity::class.java, intent).setup().get()
    }

    @Test
    fun j52_nftOfPostIsShown() {
        val session = signIn("+491701230001")
        val postId = postAtBackend(session, """{"units":3,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        val nft = nftScreenFromButton(appPost(postId))
        settle { nft.supportFragmentManager.fragments.any { it is NftDetailFragment && it.view != null } }
        val detail = nft.supportFragmentManager.fragments.filterIsInstance<NftDetailFragment>().firstOrNull()
        assertNotNull(detail?.view)
    }

    private inline fun <reified T> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { (it as androidx.fragment.app.Fragment).view != null }

    @Test
    fun j52_creatorMintsNftOfOwnPost() {
        val session = signIn("+491701230002")
        server.makeCreator(session.userId)
        val postId = postAtBackend(session, null)
        val post = appPost(postId)
        GlobalContext.get().get<services.UserProviderService>().user = post.user
        val nft = nftScreenFromButton(post)
        settle { nft.shown<ValreDorFragment>() != null }
        val mint = nft.shown<ValreDorFragment>()!!
        mint.requireView().findViewById<EditText>(R.id.etUnits)!!.setText("5")
        mint.requireView().findViewById<View>(R.id.etPricing)!!.findViewById<EditText>(R.id.etInput)!!.setText("20")
        mint.onOptionsItemSelected(RoboMenuItem(R.id.action_confirm))
        settle(5000) { nft.shown<TorraLioFragment>() != null }
        assertNotNull(nft.shown<TorraLioFragment>())
        assertTrue(call("GET", "posts/$postId/nft", session.authenticationToken, null).contains("\"units\":5"))
    }

    private fun openDropOfAnotherCreator(buyerPhone: String): Pair<FragmentActivity, Long> {
        val seller = signInAtBackend(buyerPhone.dropLast(1) + "9")
        val start = java.time.Instant.now().minusSeconds(60)
        val postId = postAtBackend(seller, """{"units":-1,"price":500,"currency":"eur","drop_type":"open_window","start_at":"$start","end_at":"${start.plusSeconds(3600)}"}""")
        signIn(buyerPhone)
        val nft = nftScreenFromButton(appPost(postId))
        settle { nft.shown<NftDetailFragment>()?.view?.findViewById<View>(R.id.buyNow)?.isShown == true }
        nft.shown<NftDetailFragment>()!!.requireView().findViewById<View>(R.id.buyNow)!!.performClick()
        settle { nft.shown<PurchaseFragment>() != null }
        val purchase = nft.shown<PurchaseFragment>()!!.requireView()
        purchase.findViewById<View>(R.id.checkBoxTermsAndConditions)!!.performClick()
        purchase.findViewById<View>(R.id.checkBoxAcknowledge)!!.performClick()
        purchase.findViewById<View>(R.id.creditCardsButton)!!.performClick()
        settle { purchase.findViewById<View>(R.id.payButton)!!.isEnabled }
        return nft to postId
    }

    @Test
    fun j52_buyingDropIsRefusedWhileUnpaidAndDoneWhenPaid() {
        val (nft, postId) = openDropOfAnotherCreator("+491701230003")
        val buyer = GlobalContext.get().get<AuthenticationDetailsService>()
        val pay = { nft.shown<PurchaseFragment>()!!.requireView().findViewById<View>(R.id.payButton)!!.performClick() }
        pay()
        settle(2000) { false }
        assertFalse(nft.shown<TorraLioFragment>() != null)
        PaymentSheet.nextResult = PaymentSheetResult.Completed
        pay()
        settle(5000) { nft.shown<TorraLioFragment>() != null }
        assertNotNull(nft.shown<TorraLioFragment>())
    }

    @Test
    fun j52_ownerDownloadsOriginalMedia() {
        val session = signIn("+491701230004")
        val postId = postAtBackend(session, """{"units":2,"price":500,"currency":"eur","drop_type":"fixed_listing"}""")
        val nft = nftScreenFromButton(appPost(postId))
        settle { nft.shown<NftDetailFragment>()?.view?.findViewById<View>(R.id.downloadForOwners)?.isEnabled == true }
        nft.shown<NftDetailFragment>()!!.requireView().findViewById<View>(R.id.downloadForOwners)!!.performClick()
        settle { nft.shown<app.download.DownloadNftFragment>() != null }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        nft.shown<app.download.DownloadNftFragment>()!!.requireView().findViewById<View>(R.id.downloadButton)!!.performClick()
        val downloads = shadowOf(nft.getSystemService(android.app.DownloadManager::class.java))
        settle { downloads.requestCount > 0 }
        assertEquals(1, downloads.requestCount)
    }
}
