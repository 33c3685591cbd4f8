/*
 * Shows a wallet's share history as a line chart with per-share stats, driven by the wallet view
 * model's loading and result LiveData. onViewCreated sets up the chart and help button, attaches
 * both observers and starts a load. A loaded result goes to renderShares, which pads the data with
 * placeholder points, builds the chart data and highlights the newest real share; the selection
 * callback then fills the stats views. The shares list is shared state: its order must match the
 * chart entries, because both the selection callback and the x-axis formatter index it by entry
 * position. A handler loop swaps the header text every three seconds; it starts once labels are
 * built and stops in onPause.
 */
package app.snackbar

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.BaseFragment
import app.navigation.ActionCallback
import app.snackbar.WalletViewModel.WalletState
import app.ui.Logger as LogUtils
import app.ui.copyToClipboard
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showSnackbarWithAction
import app.ui.toSharesCreationDate
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.button.MaterialButton
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.ZonedDateTime
import tv.subs.android.R
import tv.subs.android.model.Share
import tv.subs.android.service.EventTracker.AnalyticsEvent2 as AnalyticsEvent

class SharesFragment : BaseFragment(), OnChartValueSelectedListener, IAxisValueFormatter {

    companion object {
        fun create(): SharesFragment {
            return SharesFragment()
        }
    }

    private val viewModel: WalletViewModel by viewModel()

    /**
     * Holds the padded list in the same order as the chart entries and is replaced on each render;
     * onValueSelected and getFormattedValue read it by entry index.
     */
    private var shares = mutableListOf<Share>()

    /**
     * Starts true, so the first onResume posts nothing and updateSharesLabels starts the loop once
     * labels exist; onPause clears it so the next onResume restarts the loop.
     */
    private var isRunning: Boolean = true
    private var labels: List<String> = emptyList()
    private val weekDays = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")

    /**
     * Counts header switches: starting at 1 makes the first switch show the last-updated label (1
     * % 2 = 1), then the plain label (2 % 2 = 0), alternating from there.
     */
    private var labelIndex = 1

    private val handler = Handler()

