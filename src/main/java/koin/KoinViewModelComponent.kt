/*
 * A Koin component that also exposes a Scope named viewModel to its implementers.
 */
package koin

import org.koin.core.scope.Scope

interface KoinViewModelComponent : KoinComponent {

    val viewModel: Scope
}
