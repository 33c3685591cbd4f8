package koin

import koin.scope.Scope

/**
 * Implementers supply a view model scope alongside the inherited koin instance.
 */
interface KoinViewModelComponent : KoinComponent {

    val viewModel: Scope
}
