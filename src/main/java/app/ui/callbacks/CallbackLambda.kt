/*
 * Implements many unrelated one-argument callbacks in one class: the constructor's selector number
 * picks which branch of invoke runs, and the captured object is cast to whatever that branch
 * needs. Most branches either fill a JSON builder from the captured object, push a value into a
 * captured view, or notify captured listeners. Selectors 0 and 1 both go to the Throwable
 * overload, which branches on the selector again. Selectors 26 and unknown ones go to
 * isMappedDescriptor. A mismatch between selector and the runtime types of captured or the
 * argument fails with ClassCastException.
 */
package app.ui.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.g1_2
import androidx.recyclerview.widget.RecyclerView
import app.zeta.vpn.R
import binding.BindingInfo
import binding.HandlerOwner
import builtins.BuiltInTypes
import com.appodeal.ads.ApdServiceInitializationListener
import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.g5_2
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData
import com.appodeal.ads.modules.common.internal.service.ServiceData
import com.appodeal.ads.modules.common.internal.service.ServiceInfo
import com.appodeal.ads.p2_2
import com.appodeal.ads.services.firebase.FirebaseService
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.x5_2
import core.Disposable
import descriptors.ClassDeclaration
import descriptors.KindedMember
import descriptors.MemberKind
import descriptors.ModuleNode
import entries.Entry
import errors.DetailsAction
import errors.ErrorBinder
import errors.ErrorCollectors
import errors.ErrorDetailsView
import errors.ErrorModel
import errors.ErrorOverlay
import errors.ObserverDisposable
import expressions.ExpressionCache
import filters.KeyFilter
import images.BitmapImageDrawable
import impl.FunctionMember
import p2.ViewClickListener
import mapping.ClassMappings
import methodsig.MethodSignatures
import naming.DescriptorNames
import org.json.JSONArray
import org.json.JSONObject
import reflection.ReflectedClass
import requests.RequestData
import signatures.SpecialSignatures
import util.Dimensions
import variables.Variable
import variables.VariableNotifier
import views.ContainerFrameLayout
import views.EllipsizingTextView
import widgets.ColumnGridLayout
import widgets.InterceptTouchListener
import widgets.InterceptingFrameLayout
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * One-argument callback whose behaviour is selected by [_arity] and which works on [captured].
 */
