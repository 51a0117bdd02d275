/*
 * The main screen wires its buttons to MainClickListener kinds. It follows the VPN's running state
 * through a LiveData in MainViewModel, which a broadcast receiver feeds from the service. A
 * connect goes through VPN permission, then vipAvailable and selectedPosition, whose observers
 * wrap ServerSelectionFunction kinds; connect picks the best server of a mode and selectServer
 * stores its config for the service. Connect and disconnect can be wrapped in an ad dialog that
 * waits up to AD_WAIT_MILLIS for an Appodeal interstitial, and stopAdWait tears that wait down.
 * Flags on the activity carry state between these callbacks.
 */
package app.zeta.vpn.act

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.zeta.vpn.R
import app.zeta.vpn.databinding.ActivityMainBinding
import app.zeta.vpn.databinding.DialogRatingBinding
import app.zeta.vpn.ng.dto.Server
import app.zeta.vpn.ng.service.V2RayServiceManager
import app.zeta.vpn.ng.viewmodel.MainViewModel
import com.appodeal.ads.Appodeal
import com.tencent.mmkv.MMKV
import p2.CompositeCallback
import p2.DialogClickListener
import p2.DialogClickListener2
import p2.FunctionObserver
import p2.InitializationListener
import p2.InterstitialListener
import p2.MainClickListener
import p2.MmkvProvider
import p2.PlacementCountDownTimer
import p2.RewardedVideoListener
import p2.ServerSelectionFunction
import p2.ViewClickListener
import p2.ViewModelStoreFunction

/**
 * The main screen.
 */
class AM : AppCompatActivity() {
    /**
     * Set in onCreate, so any method that touches views must run after it.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var vpnPermissionLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds RATED, IS_LAST_CONNECTION_IS_VIP and API_KEY.
     */
    val storage: MMKV by lazy { MmkvProvider.storageStore.invoke() }
    /**
     * A Lazy read through value. It is the same store that V2RayVpnService reads SELECTED_SERVER
     * from, so selectServer's write is what the service runs.
     */
    val mainStorage = lazy { MmkvProvider.mainStore.invoke() }

    fun settingsStorage() = MmkvProvider.defaultStore.invoke()

    /**
     * Built on first use from the store and factory that ViewModelStoreFunction kinds 1 and 0
     * return. Either cast throws if they return another type.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            ViewModelStoreFunction(this, 1).invoke() as ViewModelStore,
            ViewModelStoreFunction(this, 0).invoke() as ViewModelProvider.Factory
        )[MainViewModel::class.java]
    }

    /** Ads are on; refreshed when the VIP flow starts. */
    var adsEnabled = false
    /**
     * Read and cleared by runningObserver, so the rating dialog follows only a connect that set
     * it.
     */
    var connectClicked = false

    /** Set once the server list is prepared: later connects only ask for VPN permission. */
    var directConnect = false
    var autoConnectPending = false
    /**
     * True while showAdDialog waits for Appodeal to initialise and load an interstitial.
     * stopAdWait clears it.
     */
    var interstitialPending = false
    /** A VIP request with ads waits for its rewarded ad: each request sets this, its answer clears it. */
    var rewardedPending = true
    /**
     * Set only when showAd finds an interstitial loaded and shows it.
     */
    var adShown = false
    var adShowing = false
    /**
     * The connection timer ticks on this handler, and onDestroy clears all its callbacks so no
     * tick outlives the screen.
     */
    val timerHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between showAdDialog starting a countdown and stopAdWait cancelling it.
     */
    private var adTimer: PlacementCountDownTimer? = null
    /**
     * The open ad dialog, kept so that showAd and stopAdWait can dismiss it.
     */
    private var adDialog: AlertDialog? = null
    /**
     * Kept in fields so that onCreate and onDestroy wrap the same function instances.
     */
    private val serverSelection = ServerSelectionFunction(this, 0)
    private val serversReady = ServerSelectionFunction(this, 1)

