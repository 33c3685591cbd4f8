package app.api

import app.auth.BearerTokenInterceptor
import app.auth.ConnectionErrorInterceptor
import app.auth.RetryInterceptor
import app.auth.TokenRefreshInterceptor
import config.BackendHosts
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import tv.subs.android.service.GiphyRestService
import tv.subs.android.service.api.AuthenticationRestService
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.service.api.ConnectAccountRestService
import tv.subs.android.service.api.FileUploadRestService
import tv.subs.android.service.api.MediaRestService
import tv.subs.android.service.api.NftRestService
import tv.subs.android.service.api.NotificationsRestService
import tv.subs.android.service.api.OldAuthenticationRestService
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.service.api.StoriesRestService
import tv.subs.android.service.api.SupportRestService
import tv.subs.android.service.api.UserRestService
import tv.subs.android.service.api.VerificationRestService

/**
 * Koin registrations for the HTTP stack. A factory builds a new instance on every resolution,
 * while a single builds once on first resolution and then reuses that instance. Each rest service
 * below combines the shared Retrofit.Builder factory with one of the named OkHttpClient factories
 * at the bottom of the module.
 */
val networkModule: Module =
    module {
        // Resolved fresh on each request: the first argument comes from the container and a new
        // ErrorMessageMapper is created each time.
        factory<ApiErrorsMapper> {
            ApiErrorsMapper(get(), ErrorMessageMapper())
        }

        // Registered as a factory so each service lambda gets its own builder, which keeps the
        // baseUrl overrides for the giphy and auth services from leaking into other services.
        // Retrofit consults call adapter factories in registration order, so
        // ApiErrorCallAdapterFactory gets the first chance at each method's return type and the
        // RxJava adapter sees only what it declines.
        factory<Retrofit.Builder> {
            Retrofit.Builder()
                .baseUrl(BackendHosts.api)
                .addCallAdapterFactory(ApiErrorCallAdapterFactory(get()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(get()))
                .addConverterFactory(ScalarsConverterFactory.create())
        }

        // Interceptors
        single { BearerTokenInterceptor(get()) }
        // Takes two container dependencies; as a single, this one instance is shared by every
        // client_default client built.
        single { TokenRefreshInterceptor(get(), get()) }
        single { ConnectionErrorInterceptor() }
        single { RetryInterceptor() }

        // Rest Services
        single<NftRestService> {
            // Each service is a single, so its Retrofit instance and proxy are built once.
            // client_default is a factory, though, so every service gets its own OkHttpClient
            // while sharing the singleton interceptors.
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(NftRestService::class.java)
        }
        single<SupportRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(SupportRestService::class.java)
        }
        single<PostRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(PostRestService::class.java)
        }
        single<UserRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(UserRestService::class.java)
        }
        single<VerificationRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(VerificationRestService::class.java)
        }
        single<MediaRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(MediaRestService::class.java)
        }
        single<ChatRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(ChatRestService::class.java)
        }
        single<NotificationsRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(NotificationsRestService::class.java)
        }
        single<SearchRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(SearchRestService::class.java)
        }
        single<StoriesRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(StoriesRestService::class.java)
        }
        // Overrides the default api host with the giphy host on this fresh builder and pairs it
        // with the retry-only client.
        single<GiphyRestService> {
            get<Retrofit.Builder>()
                .baseUrl(BackendHosts.giphy)
                .client(get(named("client_giphy")))
                .build()
                .create(GiphyRestService::class.java)
        }
        // Authentication services
        single<AuthenticationRestService> {
            // Uses the auth host with client_no_auth, which has only the base interceptor and no
            // bearer, refresh or connection interceptors.
            get<Retrofit.Builder>()
                .baseUrl(BackendHosts.auth)
                .client(get(named("client_no_auth")))
                .build()
                .create(AuthenticationRestService::class.java)
        }
        // Uses the same auth host as the service above but with client_default, so the bearer,
        // refresh and connection interceptors apply.
        single<ConnectAccountRestService> {
            get<Retrofit.Builder>()
                .baseUrl(BackendHosts.auth)
                .client(get(named("client_default")))
                .build()
                .create(ConnectAccountRestService::class.java)
        }
        // Keeps the default api host but uses a client whose only added interceptor is the bearer
        // one.
        single<OldAuthenticationRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_auth_only")))
                .build()
                .create(OldAuthenticationRestService::class.java)
        }

        // File upload service
        single<FileUploadRestService> {
            get<Retrofit.Builder>()
                .client(get(named("client_default")))
                .build()
                .create(FileUploadRestService::class.java)
        }

        // --- OkHttpClient factories ---
        factory(named("client_giphy")) {
            // The base builder plus the RetryInterceptor single.
            createClient(get())
        }
        factory(named("client_no_auth")) {
            createPlainClient()
        }
        factory(named("client_auth_only")) {
            // The single argument fills the bearer parameter; refresh and connection fall back to
            // their null defaults and are skipped.
            buildWithInterceptors(get())
        }
        factory(named("client_default")) {
            // The three get() calls resolve the bearer, refresh and connection singles, in
            // parameter order.
            createClientWithInterceptors(get(), get(), get())
        }
        factory(named("client_s3")) {
            createS3Client()
        }
    }

