/*
 * Shows a dialog pinned to the top of the screen that lists users passed in through its arguments
 * and lets the user pick one. The companion show method puts the users in the arguments bundle,
 * and Koin builds the view model from them. onViewCreated then sets up the list and close button
 * and observes the view model's result. A ShowUsersState fills the adapter and a message built
 * from the usernames, while FinishedState dismisses the dialog. Tapping a row sends that user's id
 * to the first SelectionListener found and dismisses.
 */
package jalmevo

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SelectionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tv.subs.android.R
import tv.subs.android.model.User
import app.ui.Logger as LogUtils

class JalmeVoDialogFragment : DialogFragment(), UserFollowAdapter.UserClickListener {

	/**
	 * Koin runs this lambda when it builds the view model, so the arguments must already be set;
	 * the !! throws if ARG_USERS is missing, and show always sets it.
	 */
	private val viewModel: JalmeVoViewModel by viewModel {
		val users = requireArguments().getParcelableArrayList<User>(ARG_USERS)!!
		parametersOf(users)
	}

	/**
	 * Created along with the fragment; row taps come back through onUserClick below.
	 */
	private val adapter = UserFollowAdapter(this)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.AppTheme_Bottomsheet)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_welcome_feed, container, false)
	}

	override fun onStart() {
		super.onStart()
		// Done in onStart because the dialog window exists by then: the width fills the screen,
		// the height wraps the list, and the dialog sits at the top with a transparent status bar.
		dialog?.window?.let { window ->
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			window.setGravity(Gravity.TOP)
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
			window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<RecyclerView>(R.id.recyclerUsers).layoutManager = LinearLayoutManager(requireContext())
		requireView().findViewById<RecyclerView>(R.id.recyclerUsers).adapter = adapter

		requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener(::onCloseClicked)

		// Uses viewLifecycleOwner so updates stop once the view is destroyed; the view model sets
		// its first state in init, so the list can show as soon as observing begins.
		viewModel.result.observe(viewLifecycleOwner, ::onStateChanged)
	}

	private fun handleState(state: JalmeVoViewModel.State) {
		when (state) {
			is JalmeVoViewModel.State.FinishedState -> dismiss()
			is JalmeVoViewModel.State.ShowUsersState -> {
				adapter.updateUsers(state.users)
				// Each username is formatted with post_at_username, then joined with the
				// user_names_separator string, so two names give one string with one separator
				// between them.
				val users = state.usernames.map { getString(R.string.post_at_username, it) }
				val joinedUsers = TextUtils.join(getString(R.string.user_names_separator), users)
				requireView().findViewById<TextView>(R.id.textMessage).text = getString(R.string.follow_following_descr, joinedUsers)
			}
		}
	}

	private fun onCloseClicked(view: View) {
		// Does not dismiss here; the view model refreshes suggestions first and then emits
		// FinishedState, which handleState turns into dismiss().
		viewModel.close()
	}

	private fun onStateChanged(state: JalmeVoViewModel.State) {
		handleState(state)
	}

	override fun onUserClick(user: UserToFollow) {
		// With no listener found, the pick is only logged, but the dialog still closes.
		findSelectionCallback()?.onValueSelected(user.id)
		dismiss()
	}

	// Looks up the listener on the parent fragment, then the host context, then the target fragment.
	private fun findSelectionCallback(): SelectionListener? {
		val result: SelectionListener? = (parentFragment as? SelectionListener)
			?: (context as? SelectionListener)
			?: (targetFragment as? SelectionListener)
		// Null from all three lookups is reported through the logger, and callers then skip the
		// callback.
		if (result == null) {
			LogUtils.log("There is no parent for " + this.javaClass.simpleName + " implementing " + SelectionListener::class.java.simpleName + " available.")
		}
		return result
	}

	companion object {

		private const val ARG_USERS = "users"

		fun show(
			supportUsers: List<User>,
			fragmentManager: FragmentManager,
			tag: String = "JalmeVo"
		) {
			val fragment = JalmeVoDialogFragment()
			// Copied into an ArrayList to match the array list that the view model lambda reads
			// back with getParcelableArrayList.
			fragment.arguments = bundleOf(ARG_USERS to ArrayList(supportUsers))
			fragment.show(fragmentManager, tag)
		}
	}
}