    /**
     * Every change ends the connecting state. Running sets the status to connected and restarts
     * the timer from zero; stopped cancels the timer and resets its text.
     */
    private val runningObserver = Observer<Boolean> { running ->
        updateConnectingState(false)
        if (running) {
            binding.statusText.setText(R.string.connected)
            V2RayServiceManager.startTimer(timerHandler) { binding.timerText.text = it }
            // The rating offer needs a connect that set connectClicked and no stored RATED.
            // Clearing the flag afterwards means a repeated running report shows no second dialog.
            if (connectClicked && !storage.decodeBool("RATED", false)) showRatingDialog()
            connectClicked = false
        } else {
            binding.statusText.setText(R.string.not_connected)
            V2RayServiceManager.cancelTimer()
            binding.timerText.text = "00:00:00"
        }
    }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra counts as stopped.
            mainViewModel.isRunning().setValue(intent.getBooleanExtra(V2RayServiceManager.EXTRA_RUNNING, false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The system bars' insets become the root's margins.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CompositeCallback(0))
        // Any result other than RESULT_OK, a refusal included, leaves the screen showing not
        // connected.
        vpnPermissionLauncher = registerForActivityResult { resultCode ->
            if (resultCode == RESULT_OK) startVpn() else notConnected()
        }
        // Only a launch whose "from" extra is "AI" marks an automatic connect as pending.
        autoConnectPending = intent.getStringExtra("from") == "AI"
        binding.websiteButton.setOnClickListener(MainClickListener(this, 0))
        binding.connectButton.setOnClickListener(MainClickListener(this, 1))
        binding.vipButton.setOnClickListener(MainClickListener(this, 2))
        // The VIP and boost buttons share listener kind 2.
        binding.boostButton.setOnClickListener(MainClickListener(this, 2))
        // observeForever ties these observers to no lifecycle, so onDestroy removes them by hand.
        mainViewModel.isRunning().observeForever(runningObserver)
        mainViewModel.selectedPosition.observeForever(FunctionObserver(serverSelection))
        mainViewModel.vipAvailable.observeForever(FunctionObserver(serversReady))
        // Not exported, so only broadcasts from this app arrive; the service addresses its state
        // broadcast to this package.
        registerReceiver(stateReceiver, IntentFilter(V2RayServiceManager.ACTION_STATE), RECEIVER_NOT_EXPORTED)
        // A launch flagged as updated first offers the store page.
        if (intent.getBooleanExtra("updated", false)) {
            android.app.AlertDialog.Builder(this)
                .setMessage(R.string.updated_message)
                .setPositiveButton(R.string.open_app_page, DialogClickListener2(this, 0))
                .show()
        }
    }

