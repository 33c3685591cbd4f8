package app.di2

import services.AuthenticationDetailsService
import services.SignedInUserRepository
import app.media2.UserIdProvider

object LocalStoreFactory: Function2<jj.a_2, gj.a_2, SignedInUserRepository> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): SignedInUserRepository {
        val authenticationDetailsService: AuthenticationDetailsService =
            p1.c(AuthenticationDetailsService::class, null, null)

        // UserIdProvider is exposed only as SignedInUserRepository, so its other members are
        // unreachable through this binding.
        return UserIdProvider(authenticationDetailsService)
    }

}
