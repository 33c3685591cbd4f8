/*
 * Koin definition function that assembles an AwsConfigFetcher, typed as ProfileConfigFetcher, from
 * three collaborators resolved in the scope: a config service, a download service and an analytics
 * service.
 */
package app.di2

import app.config.aws.AwsConfigFetcher
import app.config.aws.ProfileConfigFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComposedRepositoryFactory : Function2<Scope, ParametersHolder, ProfileConfigFetcher> {
    /**
     * Each scope.get() resolves by the type of the named constructor parameter.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ProfileConfigFetcher = AwsConfigFetcher(
        awsConfigService = scope.get(),
        awsConfigDownloadService = scope.get(),
        analyticsService = scope.get()
    )
}
