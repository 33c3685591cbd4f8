/*
 * A Koin definition that provides the ClientHolder as a FileUploader built on the OkHttpClient
 * registered under the qualifier client_s3.
 */
package app.di2

import app.media2.FileUploader
import services.ClientHolder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object HttpClientDefinition : Function2<Scope, ParametersHolder, ClientHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClientHolder {
        // Without this name, Koin would look up an unqualified OkHttpClient binding instead.
        val client = p1.get<OkHttpClient>(named("client_s3"))
        return FileUploader(client)
    }
}