fun createClient(retry: RetryInterceptor): OkHttpClient = buildWithInterceptor(retry)

fun createClientWithInterceptors(
    bearer: BearerTokenInterceptor?,
    refresh: TokenRefreshInterceptor?,
    connection: ConnectionErrorInterceptor?,
): OkHttpClient = buildWithInterceptors(bearer, refresh, connection)

fun createPlainClient(): OkHttpClient = buildPlainClient()

fun createS3Client(): OkHttpClient = buildS3Client()

/**
 * Each call creates a new ApiRequestInterceptor, so clients never share its configuration. Its
 * skipped list is built by appending "chats" and "chat/" to the api host string, plus the giphy
 * host. It is added before any interceptor that callers add afterwards, and OkHttp runs
 * application interceptors in the order they were added, so this one runs first.
 */
private fun createBaseBuilder(): OkHttpClient.Builder {
    val interceptor = ApiRequestInterceptor().apply {
        setSkippedUrls("${BackendHosts.api}chats", "${BackendHosts.api}chat/", BackendHosts.giphy)
        setAuthHeader("Authorization")
    }
    // Connect and read timeouts are 60 seconds each; the write timeout is left at OkHttp's
    // default.
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .applyConfig()
        .addInterceptor(interceptor)
}

private fun buildWithInterceptor(retry: RetryInterceptor): OkHttpClient =
    createBaseBuilder().addInterceptor(retry).build()

internal fun buildWithInterceptors(
    bearer: BearerTokenInterceptor? = null,
    refresh: TokenRefreshInterceptor? = null,
    connection: ConnectionErrorInterceptor? = null,
): OkHttpClient {
    val builder = createBaseBuilder()
    // Null arguments are skipped. Non-null ones are appended in the order bearer, refresh,
    // connection, after the base interceptor. For example, client_auth_only ends up with the base
    // interceptor followed by bearer.
    bearer?.let { builder.addInterceptor(it) }
    refresh?.let { builder.addInterceptor(it) }
    connection?.let { builder.addInterceptor(it) }
    return builder.build()
}

private fun buildPlainClient(): OkHttpClient = createBaseBuilder().build()

/**
 * Starts from a bare OkHttpClient.Builder rather than createBaseBuilder, so this client carries no
 * ApiRequestInterceptor or any other interceptor. It uses short 10-second connect and read
 * timeouts but a 2-minute write timeout.
 */
private fun buildS3Client(): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(2, TimeUnit.MINUTES)
        .retryOnConnectionFailure(true)

    // applyConfig returns the same builder instance, so discarding its result here loses nothing.
    builder.applyConfig()

    return builder.build()
}

// Shared configuration step for every client builder; currently leaves the builder unchanged.
private fun OkHttpClient.Builder.applyConfig(): OkHttpClient.Builder {
    return this
}
