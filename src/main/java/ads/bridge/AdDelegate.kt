/*
 * Routes calls from many unrelated interfaces to a single stored object, with the integer kind
 * deciding which role an instance plays. Most methods cast delegate to the type their role expects
 * and forward to it, so an instance can only serve the methods that match the object its
 * constructor stored. Constructors are the only place kind and delegate are set, and they always
 * set them together. The roles include ad event forwarding, player and companion callbacks, a
 * ContentInfo wrapper, a big-endian buffer reader, a protobuf field writer, ad settings filtering,
 * a task latch and a transport component builder.
 */
package ads.bridge

import accessibility.NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26
import accessibility.ViewCommand
import analytics.EventLogger
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.b2_2
import androidx.appcompat.widget.n_2
import androidx.appcompat.widget.q_2
import androidx.fragment.app.j0_2
import androidx.viewpager2.widget.l_2
import androidx.viewpager2.widget.r_2
import attach.AttachAwareView
import attach.WindowAttachListener
import backends.ContextFactory
import backends.RegistryFactory
import banner.BannerAdapter
import breadcrumbs.AnalyticsEventReceiver
import click.ClickCallback
import clock.ClockFactories
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.utils.Log
import com.explorestack.iab.vast.activity.VastActivity
import com.facebook.appevents.g_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.impl.ah0
import com.yandex.mobile.ads.impl.fh0
import com.yandex.mobile.ads.impl.n7_2
import com.yandex.mobile.ads.impl.yg0
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import content.ContentInfoWrapper
import errors.PlayerError
import fab.FabSize
import fonts.FontEntry
import inject.ScopedProvider
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import menu.MenuBuilder
import menu.MenuCallback
import menu.SubMenuBuilder
import mraid.MraidAd
import mraid.MraidAdListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import player.VastPlayerView
import proto.OutputEncoder
import proto.ProtoBytes
import proto.ProtoMessage
import proto.ProtoSchema
import scheduling.ConfigFactory
import scheduling.SchedulerFactory
import store.StoreFactories
import transport.ComponentFactory
import transport.ExecutorModule
import transport.TransportComponent
import typeface.FontStyleReader
import upload.UploaderFactory
import vast.VastAdRequest
import vast.VastPlayerListener

