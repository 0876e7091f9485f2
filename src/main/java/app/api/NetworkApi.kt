package app.api

/** Fetches the server's transport policy (`GET transport-policy`) as its raw JSON text. */
fun interface NetworkApi {
    suspend fun fetchTransportPolicy(): String
}
