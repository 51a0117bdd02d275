/*
 * Adapts one stored target object to many listener and callback interfaces at once. Each override
 * casts target to the single type it needs and forwards to it, so an instance only works for the
 * callbacks that match its target's actual type, and calling any other throws ClassCastException.
 * The secondary constructors create the target themselves, and target is the only state.
 */
package app.adapters

import android.os.ParcelFileDescriptor
import android.view.MotionEvent
import ads.AdLoadListener
import ads.AdRequest
import banner.BannerView
import banner.TouchListener
import cache.AdCache
import callbacks.Callback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import deeplinks.StatusListener
import descriptors.ClassDescriptor
import empty.EmptyResult
import functions.ResultMapper
import graph.Neighbors
import holders.DefaultHolder
import loaded.LoadedAd
import reflection.ClassResolver
import rewarded.RewardedAdHandler
import scalar.SingleResult
import l0.TaskRunnable
import timing.TimedStore
import web.WebBridge
import web.WebController
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit

// Wraps a single target and forwards each callback to it, casting the target as the callback needs.
class CallbackAdapter(
    val target: Any,
) :
    ResultMapper,
    AdLoadListener,
    OnUserEarnedRewardListener,
    StatusListener,
    TouchListener,
    Neighbors,
    com.yandex.metrica.e_2,
    Callback,
    org.chromium.net.c_2 {

    constructor(unit: TimeUnit) : this(TimedStore(unit))
    /**
     * Id 10 gives a LinkedHashMap, 12 a TimedStore counting in minutes, and any other id a
     * DefaultHolder.
     */
    constructor(id: Int) : this(
        when (id) {
            10 -> LinkedHashMap<Any?, Any?>()
            12 -> TimedStore(TimeUnit.MINUTES)
            else -> DefaultHolder()
        }
    )

    // Resolves the class descriptors behind the supertypes of the given class
    override fun neighbors(node: Any) = with(target as ClassResolver) {
        val supertypes = (node as ClassDescriptor).typeConstructor.supertypes
        // Supertypes whose declaration is not a class descriptor are dropped, as are classes that
        // resolve returns null for.
        supertypes.mapNotNull { it.constructor.declarationDescriptor?.original as? ClassDescriptor }.mapNotNull { resolve(it) }
    }

    @Throws(IOException::class)
    override fun a(): FileChannel = with(target as ParcelFileDescriptor) {
        // statSize is -1 for descriptors that aren't regular files, and closing first keeps the
        // rejected descriptor from staying open.
        if (statSize == -1L) {
            close()
            throw IllegalArgumentException("Not a file: $this")
        }
        // The auto-close stream closes the descriptor once the returned channel is closed.
        ParcelFileDescriptor.AutoCloseInputStream(this).channel
    }

    override fun onStatus(status: Int) {
        if (status == 2) {
            (target as WebBridge).fireEvent("deeplinkSuccess", null)
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdHandler).callback.onUserEarnedReward()
    }

    override fun call(result: Any): Any {
        val permissions = result as List<Permission>
        // No permissions gives EmptyResult; otherwise one Boolean, so one granted and one denied
        // permission yields SingleResult(false).
        return if (permissions.isEmpty()) EmptyResult.instance else SingleResult(permissions.all { it.granted })
    }

    override fun onTouch(event: MotionEvent) {
        (target as BannerView).controller?.let { (it as WebController).handleTouch(event) }
    }

    /**
     * The task's third slot holds the cache, the second the request and the first the loaded ad,
     * which is stored under the request's id.
     */
    override fun onAdLoaded() {
        val task = target as TaskRunnable
        (task.third as AdCache).loadedAds.put((task.second as AdRequest).id, task.first as LoadedAd)
    }
}
