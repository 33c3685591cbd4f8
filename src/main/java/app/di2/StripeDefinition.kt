/*
 * A Koin definition that creates the Stripe client from the registered Android context and the
 * shared PaymentConfiguration's publishable key.
 */
package app.di2

import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StripeDefinition : Function2<Scope, ParametersHolder, Stripe> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Stripe {
        // PaymentConfiguration must be initialised before this runs, otherwise getInstance throws.
        return Stripe(p1.androidContext(), PaymentConfiguration.getInstance(p1.androidContext()).publishableKey)
    }
}
