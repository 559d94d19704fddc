/*
 * One-call check of internet reachability; NetworkConnectivityMonitor implements it.
 */
package connectivity

interface ConnectivityMonitor {
    fun isConnected(): Boolean
}
