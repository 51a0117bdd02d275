/*
 * Holds the server list and the LiveData that AM observes: the running state, the chosen position
 * and whether VIP servers exist. selectBest posts a position and so triggers AM's selection
 * observer.
 */
package app.zeta.vpn.ng.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.zeta.vpn.ng.dto.Server

class MainViewModel : ViewModel() {
    var servers: List<Server> = emptyList()
    /**
     * Changes only through setBestServerSelected.
     */
    var bestServerSelected = false
        private set

    /**
     * isRunning hands out this mutable LiveData, so AM's receiver can set it.
     */
    private val running = MutableLiveData<Boolean>()

    /** The position in servers of the server to connect to. */
    val selectedPosition = MutableLiveData<Int>()

    /** Set when the VPN may start: whether the server list holds a VIP server. */
    val vipAvailable = MutableLiveData<Boolean>()

    fun isRunning() = running

    fun setBestServerSelected(selected: Boolean) {
        bestServerSelected = selected
    }

    /** Selects the first server of the kind asked for; false when the list has none. */
    fun selectBest(vip: Boolean): Boolean {
        // For example, servers [A non-VIP, B VIP] with vip true gives 1.
        val position = servers.indexOfFirst { it.vip == vip }
        if (position < 0) return false
        // setValue must run on the main thread and notifies active observers before it returns.
        selectedPosition.setValue(position)
        return true
    }
}