open class AdDelegate : b2_2,
    MenuCallback,
    q_2,
    ContentInfoWrapper,
    FontStyleReader,
    ViewCommand,
    com.appodeal.ads.adapters.iab.utils.c_2,
    RewardedAdEventListener,
    VastPlayerListener,
    MraidAdListener,
    com.google.android.material.button.a_2,
    FabSize,
    AnalyticsEventReceiver,
    OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener,
    WindowAttachListener,
    ah0 {

    // Selects which role this instance plays and what the delegate holds.
    @JvmField
    var kind: Int = 0

    /**
     * Stays null for the kind 20 and SwipeDismissBehavior constructors, because neither stores
     * anything here.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Kind 16: the rewarded-ad listener methods below forward their events to this callback.
     */
    constructor(callback: UnifiedRewardedCallback) {
        kind = 16
        delegate = callback
    }

    /**
     * Kind 17: keeps only the "settings" child. If the key is missing or is not an object, an
     * empty JSONObject is stored, so isTypeDisabled and removeDisabledNetworks always have an
     * object to read.
     */
    constructor(jsonObject: JSONObject) {
        kind = 17
        val obj = jsonObject.optJSONObject("settings")
        delegate = obj ?: JSONObject()
    }

    /**
     * Kind 19: the player view that the MRAID companion callbacks below forward to.
     */
    constructor(view: VastPlayerView) : this(view, 19)

    /**
     * Kind 27: also points output.wrapper back at this instance, and writeGroup hands that
     * reference to the schema. A null output throws before any state is set.
     */
    constructor(output: OutputEncoder?) {
        kind = 27
        if (output == null) {
            throw NullPointerException("output")
        }
        delegate = output
        output.wrapper = this
    }

    /**
     * Stores obj under any kind with no checks. The caller must pair the two so that the later
     * casts match the object.
     */
    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        delegate = obj
    }

    /**
     * Creates the delegate from the kind alone: 12 gives a HashMap, 24 a Bundle for putString2, 26
     * a CountDownLatch of count 1, 8 a node provider, and 20 nothing. Any other value, such as 5,
     * gives an empty ArrayDeque.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 8) {
            if (kind == 12) {
                delegate = HashMap<Any, Any>()
            } else if (kind == 20) {
                // this role carries no state
            } else if (kind == 24) {
                this.delegate = Bundle()
            } else if (kind == 26) {
                delegate = CountDownLatch(1)
            } else {
                delegate = ArrayDeque<Any>()
            }
        } else {
            // Passes this instance to the provider. API level 26 and above gets NodeProviderApi26;
            // lower levels get NodeProviderApi19.
            this.delegate = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderApi19(this)
        }
    }

    /**
     * With no argument the kind is 20, so no delegate is stored.
     */
    constructor() : this(20)

    /**
     * The argument is ignored. Kind 26 gets a fresh latch of count 1, which onSuccess, onFailure
     * or onCanceled later releases.
     */
    constructor(ignored: Any?) : this(26)

    /**
     * Kind 10: keeps the caller's own buffer and switches it to big-endian, so the caller's buffer
     * also reads big-endian from here on.
     */
    constructor(buffer: ByteBuffer) {
        kind = 10
        delegate = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Kind 7: getWrapped, getClip, getSource and getFlags all read from this ContentInfo.
     */
    constructor(contentInfo: ContentInfo) {
        kind = 7
        this.delegate = contentInfo
    }

    /**
     * Kind 21 keeps the toggle group.
     */
    constructor(group: MaterialButtonToggleGroup) : this(group, 21)

    /**
     * Kind 23 only configures the passed behavior and stores no delegate. f and g are clamped into
     * 0 to 1; 0.1 and 0.6 already lie inside that range, so they are stored unchanged, and d is
     * set to 0.
     */
    constructor(swipeDisMisB: SwipeDismissBehavior<*>) {
        kind = 23
        swipeDisMisB.f = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        swipeDisMisB.g = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        swipeDisMisB.d = 0
    }

    /**
     * The rewarded listener methods from here to onRewarded need a kind 16 instance.
     */
    override fun onAdShown() {
        (delegate as UnifiedRewardedCallback).onAdShown()
    }

    /**
     * Logs the error description first, with null as the second argument, and only then reports
     * the show failure.
     */
    override fun onAdFailedToShow(adError: AdError) {
        (delegate as UnifiedRewardedCallback).printError(adError.description, null)
        (delegate as UnifiedRewardedCallback).onAdShowFailed()
    }

    override fun onAdDismissed() {
        (delegate as UnifiedRewardedCallback).onAdClosed()
    }

    override fun onAdClicked() {
        (delegate as UnifiedRewardedCallback).onAdClicked()
    }

    /**
     * impressionData may be null and is passed to g_2.f as it is. The callback receives whatever
     * that call returns.
     */
    override fun onAdImpression(impressionData: ImpressionData?) {
        (delegate as UnifiedRewardedCallback).onAdRevenueReceived(g_2.f(impressionData))
    }

    /**
     * Any reward reports the ad as finished. The reward's own values are not passed on.
     */
    override fun onRewarded(reward: Reward) {
        (delegate as UnifiedRewardedCallback).onAdFinished()
    }

    /**
     * Unchecked cast: delegate must be a one-argument function, and it receives the result
     * unchanged, null included.
     */
    override fun d(result: com.appodeal.ads.adapters.iab.utils.b_2?) {
        (delegate as Function1<com.appodeal.ads.adapters.iab.utils.b_2?, *>).invoke(result)
    }

    override fun a() {}

    override fun b() {}

    /**
     * Start padding and end padding both return the collapsed padding, so the two sides always
     * match.
     */
    override fun getPaddingStart(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    /**
     * Returns true only when the flag is exactly true; false, or null if the field allows it,
     * gives false.
     */
    override fun isItalic(state: Any?): Boolean {
        val definite = state as FontEntry
        return definite.italic == true
    }

    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun getClip(): ClipData {
        return (delegate as ContentInfo).clip
    }

    /**
     * Height and width both return the collapsed size, so the collapsed shape is square.
     */
    override fun getHeight(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getWidth(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
    }

    /**
     * Builds fresh params from the two getters. For example, a collapsed size of 56 gives params
     * of 56 by 56.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    /**
     * Computes the target as the passed view's current item minus one, so 3 becomes 2 and 0
     * becomes -1. The move then goes to the pager in the delegate's f field, and only when its t
     * flag is true. Returns true in every case.
     */
    override fun perform(view: View): Boolean {
        val pageLeft: r_2 = view as r_2
        val swipe: l_2 = delegate as l_2
        val left: Int = pageLeft.getCurrentItem() - 1
        val vp: r_2 = swipe.f
        if (vp.t) {
            vp.d(left, true)
        }
        return true
    }

    /**
     * Returns false without forwarding when the menu is the one held in the delegate's e field.
     * Otherwise the menu is forwarded to the g callback if one exists, or false is returned.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === (delegate as n_2).e) {
            return false
        }
        val subMenu: SubMenuBuilder = menu as SubMenuBuilder
        // The cast above and this non-null assertion throw for a menu that is not a
        // SubMenuBuilder, or for one with a null item, before any callback runs.
        subMenu.item!!
        val callback = (delegate as n_2).g
        return if (callback != null) {
            callback.onOpenSubMenu(menu)
        } else false
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    /**
     * Every bundle, null included, is logged as event "_ae" under the origin "clx".
     */
    override fun onEvent(bundle: Bundle?) {
        (delegate as EventLogger).logEvent("clx", "_ae", bundle)
    }

    override fun getPaddingEnd(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getWeight(state: Any?): Int {
        val definite = state as FontEntry
        return definite.weight
    }

    /**
     * For a submenu, closes its whole root menu first, passing false. The g callback then gets the
     * original menu and modal flag, if that callback is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, modalMode: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.getRootMenu().close(false)
        }
        val callback = (delegate as n_2).g
        if (callback != null) callback.onCloseMenu(menu, modalMode)
    }

    /**
     * Needs the kind 24 Bundle. Writing to an existing key replaces its value.
     */
    fun putString2(key: String, value: String) {
        (delegate as Bundle).putString(key, value)
    }

    override fun a(context: Context?, adView: BannerAdView?) {}

    /**
     * Passes the context and the BannerAdapter class to the fh0 delegate and returns its result,
     * which may be null.
     */
    override fun a(context: Context?): yg0? {
        return (delegate as fh0).a(context, BannerAdapter::class.java)
    }

    override fun onClose(ad: MraidAd) {
        (delegate as VastPlayerView).handleCompanionClose()
    }

    /**
     * Shows the companion only when the view state marks it visible. Otherwise the loaded ad is
     * left unshown.
     */
    override fun onLoaded(ad: MraidAd) {
        if ((delegate as VastPlayerView).viewState.companionVisible) {
            VastPlayerView.showCompanion(delegate as VastPlayerView)
            ad.show(null, delegate as VastPlayerView, false)
        }
    }

    override fun onShown(ad: MraidAd) {}
    override fun onPlayVideo(ad: MraidAd, url: String?) {}
    /**
     * A load failure and a show failure are both handled by the same companion error handler.
     */
    override fun onLoadFailed(ad: MraidAd, error: PlayerError) {
        (delegate as VastPlayerView).handleCompanionError(error)
    }

    override fun onShowFailed(ad: MraidAd, error: PlayerError) {
        (delegate as VastPlayerView).handleCompanionError(error)
    }

    /**
     * Marks the click as handled before the browser opens, then passes along the view's active
     * companion and the url.
     */
    override fun onOpenBrowser(ad: MraidAd, url: String?, callback: ClickCallback) {
        callback.clickHandled()
        VastPlayerView.openBrowser(delegate as VastPlayerView, (delegate as VastPlayerView).activeCompanion, url)
    }

    /**
     * The VAST callbacks from here to onShowFailed need a VastActivity delegate. Events are
     * dropped quietly when its e listener is null.
     */
    override fun onClick(view: VastPlayerView?, request: VastAdRequest?, callback: ClickCallback?, url: String?) {
        val activity = delegate as VastActivity
        val listener = activity.e
        if (listener != null) {
            listener.onVastClick(activity, request, callback, url)
        }
    }

    /**
     * A request value above -1 wins over the player's value. For example, request -1 and player 1
     * gives 1, while request 0 gives 0 whatever the player asks.
     */
    override fun onOrientationRequested(view: VastPlayerView?, request: VastAdRequest, requestedOrientation: Int) {
        val vastRequestedOrientation = request.requestedOrientation
        val orientation =
            if (vastRequestedOrientation > -1) vastRequestedOrientation else requestedOrientation
        (delegate as VastActivity).a(orientation)
    }

    /**
     * Passes the request and the finishAll flag to the activity unchanged.
     */
    override fun onFinish(view: VastPlayerView?, request: VastAdRequest?, finishAll: Boolean) {
        (delegate as VastActivity).b(request, finishAll)
    }

    override fun onComplete(view: VastPlayerView?, request: VastAdRequest?) {
        val activity = delegate as VastActivity
        val listener = activity.e
        if (listener != null) {
            listener.onVastComplete(activity, request)
        }
    }

    override fun onShown(view: VastPlayerView?, request: VastAdRequest?) {
        val activity = delegate as VastActivity
        val listener = activity.e
        if (listener != null) {
            listener.onVastShown(activity, request)
        }
    }

    /**
     * Unlike onShown and onComplete, the activity itself is not passed to the listener here.
     */
    override fun onShowFailed(view: VastPlayerView?, request: VastAdRequest?, error: PlayerError) {
        val listener = (delegate as VastActivity).e
        if (listener != null) {
            listener.onVastShowFailed(request, error)
        }
    }

    /**
     * The attach and detach events are forwarded only while n7_2.a returns false for the view.
     */
    override fun onAttachedToWindow() {
        if (!n7_2.a(delegate as AttachAwareView)) {
            (delegate as AttachAwareView).onAttached()
        }
    }

    override fun onDetachedFromWindow() {
        if (!n7_2.a(delegate as AttachAwareView)) {
            (delegate as AttachAwareView).onDetached()
        }
    }

    /**
     * Default hooks for subclasses: the two factories return null and handleCommand returns false.
     */
    open fun createItemFooter(viewType: Int): NodeInfo? {
        return null
    }

    open fun createItemLayout(viewType: Int): NodeInfo? {
        return null
    }

    open fun handleCommand(viewType: Int, supportType: Int, outAbandonDetector: Bundle?): Boolean {
        return false
    }

    /**
     * Reads four bytes, most significant first, and masks the result to an unsigned value. For
     * example, bytes FF FF FF FE give getInt -2, which becomes 4294967294. Fewer than four
     * remaining bytes throws BufferUnderflowException.
     */
    fun readUnsignedInt(): Long {
        return (delegate as ByteBuffer).getInt().toLong() and 0xffffffffL
    }

    /**
     * count may be negative to move backwards. A resulting position below zero or past the limit
     * throws IllegalArgumentException.
     */
    fun skip(count: Int) {
        val buffer = delegate as ByteBuffer
        (buffer as Buffer).position(buffer.position() + count)
    }

    /**
     * Enums use the int32 varint encoding, as the protobuf wire format defines.
     */
    @Throws(IOException::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        (delegate as OutputEncoder).writeInt32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (delegate as OutputEncoder).writeFixed32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (delegate as OutputEncoder).writeFixed64(fieldNumber, value)
    }

    /**
     * Writes the raw IEEE bits as fixed32, so NaN payloads are kept as they are. For example, 1.0f
     * is written as 0x3F800000.
     */
    @Throws(IOException::class)
    fun writeFloat(fieldNumber: Int, value: Float) {
        val output = delegate as OutputEncoder
        output.writeFixed32(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    /**
     * Wraps the message in a start-group tag (wire type 3) and an end-group tag (wire type 4) with
     * the same field number. The schema writes the body through output.wrapper, which the kind 27
     * constructor set to this adapter. A null schema throws after the start tag has already been
     * written.
     */
    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, schema: ProtoSchema?, value: Any?) {
        val output = delegate as OutputEncoder
        val message = value as ProtoMessage?
        // start-group and end-group wire types
        output.writeTag(fieldNumber, 3)
        schema!!.writeTo(message, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        (delegate as OutputEncoder).writeInt32(fieldNumber, value)
    }

    /**
     * A signed int64 varint carries the same two's-complement bits as uint64, so -1 is written as
     * ten bytes.
     */
    @Throws(IOException::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (delegate as OutputEncoder).writeUInt64(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, schema: ProtoSchema?, value: Any?) {
        (delegate as OutputEncoder).writeMessage(fieldNumber, value as ProtoMessage?, schema)
    }

    /**
     * sfixed32 and sfixed64 share their bit patterns with fixed32 and fixed64, so the same writers
     * are reused.
     */
    @Throws(IOException::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (delegate as OutputEncoder).writeFixed32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (delegate as OutputEncoder).writeFixed64(fieldNumber, value)
    }

    // zigzag encoding
    @Throws(IOException::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (delegate as OutputEncoder).writeUInt32(fieldNumber, (value shr 31) xor (value shl 1))
    }

    // zigzag encoding
    @Throws(IOException::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (delegate as OutputEncoder).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
    }

    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (delegate as OutputEncoder).writeUInt32(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (delegate as OutputEncoder).writeUInt64(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        (delegate as OutputEncoder).writeBool(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, value: ProtoBytes?) {
        (delegate as OutputEncoder).writeBytes(fieldNumber, value)
    }

    /**
     * Writes the raw IEEE bits as fixed64. For example, 1.0 is written as 0x3FF0000000000000.
     */
    @Throws(IOException::class)
    fun writeDouble(fieldNumber: Int, value: Double) {
        val output = delegate as OutputEncoder
        output.writeFixed64(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    /**
     * Matches on the array's JSON text with the key in quotes, so "banner" matches the element
     * "banner" but not "banner_x". A missing array gives false.
     */
    fun isTypeDisabled(type: AdType?): Boolean {
        val disabledTypes = (delegate as JSONObject).optJSONArray("disable_type")
        return disabledTypes != null && disabledTypes.toString()
            .contains(String.format("\"%s\"", g_2.k(type)))
    }

    /**
     * Removes the networks whose status or name appears in the disabled list for this ad type. If
     * the key or the list is missing, the list is empty and nothing changes. Any exception is
     * logged, and networks already removed stay removed.
     */
    fun removeDisabledNetworks(nets: ArrayList<JSONObject>, adType: AdType?) {
        try {
            val disabledNetworks = (delegate as JSONObject).optJSONObject("disable_networks")
            val disabledAdType = disabledNetworks?.optJSONArray(g_2.k(adType))
                ?: JSONArray()
            val length = disabledAdType.length()
            if (length == 0) {
                return
            }
            val disabledNetworksList = HashSet<String>(length)
            for (i in 0 until length) {
                disabledNetworksList.add(disabledAdType.getString(i))
            }
            val iterator = nets.iterator()
            while (iterator.hasNext()) {
                val network = iterator.next()
                // A missing key gives null and an empty string is ignored; a match on either field
                // removes the network. For example, status "x", name "y" and disabled {"y"}
                // removes it.
                val status = network.optString("status", null)
                val name = network.optString("name", null)
                if (status != null && status.isNotEmpty() && disabledNetworksList.contains(status) || name != null && name.isNotEmpty() && disabledNetworksList.contains(
                        name
                    )
                ) {
                    iterator.remove()
                }
            }
        } catch (exception: Exception) {
            Log.log(exception)
        }
    }

    /**
     * Only kind 7 has its own text; every other kind uses the default object string.
     */
    override fun toString(): String {
        return when(kind){
            7-> "ContentInfoCompat{" + delegate + "}"
            else -> super.toString()
        }
    }

    /**
     * Builds the transport graph from the Context in delegate; a null Context throws
     * IllegalStateException. The order matters: contextFactory, executorProvider and
     * registryProvider are stored on the component before later steps read them back. The same
     * eventStore object is passed into several factories.
     */
    fun buildComponent(): TransportComponent {
        val context = delegate as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent()
        component.executorProvider = ScopedProvider.wrap(ExecutorModule.INSTANCE)
        if (context == null) {
            throw NullPointerException("instance cannot be null")
        }
        val contextFactory = j0_2(context)
        component.contextFactory = contextFactory
        val eventClock = ClockFactories.EVENT_CLOCK
        val uptimeClock = ClockFactories.UPTIME_CLOCK
        val creationContextFactory = ContextFactory(contextFactory, eventClock, uptimeClock, 0)
        component.registryProvider = ScopedProvider.wrap(RegistryFactory(contextFactory, creationContextFactory))
        val appContext = component.contextFactory
        component.storeFactory = ContextFactory(appContext, StoreFactories.SCHEMA_VERSION, StoreFactories.DATABASE_NAME, 1)
        val configProvider = ScopedProvider.wrap(ConfigFactory(appContext, 1))
        val storeConfig = StoreFactories.STORE_CONFIG
        val storeFactory = component.storeFactory
        val eventStore = ScopedProvider.wrap(ComponentFactory(eventClock, uptimeClock, storeConfig, storeFactory, configProvider, 2))
        component.eventStoreProvider = eventStore
        val schedulingConfig = ConfigFactory(eventClock, 0)
        val schedulerContext = component.contextFactory
        val scheduler = SchedulerFactory(schedulerContext, eventStore, schedulingConfig, uptimeClock, 0)
        val executorProvider = component.executorProvider
        val registryProvider = component.registryProvider
        val executor = ComponentFactory(executorProvider, registryProvider, scheduler, eventStore, eventStore, 1)
        val uploader = UploaderFactory(schedulerContext, registryProvider, eventStore, scheduler, executorProvider, eventStore, eventStore)
        val initializer = SchedulerFactory(executorProvider, eventStore, scheduler, eventStore, 1)
        component.runtimeProvider = ScopedProvider.wrap(ComponentFactory(eventClock, uptimeClock, executor, uploader, initializer, 0))
        return component
    }

    /**
     * Success, failure and cancel all count down the latch. Starting from count 1, the first of
     * them releases waiters, and any later count-down does nothing.
     */
    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(t: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    companion object {

        // Assigns eCPM from ecpmByName to the networks named in the set; capped ones are removed
        // and names shared by networks with other ids are skipped.
        @JvmStatic
        @Throws(JSONException::class)
        fun filterCapped(
            networks: ArrayList<JSONObject>,
            cachedNamesSet: HashSet<String>,
            ecpmByName: JSONObject
        ) {
            // An empty set leaves the list unchanged and never touches ecpmByName.
            if (cachedNamesSet.isEmpty()) {
                return
            }
            val iterator = networks.iterator()
            networks@ while (iterator.hasNext()) {
                val network = iterator.next()
                val adStatus = network.optString("status", null)
                val name = network.optString("name", null)

                // A non-empty name wins over the status. For example, status "a" with name ""
                // gives "a", and status "a" with name "b" gives "b".
                var enrichedName: String? = adStatus
                if (name != null) {
                    if (name.isNotEmpty()) enrichedName = name
                }

                if (enrichedName != null && enrichedName.isNotEmpty()) {
                    if (cachedNamesSet.contains(enrichedName)) {
                        if (network.has("cap")) {
                            if (network.getBoolean("cap")) {
                                iterator.remove()
                                continue
                            }
                        } else {
                            // optString returns "" when the key is missing, so the network skips
                            // itself by id and also skips any other network with the same or
                            // missing id. For example, if A has id "1" and B has id "2" and both
                            // are named "x", then A gets no ecpm.
                            val extrasId = network.optString("id")
                            var status = network.optString("status")
                            val nameStr = network.optString("name", null)

                            if (nameStr != null) {
                                if (nameStr.isNotEmpty()) status = nameStr
                            }

                            for (other in networks) {
                                val id = other.optString("id")
                                if (id != null) {
                                    if (id == extrasId) {
                                        continue
                                    }
                                }

                                var statusName = other.optString("status")
                                val otherName = other.optString("name", null)
                                if (otherName != null) {
                                    if (otherName.isNotEmpty()) statusName = otherName
                                }

                                if (statusName != null) {
                                    if (statusName == status) {
                                        continue@networks
                                    }
                                }
                            }
                        }
                        // Throws JSONException when ecpmByName has no numeric entry under the chosen
                        // name, and that propagates to the caller. Networks with cap present but
                        // false also reach this line, without the shared-name check below.
                        network.put("ecpm", ecpmByName.getDouble(enrichedName))
                    }
                }
            }
        }
    }
}