class CallbackLambda(@JvmField val captured: Any?, @JvmField val _arity: Int) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Selects branch 3, so invoking with a key returns the key paired with its typed value, or
     * null.
     */
    constructor(json: JSONObject) : this(json, 3)

    /**
     * Branch 26 tests the argument: it must be a declaration whose owning class's fully qualified
     * name is a key of mutableClasses. Every other selector ignores the argument and looks up the
     * signature of the captured function in knownSignatures.
     */
    fun isMappedDescriptor(description: KindedMember): Boolean = when (_arity) {
        26 -> description.kind == MemberKind.DECLARATION &&
                ClassMappings.mutableClasses.containsKey(
                    DescriptorNames.fqNameOf(description.declarationOwner() as ClassDeclaration)
                )

        else -> SpecialSignatures.knownSignatures.containsKey(MethodSignatures.signatureOf(captured as FunctionMember))
    }

    /**
     * Completion handler for two captured types; _arity is read again here, so selector 0 and
     * selector 1 take different paths.
     */
    fun invoke(p1: Throwable?) {
        when (_arity) {
            0 -> {
                // A null throwable means success, so the state is only replaced on failure.
                if (p1 != null) {
                    (captured as FileStore).state.value = FailedState(p1)
                }
                // Runs on success and on failure, so the file's path never stays in activePaths
                // after completion; the shared lock guards that set against concurrent callers.
                synchronized(FileStore.activePathsLock) {
                    FileStore.activePaths.remove((captured as FileStore).file().absolutePath)
                    Unit
                }
            }

            else -> {
                // Any selector other than 0 treats captured as the owner of a future stored in d.
                val future = captured as androidx.work.n_2
                when {
                    // A normal completion requires d to already be done; otherwise require throws
                    // IllegalArgumentException.
                    p1 == null -> require(future.d.isDone)
                    // Cancellation is passed on as cancel(true); other failures are unwrapped one
                    // level to their cause when one exists.
                    p1 is CancellationException -> future.d.cancel(true)
                    else -> future.d.setFailure(p1.cause ?: p1)
                }
            }
        }
    }

    /**
     * Dispatches on _arity; each branch's result becomes the callback's return value, Unit for the
     * side-effect branches.
     */
    override fun invoke(p1: Any?): Any? = when (_arity) {
        0 -> invoke(p1 as Throwable?)

        26 -> isMappedDescriptor(p1 as KindedMember)

        // Returns the array type whose element is the captured built-ins' String type, built from
        // the module's own built-ins.
        27 -> (p1 as ModuleNode).run { builtIns().arrayTypeOf((captured as BuiltInTypes).stringType()) }
        // Keeps non-synthetic methods; for an enum class it drops values() with no parameters and
        // valueOf(String), while overloads such as values(int) are kept.
        28 -> (p1 as Method).run {
            !isSynthetic && (!(captured as ReflectedClass).klass.isEnum ||
                    when (name) {
                        "values" -> parameterTypes.isNotEmpty()
                        "valueOf" -> !Arrays.equals(parameterTypes, arrayOf(String::class.java))
                        else -> true
                    })
        }

        // Returns key to value, or null when the key is missing, holds another type such as Long,
        // Double or JSONObject.NULL, or a getter throws; runCatching turns any exception into
        // null.
        3 -> {
            val key = p1 as String
            runCatching {
                when (val any = (captured as JSONObject).opt(key)) {
                    is String -> captured.getString(key)
                    is Int -> captured.getInt(key)
                    is BigDecimal -> any.toDouble()
                    is Boolean -> captured.getBoolean(key)
                    is JSONObject -> captured.getJSONObject(key)
                    is JSONArray -> captured.getJSONArray(key)
                    else -> null
                }?.let { key to it }
            }.getOrNull()
        }

        6 -> (p1 as JsonObjectBuilder).run {
            // Writes the captured service's build version, SDK version and initialization flag
            // into the builder under fixed keys.
            this.hasValue("ver", (captured as ServiceInfo).getBuildVersion())
            this.hasValue("sdk", captured.getSdkVersion())
            this.hasValue("initialized", captured.isInitialized())
            Unit
        }

        7 -> (p1 as JsonObjectBuilder).run {
            this.hasValue("ver", (captured as com.appodeal.ads.networking.binders.a_2).a)
            this.hasValue("sdk", captured.b)
            Unit
        }

        // Rebuilds the error overlay from a model; lastModel keeps the previous one so mode
        // changes can be detected.
        22 -> (p1 as ErrorModel).let {
            (captured as ErrorOverlay).run {
                // Both child views are removed when there was no previous model, the new one is
                // null, or showDetails flipped, so only the view for the current mode survives.
                if (lastModel == null || it == null || lastModel?.showDetails != it.showDetails) {
                    counterContainer?.let(root::removeView)
                    counterContainer = null
                    detailsView?.let(root::removeView)
                    detailsView = null
                }
                if (it != null) {
                    if (it.showDetails) {
                        // The details view is created once and reused; later calls only replace
                        // its text.
                        if (detailsView == null) {
                            val context = root.context
                            detailsView = ErrorDetailsView(context, DetailsAction(this, 0), DetailsAction(this, 1)).also { details ->
                                root.addView(
                                    details,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                )
                            }
                        }
                        detailsView?.let { details ->
                            details.textView.text = when {
                                // With both errors and warnings, the two detail texts are joined
                                // by a blank line; with only warnings, just the warning text is
                                // shown.
                                it.errorCount > 0 && it.warningCount > 0 -> "${it.errorDetails}\n\n${it.warningDetails}"
                                it.warningCount > 0 -> it.warningDetails
                                else -> it.errorDetails
                            }
                        }
                    } else {
                        // An empty counter text removes the counter instead of showing a blank
                        // badge.
                        if (it.counterText().isNotEmpty()) {
                            if (counterContainer == null) {
                                val context = root.context
                                val counterView = g1_2(context, null)
                                counterView.setBackgroundResource(R.drawable.error_counter_background)
                                counterView.setTextSize(12.0f)
                                counterView.setTextColor(Color.BLACK)
                                counterView.gravity = Gravity.CENTER
                                counterView.elevation = counterView.resources.getDimension(R.dimen.div_shadow_elevation)
                                counterView.setOnClickListener(ViewClickListener(this, 18))
                                val metrics = root.context.resources.displayMetrics
                                // The badge is a 24dp square with 8dp margins on every side,
                                // placed inside a full-size container layered over root.
                                val size = Dimensions.dpToPx(24, metrics)
                                val params = ViewGroup.MarginLayoutParams(size, size)
                                val margin = Dimensions.dpToPx(8, metrics)
                                params.topMargin = margin
                                params.leftMargin = margin
                                params.rightMargin = margin
                                params.bottomMargin = margin
                                val container = ContainerFrameLayout(root.context)
                                container.addView(counterView, params)
                                root.addView(
                                    container,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                counterContainer = container
                            }
                        } else {
                            counterContainer?.let(root::removeView)
                            counterContainer = null
                        }
                        (counterContainer?.getChildAt(0) as? g1_2)?.let { counterView ->
                            counterView.text = it.counterText()
                            // The background reflects the counts: warnings and errors together
                            // pick the combined drawable, warnings alone the warning one,
                            // otherwise the error one.
                            counterView.setBackgroundResource(
                                when {
                                    it.warningCount > 0 && it.errorCount > 0 -> R.drawable.warning_error_counter_background
                                    it.warningCount > 0 -> R.drawable.warning_counter_background
                                    else -> R.drawable.error_counter_background
                                }
                            )
                        }
                    }
                }
                // Stored even when null, so the next non-null model fails the lastModel check and
                // starts from an empty overlay.
                lastModel = it
                Unit
            }
        }

        9 -> (p1 as JsonArrayBuilder).run {
            // Turns each element into a JSONObject and adds them all to the array in list order.
            this.putValues((captured as List<com.appodeal.ads.services.stack_analytics.event_service.r_2>).run {
                this.map { r ->
                    r.b.run {
                        JSONObject(a)
                    }
                }
            })
            Unit
        }

        10 -> (p1 as JsonObjectBuilder).run {
            val payload = captured as RequestData
            // Each accessor casts its part of the request data, so a wrong part type fails at the
            // first key that uses it.
            this.hasValue("sdk", (payload.applicationData as ApplicationData).getSdkVersion())
            this.hasValue("app_key", (payload.applicationData as ApplicationData).getSdkKey())
            this.hasValue("ifa", (payload.userPersonalData as UserPersonalData).getIfa())
            this.hasValue("adidg", (payload.userPersonalData as UserPersonalData).wasAdIdGenerated())
            this.hasValue("timestamp", (payload.deviceData as DeviceData).getTimeStamp())
            this.hasValue("framework", (payload.applicationData as ApplicationData).getFrameworkName())
            this.hasValue("framework_version", (payload.applicationData as ApplicationData).getFrameworkVersion())
            this.hasValue("plugin_version", (payload.applicationData as ApplicationData).getPluginVersion())
            this.hasValue("segment_id", (payload.applicationData as ApplicationData).getSegmentId())
            this.hasValue("session_uuid", (payload.applicationData as ApplicationData).getSessionUuid())
            this.hasValue("session_uptime", (payload.applicationData as ApplicationData).getUptime())
            this.hasValue("session_uptime_m", (payload.applicationData as ApplicationData).getUptimeMono())
            // token and ext are written with hasObject because they hold nested objects rather
            // than plain values.
            this.hasObject("token", (payload.userPersonalData as UserPersonalData).getCachedToken())
            this.hasObject("ext", (payload.userPersonalData as UserPersonalData).getExtraData())
            // The package name, version name and version code are read through the request's
            // context.
            this.hasValue(
                "package",
                (payload.applicationData as ApplicationData).getPackageName(payload.context as Context)
            )
            this.hasValue(
                "package_version",
                (payload.applicationData as ApplicationData).getVersionName(payload.context as Context)
            )
            this.hasValue(
                "package_code",
                (payload.applicationData as ApplicationData).getVersionCode(payload.context as Context)
            )
            Unit
        }

        4 -> (p1 as JsonObjectBuilder).run {
            val payload = captured as com.appodeal.ads.utils.session.d_2
            this.hasValue("session_uuid", payload.b)
            this.hasValue("session_id", payload.a)
            // Only session_uptime and session_start_ts are divided by 1000; the _m variants are
            // written unchanged. For an integral value, 65432 becomes 65.
            this.hasValue("session_uptime", payload.e / 1000)
            this.hasValue("session_uptime_m", payload.f)
            this.hasValue("session_start_ts", payload.c / 1000)
            this.hasValue("session_start_ts_m", payload.d)
            Unit
        }

        19 -> (p1 as CharSequence).let { charSequence ->
            (captured as EllipsizingTextView).run {
                ellipsis = charSequence
            }
        }

        // Removes every pending callback and message on the handler whose token is this map.
        15 -> (p1 as Map<*, *>).let { emptyToken ->
            (captured as HandlerOwner).handler.removeCallbacksAndMessages(emptyToken)
        }

        // Invalidates the cached values that depend on the changed variable, then runs each
        // observer of every invalidated key.
        13 -> (p1 as Variable).let { event ->
            for (key in (captured as ExpressionCache).dependencies[event.name()].orEmpty()) {
                (captured as ExpressionCache).values.remove(key)
                // Keys with no registered observers are skipped by continue instead of stopping
                // the loop.
                for (callback in (captured as ExpressionCache).observers[key] ?: continue) {
                    callback.invoke()
                }
            }
        }

        1 -> invoke(p1 as Throwable?)

        2 -> (p1 as com.appodeal.ads.adapters.bidon.a_2).run {
            (captured as ApdServiceInitializationListener).onInitializationFinished()
        }

        8 -> (p1 as String?).let {
            // A blank id is logged but still stored; a null id is stored as an empty string.
            if (it.isNullOrBlank()) logInternal("FirebaseService", "firebaseAppInstanceId is null or empty")

            with(captured as FirebaseService) {
                // Copies the existing Firebase data with the new id, or starts fresh with an empty
                // list, then notifies the listener if one is set.
                val newServiceData = e?.copy(it ?: "")
                    ?: ServiceData.Firebase(it ?: "", emptyList())
                this.e = newServiceData
                f?.onServiceDataUpdated(newServiceData)
            }
            Unit
        }

        23 -> (p1 as BindingInfo).let { binding ->
            (captured as ErrorBinder).controller.run {
                (f as Disposable?)?.close()
                // Closes the previous subscription first, so at most one collector observes at a
                // time; the new observer is called right away with the current errors and
                // warnings, then wrapped for closing on the next rebind.
                val collector = (c as ErrorCollectors).getOrCreate(binding.tag, binding.data)
                val observer = g as Function2<Any?, Any?, Unit>
                collector.observers.add(observer)
                observer.invoke(collector.errors, collector.warnings)
                f = ObserverDisposable(collector, observer, 0)
            }
        }

        14 -> (p1 as String).let { variableName ->
            val listeners = (captured as VariableNotifier).listeners
            // Listeners are copied under the lock and called outside it, so a listener can add or
            // remove listeners without breaking the loop or blocking other threads.
            val snapshot = synchronized(listeners.items) {
                listeners.items.toList()
            }
            for (listener in snapshot) {
                listener.invoke(variableName)
            }
        }

        // nothing to update for this selector
        21 -> Unit

        20 -> (p1 as CharSequence).let { text ->
            (captured as TextView).setText(text, TextView.BufferType.NORMAL)
        }

        11 -> (p1 as UnifiedAdCallbackClickTrackListener).let { callback ->
            val adManager = g5_2.c()
            // The click-track listener passed in is forwarded together with values read from the
            // captured object.
            val ad = (captured as x5_2).a
            adManager.c(ad.a, ad, ad.r, callback)
            Unit
        }

        18 -> ((p1 as Boolean).let { hasLinks ->
            (captured as InterceptingFrameLayout).run {
                // Touch interception is enabled only when the text has links and is cleared
                // otherwise.
                setOnInterceptTouchEventListener(if (hasLinks) InterceptTouchListener(1) else null)
            }
        })

        12 -> (p1 as JsonObjectBuilder).run {
            val consent = captured as com.appodeal.consent.internal.g_2
            hasValue("key", consent.b)
            hasValue("packageName", consent.l)
            Unit
        }

        16 -> (p1 as Bitmap).let { bitmap ->
            (captured as BitmapImageDrawable).run {
                // The bitmap is stored and marked ready before invalidateSelf, so the redraw it
                // triggers can use it.
                this.bitmap = bitmap
                ready = true
                invalidateSelf()
            }
        }

        // Any Number is accepted and widened to Long before clamping: 5 shifts to 0 and stays 5,
        // while 3_000_000_000 shifts to 1 and becomes Int.MAX_VALUE.
        17 -> (p1 as Number).toLong().let { size ->
            (captured as ColumnGridLayout).run {
                // clamps the long value to the Int range
                columnCount = (
                        when {
                            (size shr 31).let { it == 0L || it == -1L } -> size.toInt()
                            size > 0L -> Int.MAX_VALUE
                            else -> Int.MIN_VALUE
                        })
            }
        }

        24 -> (p1 as RecyclerView).let { recycledViewPool ->
            (captured as RecyclerView.RecycledViewPool).run {
                // Makes the given RecyclerView use the captured pool, so views can be recycled
                // across lists sharing it.
                recycledViewPool.setRecycledViewPool(this)
                Unit
            }
        }

        25 -> (p1 as Entry).let {
            // Negates the filter, so this returns true exactly for entries whose key the filter
            // rejects.
            !(captured as KeyFilter).accepts(it.key)
        }

        5 -> ((p1 as JsonArrayBuilder).let { arrayBuilder ->
            (captured as p2_2).run {
                // Each element becomes a JSON object through a branch 4 callback; a null or empty
                // result adds nothing to the array.
                e.e()?.c?.map {
                    jsonObject(CallbackLambda(it, 4) as (JsonObjectBuilder) -> Unit)
                }?.takeIf { it.isNotEmpty() }?.let { arrayBuilder.putValues(it) }
            }
            Unit
        })

        else -> isMappedDescriptor(p1 as KindedMember)
    }
}
