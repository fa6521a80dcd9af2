/*
 * Reads the active network from ConnectivityManager. getNetType maps its transports to the NET_
 * constants and checks Wi-Fi before cellular, so a network carrying both counts as Wi-Fi.
 * isConnect asks only whether the active network is connected.
 */
package com.fenvolin.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The current network: getNetType gives 0 none, 1 Wi-Fi, 2 mobile data.
 */
class NetWorkUtils(private val context: Context) {

    fun getNetType(): Int {
        // No active network, or no capabilities for it, gives NET_NONE. So does any transport
        // other than Wi-Fi or cellular, such as Ethernet.
        val capabilities = capabilities(context) ?: return NET_NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NET_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NET_MOBILE
            else -> NET_NONE
        }
    }

    companion object {
        const val NET_NONE = 0
        const val NET_WIFI = 1
        const val NET_MOBILE = 2

        fun isConnect(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }

        private fun capabilities(context: Context): NetworkCapabilities? {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.getNetworkCapabilities(manager.activeNetwork)
        }
    }
}
