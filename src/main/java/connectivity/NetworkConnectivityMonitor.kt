/*
 * Answers reachability from the system ConnectivityManager, judging only the currently active
 * network's capabilities.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Asks the system whether the active network reaches the internet. */
class NetworkConnectivityMonitor(private val context: Context) : ConnectivityMonitor {
    override fun isConnected(): Boolean {
        // When the service is absent or not a ConnectivityManager, this reports connected (true),
        // not offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        // No capabilities reported for the active network means offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
