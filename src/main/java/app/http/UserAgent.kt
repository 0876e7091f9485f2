package app.http

import android.util.Log
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/**
 * Event listener factory of the API clients. [client] names the client in the log line written
 * when a call fails; nothing else is recorded, and no URL path, header or body is logged.
 */
class UserAgent(private val client: String) : EventListener.Factory {
    override fun create(call: Call): EventListener = object : EventListener() {
        override fun callFailed(call: Call, ioe: IOException) {
            Log.d("SornHttp", "$client call to ${call.request().url.host} failed: ${ioe.javaClass.simpleName}")
        }
    }
}
