// Stand-in for Firebase Remote Config (not served by the registry): a small working replacement whose
// server is the backend stand-in. fetchAndActivate() loads GET <backend.url>stub/remote-config (a JSON
// object of string values) on a background thread; listeners hear of changed values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var fetched: Map<String, String> = emptyMap()

    @Volatile
    private var active: Map<String, String> = emptyMap()

    private val listeners = CopyOnWriteArrayList<ConfigUpdateListener>()

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

    /** Completes (true when the active values changed) after the fetched values are active and listeners are told. */
    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        executor.execute {
            try {
                val changed = fetch()
                val activated = activateFetched()
                if (changed.isNotEmpty()) listeners.forEach { it.onUpdate(ConfigUpdate(changed)) }
                source.setResult(activated)
            } catch (e: Exception) {
                val error = FirebaseRemoteConfigException(
                    "Fetch failed: ${e.message}", FirebaseRemoteConfigException.Code.CONFIG_UPDATE_NOT_FETCHED)
                listeners.forEach { it.onError(error) }
                source.setException(error)
            }
        }
        return source.task
    }

    fun activate(): Task<Boolean> = Tasks.forResult(activateFetched())

    fun getString(key: String): String = active[key] ?: ""

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        listeners.add(listener)
    }

    @Synchronized
    private fun activateFetched(): Boolean {
        if (fetched == active) return false
        active = fetched
        return true
    }

    /** Loads the server's values and returns the keys whose value differs from the last fetch. */
    private fun fetch(): Set<String> {
        val url = URL(System.getProperty("backend.url", "http://127.0.0.1:18089/") + "stub/remote-config")
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val values = json.keys().asSequence().associateWith { json.getString(it) }
            val previous = fetched
            fetched = values
            return (values.keys + previous.keys).filterTo(HashSet()) { values[it] != previous[it] }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val TIMEOUT_MS = 5000
        private val INSTANCE = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = INSTANCE
    }
}
