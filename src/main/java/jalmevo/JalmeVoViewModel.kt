/*
 * Holds the users for the follow dialog and publishes its state. init emits ShowUsersState at once
 * with the users and their usernames. close() refreshes the suggestion source and then emits
 * FinishedState. State is sealed, so the fragment's when covers every case.
 */
package jalmevo

import app.discovery.JalmeVoSuggestions
import app.viewmodel.ResultViewModel

internal class JalmeVoViewModel(
	users: List<UserToFollow>,
	private val interactedWithJalmeVoUseCase: JalmeVoSuggestions
) : ResultViewModel<JalmeVoViewModel.State>() {

	private val users: MutableList<UserToFollow> = users.toMutableList()
	/**
	 * Computed once from the constructor list, in the same order as the users.
	 */
	private val usernames: Array<String> = users.extractUsernames()

	init {
		mutableResult.value = State.ShowUsersState(this.users, usernames)
	}

	private fun List<UserToFollow>.extractUsernames(): Array<String> {
		return map(UserToFollow::username).toTypedArray()
	}

	fun close() {
		interactedWithJalmeVoUseCase.refresh()
		mutableResult.value = State.FinishedState
	}

	internal sealed class State {

		object FinishedState : State()

		data class ShowUsersState(
			val users: List<UserToFollow>,
			val usernames: Array<String>
		) : State() {

			/**
			 * Written by hand because a data class compares an Array by reference; comparing
			 * usernames by content lets two states with equal names be equal.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (javaClass != other?.javaClass) return false

				other as ShowUsersState

				if (users != other.users) return false
				if (!usernames.contentEquals(other.usernames)) return false

				return true
			}

			/**
			 * Uses contentHashCode to match equals, so equal states hash alike.
			 */
			override fun hashCode(): Int {
				var result = users.hashCode()
				result = 31 * result + usernames.contentHashCode()
				return result
			}
		}
	}
}
