package logging

/** Where the SDK's log lines go: one call per line, with its android.util.Log priority. */
interface Logger {
    fun log(priority: Int, tag: String?, message: String, throwable: Throwable?)
}