    /**
     * Undoes onCreate's registrations before the views go. stopAdWait also dismisses an open ad
     * dialog, which would otherwise outlive the activity's window.
     */
    override fun onDestroy() {
        unregisterReceiver(stateReceiver)
        mainViewModel.isRunning().removeObserver(runningObserver)
        mainViewModel.selectedPosition.removeObserver(FunctionObserver(serverSelection))
        mainViewModel.vipAvailable.removeObserver(FunctionObserver(serversReady))
        stopAdWait()
        // A null token removes every pending callback and message, the timer's ticks included.
        timerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Leaving the connecting state only re-enables the button, so the caller sets the final status
     * text.
     */
    fun updateConnectingState(connecting: Boolean) {
        binding.connectButton.isEnabled = !connecting
        if (connecting) binding.statusText.setText(R.string.connecting)
    }

    /** VPN permission is granted: connects in the way that the server list allows. */
    fun startVpn() {
        // Posting to vipAvailable hands control to the serversReady observer. The value says
        // whether any server is VIP.
        mainViewModel.vipAvailable.setValue(mainViewModel.servers.any { it.vip })
    }

    /** Connects to the best server of the mode, "VIPServer" or "notVIP". */
    fun connect(mode: String) {
        val vip = mode == "VIPServer"
        // Stored as the mode of the last connection.
        storage.encode("IS_LAST_CONNECTION_IS_VIP", vip)
        // Undoes the waiting look that a VIP request gives these views: buttons disabled with an
        // icon, title hidden, progress shown.
        binding.vipButton.isEnabled = true
        binding.vipButton.isClickable = true
        binding.vipButton.setIcon(null)
        binding.boostButton.isEnabled = true
        binding.boostButton.isClickable = true
        binding.boostButton.setIcon(null)
        binding.vipTitle.visibility = View.VISIBLE
        binding.vipDescription.visibility = View.VISIBLE
        binding.vipProgress.visibility = View.INVISIBLE
        updateConnectingState(true)
        // Reads the bundled list only when it is empty, so a list already set by ActivityUpdater
        // is kept.
        if (mainViewModel.servers.isEmpty()) mainViewModel.servers = Server.read(this)
        // On success, selectBest posts a position whose observer carries the connect on. With no
        // server of the mode, the screen drops back to not connected.
        if (!mainViewModel.selectBest(vip)) notConnected()
    }

    private fun notConnected() {
        updateConnectingState(false)
        binding.statusText.setText(R.string.not_connected)
    }

    /** Stores the server at the position as the one that the VPN service runs. */
    fun selectServer(position: Int) {
        // This config string is what V2RayVpnService.onStartCommand hands to the core.
        mainStorage.value.encode("SELECTED_SERVER", mainViewModel.servers[position].config)
    }

    /** Offers an ad before the action of the mode: "boost", "con" or "dis". */
    fun showAdDialog(mode: String) {
        val view = layoutInflater.inflate(R.layout.dialog_ad, null)
        // Any mode other than "boost" or "con" gets the disconnect text.
        view.findViewById<TextView>(R.id.adMessage).setText(
            when (mode) {
                "boost" -> R.string.ad_boost
                "con" -> R.string.ad_connect
                else -> R.string.ad_disconnect
            }
        )
        val dialog = AlertDialog(this)
        dialog.setContentView(view)
        view.findViewById<View>(R.id.adContinue).setOnClickListener(DialogClickListener(mode, this, dialog, 0))
        // Boost uses a rewarded ad in showAd, so only connect and disconnect wait for an
        // interstitial.
        if (mode != "boost") {
            // While the dialog is up, an interstitial that loads in time is shown at once.
            Appodeal.setInterstitialCallbacks(InterstitialListener(this, mode))
            // With an interstitial already loaded, no wait starts. Otherwise Appodeal is
            // initialised with the stored key, or "nil" when none is stored, and a countdown of
            // AD_WAIT_MILLIS begins.
            if (!Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                interstitialPending = true
                Appodeal.initialize(this, storage.decodeString("API_KEY", "nil").toString(), Appodeal.INTERSTITIAL, InitializationListener(this, mode))
                adTimer = PlacementCountDownTimer(AD_WAIT_MILLIS, this, mode).also { it.start() }
            }
            // Dismissing the dialog in any way ends the wait: the countdown is cancelled and the
            // progress bar hidden.
            dialog.setOnDismissListener { stopAdWait() }
        }
        adDialog = dialog
        dialog.show()
    }

    /**
     * Every step tolerates a wait that never started, so onDestroy and the dismiss listener call
     * it unconditionally.
     */
    fun stopAdWait() {
        adTimer?.cancel()
        adTimer = null
        interstitialPending = false
        binding.adProgress.visibility = View.GONE
        adDialog?.dismiss()
        adDialog = null
    }

    private fun showRatingDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_rating, null)
        val dialog = AlertDialog(this)
        dialog.setContentView(view)
        // Submit receives the rating bar's binding and the dialog; later receives only the dialog.
        view.findViewById<View>(R.id.rateSubmit)
            .setOnClickListener(DialogClickListener(DialogRatingBinding.bind(view), this, dialog, 1))
        view.findViewById<View>(R.id.rateLater).setOnClickListener(ViewClickListener(dialog, 0))
        dialog.show()
    }

    companion object {
        const val AD_WAIT_MILLIS = 10_000L

        /** Shows the ad of the placement; without a loaded one, goes on as if it had closed. */
        fun showAd(activity: AM, placement: String) {
            // The ad dialog closes first, whichever branch follows.
            activity.adDialog?.dismiss()
            if (placement == "boost") {
                // The rewarded video shows under placement "Reward". Without one loaded, the
                // failed-load callback runs directly in its place.
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) Appodeal.show(activity, Appodeal.REWARDED_VIDEO, "Reward")
                else RewardedVideoListener(activity).onRewardedVideoFailedToLoad()
            } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                // Connect maps to "Full_Ac"; every other non-boost placement maps to "Full_Dc".
                Appodeal.show(activity, Appodeal.INTERSTITIAL, if (placement == "con") "Full_Ac" else "Full_Dc")
                activity.adShown = true
            } else {
                // Running the closed callback directly lets the connect or disconnect go on
                // without an ad, with adShown left false.
                InterstitialListener(activity, placement).onInterstitialClosed()
            }
        }
    }
}