    /**
     * Reschedules itself every 3000 ms, so callers remove any pending copy before posting to keep
     * a single chain running.
     */
    private val switchRunnable = object : Runnable {

        override fun run() {

            // While the view is gone or labels are still empty the text is left alone, but the
            // runnable still reschedules below, so the loop keeps going until onPause removes it.
            if (
                view?.findViewById<TextSwitcher>(R.id.textSwitcher) != null && labels.isNotEmpty()
            ) {
                isRunning = true
                view?.findViewById<TextSwitcher>(R.id.textSwitcher)?.run {
                    labels.let {
                        setText(it[labelIndex++ % 2])
                    }
                }
            }

            handler.postDelayed(this, 3000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shares, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending switch so it cannot fire while paused.
        handler.removeCallbacks(switchRunnable)
        isRunning = false
    }

    override fun onResume() {
        super.onResume()
        if (!isRunning) {
            // Restarts the loop only if onPause stopped it, so it never double-posts on top of a
            // running chain.
            handler.postDelayed(switchRunnable, 3000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The chart is configured before any data can arrive, and the observers are attached
        // before the first loadWallet, so the loading flag and result it emits reach the views.
        setupHowDoesItWorkButton()
        setupChart()

        // Pull-to-refresh only reloads; the spinner is turned off by the loading LiveData observed
        // below.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.loadWallet()
        }

        observeRefreshing()
        observeState()

        viewModel.loadWallet()
    }

    private fun observeRefreshing() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and
        // requireView() is not reached without a view.
        viewModel.loading.observe(viewLifecycleOwner) { refreshing ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = refreshing
        }
    }

    private fun observeState() {
        viewModel.result.observe(viewLifecycleOwner) { state ->
            when (state) {
                is WalletState.WalletLoaded -> {
                    renderShares(state.shares)

                    // The listener is replaced on every loaded result, so the copied link always
                    // comes from the latest state.
                    requireView().findViewById<MaterialButton>(R.id.copyReferralButton)
                        .setOnClickListener {
                            viewModel.trackEvent(AnalyticsEvent.PROFILE_WALLET_COPY_REFERRAL_LINK)
                            context?.copyToClipboard(state.link)
                        }
                }
                is WalletState.WalletError -> {
                    // On error the whole container is hidden, and the snackbar action retries the
                    // load.
                    view?.findViewById<LinearLayout>(R.id.container)?.let { goneAll(it) }
                    view?.showSnackbarWithAction(
                        message = getString(state.error.messageResId),
                    ) { viewModel.loadWallet() }
                }
                is WalletState.WalletEmpty -> {
                    // For an empty wallet the container stays visible but the stats and chart give
                    // way to the empty view; renderShares reverses this.
                    showAll(
                        requireView().findViewById<View>(R.id.container),
                        requireView().findViewById<View>(R.id.walletEmptyView)
                    )
                    goneAll(
                        requireView().findViewById<View>(R.id.sharesStatsLayout),
                        requireView().findViewById<LineChart>(R.id.chart)
                    )
                }
            }
        }
    }

    private fun showShareStats(share: Share) {
        requireView().findViewById<TextView>(R.id.totalShares).text = "${share.shares} SBS"
        requireView().findViewById<TextView>(R.id.activeReferralsTextView).text = "${share.activeReferrals}"
        // Inactive counts are derived as total minus active; for example, 8 referrals with 5
        // active shows 3.
        requireView().findViewById<TextView>(R.id.inactiveReferralsTextView).text =
            "${share.referrals - share.activeReferrals}"
        requireView().findViewById<TextView>(R.id.activeSubsTextView).text = "${share.activeSubs}"
        requireView().findViewById<TextView>(R.id.inactiveSubsTextView).text =
            "${share.subs - share.activeSubs}"
    }

    private fun setupChart() {
        with(requireView().findViewById<LineChart>(R.id.chart)) {
            description.isEnabled = false
            setScaleEnabled(true)
            setPinchZoom(true)
            setClipValuesToContent(false)
            // This later call is the one in effect, so pinch zoom is off; together with Y scaling
            // disabled, zoom works only horizontally.
            setPinchZoom(false)
            setDrawBorders(false)
            setMinOffset(0f)

            isDragEnabled = true
            isAutoScaleMinMaxEnabled = true
            isScaleXEnabled = true
            isScaleYEnabled = false

            with(legend) {
                isWordWrapEnabled = true
                form = Legend.LegendForm.NONE
            }

            isHighlightPerDragEnabled = false

            with(axisRight) {
                isEnabled = false
            }
            extraTopOffset = 10f

            setOnChartValueSelectedListener(this@SharesFragment)

            with(xAxis) {
                setDrawGridLines(false)
                setDrawLabels(true)
                setDrawAxisLine(false)
                position = XAxis.XAxisPosition.TOP
                labelCount = 7
                // Granularity 2 puts x labels on every second entry, and each one is formatted as
                // a weekday by getFormattedValue.
                granularity = 2f
                isGranularityEnabled = true
                valueFormatter = this@SharesFragment
                textColor = requireContext().getColor(R.color.colorOnSurface)
            }

            with(axisLeft) {
                // Zero decimals plus integer formatting keep share counts whole; axisMaximum is
                // set per render in renderShares.
                mDecimals = 0
                spaceTop = 0.4f
                spaceBottom = 0.0f
                labelCount = 3
                axisMinimum = 0f
                valueFormatter = this@SharesFragment
            }
        }

        // Posted so the marker is built after layout, when the chart's height is known.
        requireView().findViewById<LineChart>(R.id.chart).post {
            showChartMarker()
        }
    }

    private fun showChartMarker() {
        val mv = SnackbarView(requireContext())
        mv.setActualHeight(requireView().findViewById<LineChart>(R.id.chart).height)
        mv.chartView = requireView().findViewById<LineChart>(R.id.chart)
        requireView().findViewById<LineChart>(R.id.chart).marker = mv
    }

    private fun setupHowDoesItWorkButton() {
        with(requireView().findViewById<MaterialButton>(R.id.howDoesItWorkButton)) {
            setOnClickListener {
                var parent: Any? = null
                // Looks for an ActionCallback in this order: parent fragment, then hosting
                // context, then target fragment. The first match wins; if nothing matches, the tap
                // is only logged.
                parent = parentFragment as? ActionCallback
                if (parent == null) {
                    parent = this@SharesFragment.context as? ActionCallback
                }
                if (parent == null) {
                    parent = targetFragment as? ActionCallback
                }
                if (parent == null) {
                    LogUtils.log(
                        "There is no parent for ${this@SharesFragment.javaClass.simpleName} implementing ${ActionCallback::class.java.simpleName} available."
                    )
                }
                parent?.showHowDoesItWork()
            }
        }
    }

    /**
     * Expects a non-empty list: first() and last() throw otherwise.
     */
    private fun renderShares(
        shares: List<Share>
    ) {
        requireView().findViewById<View>(R.id.container).setVisibleOrGone(true)
        showAll(
            requireView().findViewById<View>(R.id.sharesStatsLayout),
            requireView().findViewById<LineChart>(R.id.chart)
        )
        goneAll(requireView().findViewById<View>(R.id.walletEmptyView))

        // The first share's time is used as the last-updated moment in the header.
        updateSharesLabels(shares.first().createdAt)

        val fakes = shares.toMutableList()

        requireView().findViewById<LineChart>(R.id.chart).clear()

        val end = shares.last()

        // Placeholder points stepping back in half-day intervals from the last share
        for (i in 1..13) {
            // 43200 s is 12 h, so i = 1..13 adds zero-valued points from 12 h to 6.5 days before
            // the last share.
            val date = end.createdAt.minusSeconds(43200 * i.toLong())
            fakes.add(Share(createdAt = date, shares = 0).apply { isFake = true })
        }

        // Placeholder points ahead of the first share, carrying its value
        val start = shares.first()
        repeat(3) {
            // All three points share one time, 12 h after the first share, and are inserted at
            // index 0. Combined with the loop above, the chart reads oldest to newest only if
            // shares is ordered newest first.
            val date = start.createdAt.plusSeconds(43200)
            fakes.add(0, Share(createdAt = date, shares = start.shares).apply { isFake = true })
        }

        this.shares.clear()
        // asReversed gives a reversed view of fakes, which is not modified after this point, so
        // shares[i] is the same share as chart entry i built from fakes.reversed() below.
        this.shares = fakes.asReversed()

        // Leave headroom above the highest value
        fakes.maxByOrNull { share -> share.shares }?.let { maxShare ->
            val range = when {
                maxShare.shares < 10 -> 2f
                maxShare.shares < 100 -> 20f
                maxShare.shares < 1000 -> 200f
                else -> 2000f
            }
            requireView().findViewById<LineChart>(R.id.chart)
                .axisLeft.axisMaximum = maxShare.shares + range
        }

        // fakes holds n real shares plus 16 placeholders, so size - 4 = n + 12 is, after
        // reversing, the last real share: 13 past placeholders come before it and 3 trailing ones
        // after. For example, n = 5 gives size 21 and index 17 = 13 + 4.
        val selectIndex = max(fakes.size - 4, 0)
        // Each entry's x is its position, so x values, shares indices and formatter input all line
        // up; the position is also passed again as the last argument.
        val set = LineDataSet(
            fakes.reversed().mapIndexed { i, share ->
                TimedEntry(i.toFloat(), share.shares.toFloat(), share.createdAt, share.isFake, i)
            },
            ""
        )

        with(set) {
            setDrawIcons(false)
            setDrawValues(false)
            setDrawCircles(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(true)
            setDrawVerticalHighlightIndicator(true)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            color = ContextCompat.getColor(requireContext(), R.color.dark_purple)
            valueTextSize = 15f
            lineWidth = 5f
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_purple)
            // 191 of 255 gives the gradient fill about 75% opacity.
            fillAlpha = 191
            circleColors = listOf(Color.TRANSPARENT)
            circleRadius = 0f
            formLineWidth = 5f
            // A transparent highlight colour makes the enabled vertical highlight line invisible.
            highLightColor = Color.TRANSPARENT
        }

        val data = LineData(set)

        with(requireView().findViewById<LineChart>(R.id.chart)) {
            setData(data)
            invalidate()

            // Passing true calls onValueSelected, so the stats views are filled for the
            // preselected share right after rendering.
            highlightValue(
                Highlight(
                    set.values[selectIndex].x,
                    set.values[selectIndex].y,
                    0
                ),
                true
            )
        }
    }

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        if (entry is TimedEntry) {
            // Entries with isHidden set are ignored, leaving the previous stats shown; otherwise
            // duration indexes shares.
            if (!entry.isHidden) {
                showShareStats(shares[entry.duration])
            }
        }
    }

    /**
     * Clearing the selection leaves the last stats in place.
     */
    override fun onNothingSelected() {

    }

    /**
     * Builds the two header texts and shows the first without animation. It then restarts the
     * switch loop, removing callbacks first so a reload does not start a second chain that would
     * switch twice as often.
     */
    private fun updateSharesLabels(updatedAt: ZonedDateTime) {
        labels = listOf(
            getString(R.string.shares_label),
            getString(R.string.shares_label_last_updated, updatedAt.toSharesCreationDate(context))
        )

        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setCurrentText(labels[0])

        val inAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.text_switch_in)
        val outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.text_switch_out)

        // Animation duration
        inAnimation.duration = 500
        outAnimation.duration = 500

        // Setting animations for in and out
        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).inAnimation = inAnimation
        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).outAnimation = outAnimation

        handler.removeCallbacks(switchRunnable)
        handler.postDelayed(switchRunnable, 3000)
    }

    /**
     * Serves both axes: the Y axis gets the value as an integer, and the X axis maps an entry
     * position to its share's weekday.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        if (axis is YAxis) {
            return value.toInt().toString()
        } else {
            // Negative axis positions get an empty label.
            return if (value >= 0) shares[value.toInt()].createdAt.run {
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes
                // weekDays; for example, a Wednesday gives 3 - 1 = 2, which is "WE".
                weekDays[dayOfWeek.value - 1]
            } else {
                ""
            }
        }
    }
}
