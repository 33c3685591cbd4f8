package config

/**
 * The base URLs of the backend hosts, in one place. Each is read from a system property and falls
 * back to the real host, so a run on this machine can point the app at the backend stand-in
 * (stubs/server), e.g. -Dsubs.api.url=http://127.0.0.1:8080/.
 */
object BackendHosts {

    const val API_PROPERTY = "subs.api.url"
    const val AUTH_PROPERTY = "subs.auth.url"
    const val GIPHY_PROPERTY = "subs.giphy.url"
    const val SOCKET_PROPERTY = "subs.socket.url"

    val api: String
        get() = setting(API_PROPERTY, "https://api.service.example/")

    val auth: String
        get() = setting(AUTH_PROPERTY, "https://auth.service.example/")

    val giphy: String
        get() = setting(GIPHY_PROPERTY, "https://api.giphy.com/v1/")

    val socket: String
        get() = setting(SOCKET_PROPERTY, "https://api.backend.example")

    private fun setting(name: String, default: String): String =
        System.getProperty(name)?.takeIf { it.isNotBlank() } ?: default
}
