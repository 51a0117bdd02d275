/*
 * Keeps a small integer kind and two untyped slots, first and second, and lets one class play many
 * unrelated roles. Each constructor sets kind and fills the slots. Each method casts the slots to
 * the types its role expects, so a method works only on an instance built by the matching
 * constructor; otherwise it fails with a ClassCastException or NullPointerException. The roles
 * include an HTTP cache check, lazily computed values and bytes, a properties-file loader, a
 * session-data builder, a method-signature registry, a stack of scope items, fragment lifecycle
 * hooks, annotation deserialization, a streaming JSON writer and web-view rendering and focus.
 * Some state is filled on first use: getLazyValue caches into second, getBytes into first,
 * subscribe builds its callback into second, and createSessionData needs setEvent to have run
 * first.
 */
package app.dispatch

import app.adapters.CallbackAdapter
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.n0_2
import annotations.AnnotationDescriptorImpl
import appset.AppSetCallback
import appset.AppSetFetcher
import appset.AppSetListener
import attributes.SessionAttributes
import builtins.BuiltInNames
import builtins.BuiltIns
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import com.google.gson.JsonObject
import com.vungle.warren.b2_2
import com.vungle.warren.error.a_2
import com.vungle.warren.model.SessionData
import com.vungle.warren.model.c_2
import com.vungle.warren.utility.f_2
import com.yandex.metrica.ConfigurationJobService
import com.yandex.metrica.impl.ob.O6
import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback
import constants.AnnotationValue
import constants.ArrayValue
import constants.ByteValue
import constants.CharValue
import constants.ConstantValue
import constants.EnumValue
import constants.ErrorValue
import constants.IntValue
import constants.KClassValue
import constants.LongValue
import constants.ScalarValue
import constants.ShortValue
import constants.StringValue
import constants.TypedArrayValue
import constants.UnsignedValue
import crashlog.CrashLogStore
import crashlog.Stoppable
import descriptorimpl.DeclarationDescriptorImpl
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.VariableDescriptorImpl
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ModuleDescriptor
import descriptors.SourceElements
import descriptorutil.DescriptorUtils
import errors.ErrorUtils
import http.CacheControl
import http.Request
import http.Response
import incremental.NoLookupLocation
import initialization.Initializer
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.a4_2
import io.sentry.e1_2
import io.sentry.s1_2
import io.sentry.util.Objects
import io.sentry.vendor.gson.stream.JsonScope
import io.sentry.vendor.gson.stream.JsonWriter
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Writer
import java.net.MalformedURLException
import java.net.URI
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.Deque
import java.util.Locale
import java.util.Properties
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import javamodel.JavaClass
import javapackage.JavaPackageFragment
import javaresolve.ResolverDefaults
import metadata.AnnotationProto
import metadata.AnnotationValueProto
import metadata.AnnotationValueType
import modulelookup.ModuleLookup
import names.Name
import notfound.NotFoundClasses
import packages.PackageFragmentProvider
import presenter.PostrollHolder
import presenter.VideoHolder
import protoext.NameResolverExt
import protoutil.NameResolver
import protoutil.ProtoFlags
import reactive.Subscription
import reflectmodel.ReflectJavaClass
import session.SessionEvent
import signatures.MethodBuilder
import signatures.MethodEntry
import streams.Subscriber
import types.KotlinType
import uiaccess.FailureHandler
import uiaccess.FragmentCallbackListener

/**
 * Implements several callback interfaces, but each override reads the slots in the layout of one
 * particular constructor, so only the interfaces that match the instance's kind are meaningful.
 */
class TaggedDispatcher : Stoppable, f_2, AppSetFetcher, O6, FailureHandler, s1_2, Subscription {
    /**
     * Records which constructor built the instance, for example 15 for the JSON writer or 20 for
     * the scope stack; renderPostroll branches on it, treating 3 apart from all other values.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Primary slot whose type depends on kind, for example a JsonWriter, a View, a File, a Deque
     * or a class name.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot, usually a collaborator such as a logger or holder, or a value cached on
     * first use.
     */
    @JvmField
    var second: Any? = null

    companion object {
        // Whether a response may be stored in the cache for the given request.
        @JvmStatic
        fun isCacheable(request: Request, response: Response): Boolean {
            when (response.code) {
                200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
                }
                307, 302 -> {
                    if (response.header("Expires", null) == null && response.cacheControl().maxAgeSeconds == -1 &&
                        !response.cacheControl().isPublic && !response.cacheControl().isPrivate
                    ) {
                        return false
                    }
                }
                else -> return false
            }
            // A no-store directive on the response rules out caching, whatever the status was.
            if (response.cacheControl().noStore) {
                return false
            }
            // The request's parsed Cache-Control is memoized on the request, so repeated checks
            // parse its headers only once.
            var requestCacheControl = request.lazyCacheControl
            if (requestCacheControl == null) {
                requestCacheControl = CacheControl.parse(request.headers)
                request.lazyCacheControl = requestCacheControl
            }
            // Even a cacheable response is refused when the request itself asked for no-store.
            return !requestCacheControl.noStore
        }
    }

    /**
     * Kind 8 keeps the view in first and leaves second null.
     */
    constructor(view: View) : super() {
        this.kind = 8
        this.first = view
    }

    /**
     * Unwraps the boxed integer, so null throws NullPointerException; it delegates with a fallback
     * of 1, giving kind 10.
     */
    constructor(integer: Int?) : this(integer!!, 1)

    constructor(initializer: Initializer) : super() {
        this.kind = 9
        this.first = initializer
    }

    constructor(integer: Int, fallbackValue: Number) {
        this.kind = 10
        this.first = integer
        this.second = fallbackValue
    }

    /**
     * Kind 15 wraps the target writer for the JSON methods below, and puts the object built from
     * maxDepth in second, where serialize uses it.
     */
    constructor(writer: Writer, maxDepth: Int) {
        this.kind = 15
        this.first = JsonWriter(writer)
        this.second = e1_2(maxDepth)
    }

    /**
     * Kind 16 requires a URL string. Syntax errors surface from URI.create, and a scheme with no
     * URL handler surfaces as MalformedURLException, which is rethrown as
     * IllegalArgumentException.
     */
    constructor(url: String?, headers: HashMap<*, *>?) {
        this.kind = 16
        Objects.requireNonNull(url, "url is required")
        try {
            this.first = URI.create(url!!).toURL()
        } catch (urlException: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", urlException)
        }

        this.second = headers
    }

    /**
     * Builds a stack of the same depth and order. The other stack's last element (its bottom, the
     * first one pushed) becomes this root, then the rest are pushed from bottom to top. Example:
     * other holds C, B, A from top to bottom; descendingIterator yields A, B, C; A is skipped,
     * then B and C are pushed, so the new stack is again C, B, A.
     */
    constructor(other: TaggedDispatcher) : this(
        other.second as ILogger?,
        a4_2((other.first as Deque<*>).last as a4_2)
    ) {
        this.kind = 20

        val scopeIterator = (other.first as Deque<*>).descendingIterator()
        if (scopeIterator.hasNext()) {
            scopeIterator.next() // the root item was already copied above
        }
        while (scopeIterator.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            (first as Deque<a4_2>).push(a4_2(scopeIterator.next() as a4_2))
        }
    }

    /**
     * Kind 20 keeps a stack of scope items. LinkedBlockingDeque rejects null elements, so a null
     * rootItem makes push throw NullPointerException.
     */
    constructor(logger: ILogger?, rootItem: a4_2?) : super() {
        this.kind = 20
        this.first = LinkedBlockingDeque<a4_2>()
        Objects.requireNonNull(logger, "logger is required")
        this.second = logger

        @Suppress("UNCHECKED_CAST")
        (first as Deque<a4_2?>).push(rootItem)
    }

    /**
     * Kind 24 is used by resolveClassDescriptor, which looks up package fragments through first.
     */
    constructor(packageFragmentProvider: PackageFragmentProvider) : super() {
        this.kind = 24
        this.first = packageFragmentProvider
        this.second = ResolverDefaults.JAVA_RESOLVER_CACHE
    }

    /**
     * Kind 25 supplies the module and the not-found-class table that the annotation methods read
     * from first and second.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses) : super() {
        this.kind = 25
        this.first = module
        this.second = notFoundClasses
    }

    /**
     * Kind 14 keeps the listener; subscribe builds the lifecycle callback into second on first
     * use.
     */
    constructor(listener: FragmentCallbackListener?) : super() {
        this.kind = 14
        this.first = listener
    }

    /**
     * Kind 6 leaves both slots null. Kind 12 creates the lock object and listener list that
     * fetchAppSetId uses. Any other kind starts an empty JsonObject for the session-data methods,
     * with second left null until setEvent.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 6) {
            if (kind == 12) {
                this.first = Any()
                this.second = ArrayList<Any?>()
            } else {
                this.first = JsonObject()
            }
        }
    }

    /**
     * Kind 26 records the thread that built the instance, next to the given object.
     */
    constructor(obj: Any?) {
        this.kind = 26
        this.first = obj
        this.second = Thread.currentThread()
    }

    /**
     * Kind 22 is the layout registerMethod expects: the class name in first, the adapter whose
     * target map receives entries in second.
     */
    constructor(methods: CallbackAdapter?, className: String) : super() {
        this.kind = 22
        this.second = methods
        this.first = className
    }

    /**
     * Generic constructor; it is told apart from the next one only by argument order, with kind
     * first here and last there.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 19 leaves first null so that getBytes calls the Callable on first use.
     */
    constructor(futureObject: Callable<*>?) : super() {
        this.kind = 19
        this.second = futureObject
    }

    /**
     * first must hold a no-argument function. Its result is stored in second and reused. If the
     * function returns null, second stays null and the call throws
     * ConcurrentModificationException.
     */
    fun getLazyValue(): Any {
        if (second == null) {
            @Suppress("UNCHECKED_CAST")
            second = (first as () -> Any?).invoke()
        }

        return second ?: throw ConcurrentModificationException("Set to null by another thread")
    }

    /**
     * Calls the Callable in second only while first is still null, and caches the result in first.
     * A null result, or no Callable at all, yields an empty array, and a later call tries the
     * Callable again. Exceptions from the Callable propagate.
     */
    @Throws(Exception::class)
    fun getBytes(): ByteArray {
        if (first == null) {
            if (second != null) {
                first = (second as Callable<*>).call() as ByteArray?
            }
        }
        return (first as ByteArray?) ?: byteArrayOf()
    }

    /**
     * first is the file path and second the logger. A missing, non-regular or unreadable file
     * returns null without logging. The stream is closed by use, even when load fails.
     */
    fun loadProperties(): Properties? {
        try {
            val propertyFile = File(first as String)
            if (propertyFile.isFile && propertyFile.canRead()) {
                BufferedInputStream(FileInputStream(propertyFile)).use { stream: InputStream ->
                    return Properties().apply { load(stream) }
                }
            }
            // Also reached when the path names a directory.
            return null
        } catch (e: IOException) {
            (second as ILogger).log(
                SentryLevel.ERROR,
                e,
                "Failed to load Sentry configuration from file: %s",
                first as String
            )
            // Read failures are logged with the path and reported as null rather than thrown.
            return null
        }
    }

    /**
     * The JSON key is the attribute's name lowercased with the default locale; a null value is
     * stored as JSON null.
     */
    fun addStringData(attribute: Int, value: String?) {
        (first as JsonObject).addProperty(SessionAttributes.nameOf(attribute).lowercase(Locale.getDefault()), value)
    }

    /**
     * Uses the same key rule as addStringData.
     */
    fun addBooleanData(attribute: Int, value: Boolean) {
        (first as JsonObject).addProperty(SessionAttributes.nameOf(attribute).lowercase(Locale.getDefault()), value)
    }

    /**
     * setEvent must run first, since it is what fills second; otherwise this throws
     * IllegalArgumentException.
     */
    fun createSessionData(): SessionData {
        if (second == null) {
            throw IllegalArgumentException("SessionData must have event")
        }
        // loads SessionData's static state before building
        SessionData.d
        val sessionEvent = second as SessionEvent
        val data = first as JsonObject
        // The JsonObject handed over is the same instance held in first, not a copy, so later add
        // calls on this dispatcher also change the returned SessionData.
        val sessionData = SessionData()
        sessionData.a = sessionEvent
        sessionData.c = data
        val key = SessionAttributes.keyOf(2)
        data.r(System.currentTimeMillis(), key)
        return sessionData
    }

    /**
     * Fills the event that createSessionData needs, and records its text under the "event" key.
     */
    fun setEvent(sessionEvent: SessionEvent) {
        this.second = sessionEvent
        (first as JsonObject).addProperty("event", sessionEvent.toString())
    }

    /**
     * The block configures a MethodBuilder, and the resulting signature is stored in the adapter's
     * target map under "className.descriptor". Example: class "java/util/List", name "get", one
     * parameter "I" and return "java/lang/Object" give "java/util/List.get(I)Ljava/lang/Object;".
     * Registering the same full name again replaces the earlier entry.
     */
    fun registerMethod(
        name: String,
        block: MethodBuilder.() -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        val methodInfo = (second as CallbackAdapter).target as MutableMap<String, MethodEntry>
        val builder = MethodBuilder(this, name)
        block.invoke(builder)
        val className = first as String
        val parameters = builder.parameters
        val parameterNames = parameters.map { it.first }
        val ret = builder.ret.first
        val methodName = builder.name
        // JVM descriptor: class names longer than one character are written as L<name>;
        val descriptor = methodName + "(" +
            parameterNames.joinToString(separator = "") { if (it.length > 1) "L$it;" else it } +
            ")" + (if (ret.length > 1) "L$ret;" else ret)
        val fullName = "$className.$descriptor"
        val returnType = builder.ret.second
        val parameterTypes = parameters.map { it.second }
        methodInfo[fullName] = MethodEntry(returnType, parameterTypes)
    }

    /**
     * Returns the top of the stack, or null when the deque is empty.
     */
    fun peekScope(): a4_2? {
        return (first as Deque<*>).peek() as a4_2?
    }

    override fun onFailure() {
        Log.e("h", "Failed to write crash log.")
    }

    /**
     * The file moved is the one held in first, renamed through the store in second with "_crash"
     * appended; for example "session_42" becomes "session_42_crash".
     */
    override fun persistCrashFile(crashFile: File, sessionTimestamp: Int) {
        (second as CrashLogStore).move(first as File, (first as File).name + "_crash")
    }

    /**
     * Needs the kind 12 layout: first is a lock and second a list. first!! throws
     * NullPointerException for other layouts.
     */
    override fun fetchAppSetId(context: Context, callback: AppSetCallback) {
        val client: AppSetIdClient = AppSet.getClient(context)
        val taskAppSetIdInfo: Task<AppSetIdInfo> = client.appSetIdInfo

        val listener = AppSetListener(this, callback)
        // The listener list is changed only while holding the monitor of the object in first.
        synchronized(first!!) {
            @Suppress("UNCHECKED_CAST")
            (second as MutableList<Any?>).add(listener)
        }
        taskAppSetIdInfo.addOnCompleteListener(listener)
    }

    /**
     * Only FragmentActivity instances are handled; any other activity is ignored.
     */
    override fun subscribe(activity: Activity) {
        if (activity is FragmentActivity) {
            // The callback is built once per dispatcher, from the listener in first and the
            // activity of the first call, and is reused on later calls.
            if (second == null) {
                second = FragmentLifecycleCallback(first as FragmentCallbackListener?, activity)
            }
            val fragmentManager = activity.mFragments.getSupportFragmentManager()
            fragmentManager.unregisterFragmentLifecycleCallbacks(second as FragmentManager.FragmentLifecycleCallbacks)
            val callback = second as FragmentManager.FragmentLifecycleCallbacks
            // drop any earlier registration above, then add the callback to the manager's list
            @Suppress("UNCHECKED_CAST")
            (fragmentManager.mLifecycleCallbacksDispatcher.mLifecycleCallbacks as CopyOnWriteArrayList<Any?>)
                .add(n0_2(callback))
        }
    }

    /**
     * Does nothing unless subscribe has already built the callback.
     */
    override fun unsubscribe(activity: Activity) {
        if (activity is FragmentActivity) {
            if (second != null) {
                activity.mFragments.getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(second as FragmentManager.FragmentLifecycleCallbacks)
            }
        }
    }

    /**
     * Nested classes are resolved recursively: the outer class is resolved first, then the inner
     * name is looked up in its inner-classes scope. For example, Outer.Inner first resolves Outer.
     * Top-level classes go through the first package fragment of the parent package.
     */
    fun resolveClassDescriptor(javaClass: JavaClass): ClassDescriptor? {
        val reflectClass = javaClass as ReflectJavaClass
        val fqName = reflectClass.getFqName()
        val declaringClass: Class<*>? = reflectClass.element.declaringClass
        val outerClass = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = resolveClassDescriptor(outerClass)
            val innerScope = outerDescriptor?.getUnsubstitutedInnerClassesScope()
            val classifier = innerScope?.getContributedClassifier(
                reflectClass.getName(),
                NoLookupLocation.FROM_JAVA_LOADER
            )
            // Yields null when the outer class is unresolved or the classifier found is not a
            // class descriptor.
            return classifier as? ClassDescriptor
        } else if (fqName == null) {
            return null
        } else {
            val packageFragment = (first as PackageFragmentProvider)
                .getPackageFragments(fqName.parent()).firstOrNull() as JavaPackageFragment?
            return if (packageFragment != null) {
                packageFragment.components.javaResolver.resolveClass(reflectClass.getName(), reflectClass)
            } else {
                // null also when no package fragment exists for the parent package.
                null
            }
        }
    }

    /**
     * Arguments are read only when the proto has some, the class is not an error class, it is an
     * annotation class, and it has exactly one constructor; otherwise the annotation keeps an
     * empty argument map.
     */
    fun loadAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptorImpl {
        val classId = NameResolverExt.getClassId(nameResolver, proto.id)
        val annotationClass = ModuleLookup.findClassAcrossDependencies(
            first as ModuleDescriptor,
            classId,
            second as NotFoundClasses
        )

        var arguments: Map<Name, ConstantValue<*>> = emptyMap()
        if (proto.argumentList.size != 0 && !ErrorUtils.isError(annotationClass) &&
            DescriptorUtils.isKind(annotationClass, ClassKind.ANNOTATION_CLASS)
        ) {
            val constructor = annotationClass.getConstructors().singleOrNull()
            if (constructor != null) {
                val parameterByName = (constructor as FunctionDescriptorImpl).getValueParameters()
                    .associateBy { (it as DeclarationDescriptorImpl).getName() }

                // Arguments whose name matches no constructor parameter are dropped. With
                // duplicate names, toMap keeps the last one.
                arguments = proto.argumentList.mapNotNull { argumentProto ->
                    val parameter = parameterByName[NameResolverExt.getName(nameResolver, argumentProto.nameId)]
                    if (parameter == null) {
                        null
                    } else {
                        val name = NameResolverExt.getName(nameResolver, argumentProto.nameId)
                        val type = (parameter as VariableDescriptorImpl).getType()
                        val value = argumentProto.value
                        val result = resolveConstantValue(type, value, nameResolver)
                        // A value of the wrong type becomes an ErrorValue instead of an exception,
                        // so one bad argument does not abort the whole annotation.
                        val checkedValue: ConstantValue<*> = if (matchesExpectedType(result, type, value)) {
                            result
                        } else {
                            ErrorValue("Unexpected argument value: actual type ${value.type} != expected type $type")
                        }
                        Pair(name, checkedValue)
                    }
                }.toMap()
            }
        }
        return AnnotationDescriptorImpl(annotationClass.getDefaultType(), arguments, SourceElements.NO_SOURCE)
    }

    /**
     * CLASS values match unless the expected type is a class other than KClass. Arrays match
     * element by element against the array's element type. Every other kind compares the value's
     * type in the module with the expected type.
     */
    fun matchesExpectedType(
        actualValue: ConstantValue<*>,
        expectedType: KotlinType,
        proto: AnnotationValueProto
    ): Boolean {
        when (proto.type) {
            AnnotationValueType.CLASS -> {
                val classDescriptor =
                    expectedType.getConstructor().getDeclarationDescriptor() as? ClassDescriptor
                if (classDescriptor != null) {
                    BuiltIns.BUILT_INS_PACKAGE_NAME
                    if (!BuiltIns.isConstructedFromClass(classDescriptor, BuiltInNames.KCLASS)) {
                        return false
                    }
                }
                return true
            }
            AnnotationValueType.ARRAY -> {
                if (actualValue is ArrayValue) {
                    val elements = actualValue.value as List<*>
                    if (elements.size == proto.arrayElementList.size) {
                        val elementType = (first as ModuleDescriptor).getBuiltIns().getArrayElementType(expectedType)
                        return elements.indices.all { i ->
                            matchesExpectedType(
                                elements[i] as ConstantValue<*>,
                                elementType,
                                proto.arrayElementList[i]
                            )
                        }
                    }
                }
                // Reached when the value is not an ArrayValue or the element counts differ; both
                // cases throw instead of returning false.
                throw IllegalStateException(
                    "Deserialized ArrayValue should have the same number of " +
                        "elements as the original array value: $actualValue"
                )
            }
            else -> return actualValue.getType(first as ModuleDescriptor) == expectedType
        }
    }

    /**
     * Scalars are stored in the proto as a Long, intValue, and narrowed here. Example: BYTE 200
     * gives 200.toByte(), which is -56, wrapped as UnsignedValue when the unsigned flag is set and
     * as ByteValue otherwise.
     */
    fun resolveConstantValue(
        expectedType: KotlinType,
        value: AnnotationValueProto,
        nameResolver: NameResolver
    ): ConstantValue<*> {
        val isUnsigned = ProtoFlags.IS_UNSIGNED.get(value.flags)
        return when (value.type) {
            AnnotationValueType.BYTE -> (value.intValue.toInt().toByte()).let {
                if (isUnsigned) UnsignedValue(it) else ByteValue(it)
            }
            // The code is truncated to Int and then read as a UTF-16 unit, so 65 gives 'A'.
            AnnotationValueType.CHAR -> CharValue(value.intValue.toInt().toChar())
            AnnotationValueType.SHORT -> (value.intValue.toInt().toShort()).let {
                if (isUnsigned) UnsignedValue(it) else ShortValue(it)
            }
            AnnotationValueType.INT -> (value.intValue.toInt()).let {
                if (isUnsigned) UnsignedValue(it) else IntValue(it)
            }
            AnnotationValueType.LONG -> (value.intValue).let {
                if (isUnsigned) UnsignedValue(it) else LongValue(it)
            }
            AnnotationValueType.FLOAT -> ScalarValue(value.floatValue)
            AnnotationValueType.DOUBLE -> ScalarValue(value.doubleValue)
            // Any nonzero stored value reads as true.
            AnnotationValueType.BOOLEAN -> ScalarValue(value.intValue != 0L)
            AnnotationValueType.STRING -> StringValue(nameResolver.getString(value.stringValue))
            AnnotationValueType.CLASS -> KClassValue(
                NameResolverExt.getClassId(nameResolver, value.classId),
                value.arrayDimensionCount
            )
            AnnotationValueType.ENUM -> EnumValue(
                NameResolverExt.getClassId(nameResolver, value.classId),
                NameResolverExt.getName(nameResolver, value.enumValueId)
            )
            // Nested annotations go back through loadAnnotation, so deeply nested arguments
            // recurse.
            AnnotationValueType.ANNOTATION ->
                AnnotationValue(loadAnnotation(value.annotation, nameResolver))
            // Each element is resolved against the Any type, and only the array as a whole carries
            // the expected type.
            AnnotationValueType.ARRAY ->
                TypedArrayValue(value.arrayElementList.map { arrayElement ->
                    resolveConstantValue(
                        (first as ModuleDescriptor).getBuiltIns().getAnyType(),
                        arrayElement,
                        nameResolver
                    )
                }, expectedType)
            else -> throw IllegalStateException(
                "Unsupported annotation argument type: ${value.type} (expected $expectedType)"
            )
        }
    }

    /**
     * Positive demand is forwarded upstream, zero is ignored, and a negative value throws
     * IllegalArgumentException.
     */
    override fun request(n: Long) {
        val subscriber = first as Subscriber
        if (n > 0L) {
            subscriber.upstream.request(n)
        } else if (n < 0L) {
            throw IllegalArgumentException("n >= 0 required but it was $n")
        }
    }

    /**
     * Reports the job in first as done without asking for a reschedule; any error from the service
     * is swallowed.
     */
    override fun stopJob() {
        try {
            (second as ConfigurationJobService).jobFinished(first as JobParameters, false)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Writes a pending name and any separator first. When the scope stack is full it doubles, so a
     * stack of 4 grows to 8 before the new empty-object scope is pushed.
     */
    @Throws(IOException::class)
    fun beginObject(): TaggedDispatcher {
        val writer = (first as JsonWriter)
        writer.writeDeferredName()
        writer.beforeValue()
        // push an empty object on the writer's stack, growing it when full
        val size = writer.stackSize
        val stack = writer.stack
        if (size == stack.size) {
            writer.stack = Arrays.copyOf(stack, size * 2)
        }
        writer.stack[writer.stackSize++] = JsonScope.EMPTY_OBJECT
        writer.out.write('{'.code)
        return this
    }

    @Throws(IOException::class)
    fun endObject(): TaggedDispatcher {
        val writer = (first as JsonWriter)
        // Pops the object scope and writes the closing brace.
        writer.close(JsonScope.EMPTY_OBJECT, JsonScope.NONEMPTY_OBJECT, '}')
        return this
    }

    /**
     * Only stores the name; the next value written emits it. A second name before any value, or a
     * name after the writer has closed (empty stack), throws IllegalStateException.
     */
    fun writeName(name: String?): TaggedDispatcher {
        val writer = (first as JsonWriter)
        if (name == null) {
            throw NullPointerException("name == null")
        } else if (writer.deferredName != null) {
            throw IllegalStateException()
        } else if (writer.stackSize == 0) {
            throw IllegalStateException("JsonWriter is closed.")
        } else {
            writer.deferredName = name
            return this
        }
    }

    @Throws(IOException::class)
    fun writeString(value: String?): TaggedDispatcher {
        val writer = (first as JsonWriter)
        if (value == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            writer.beforeValue()
            writer.string(value)
        }
        return this
    }

    /**
     * Non-finite values are caught by their text: Double.NaN gives "NaN" and is rejected, while
     * 1.5 is appended unquoted as "1.5".
     */
    @Throws(IOException::class)
    fun writeNumber(number: Number?): TaggedDispatcher {
        val writer = (first as JsonWriter)
        if (number == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            val text = number.toString()
            if (text == "-Infinity" || text == "Infinity" || text == "NaN") {
                throw IllegalArgumentException("Numeric values must be finite, but was $number")
            } else {
                writer.beforeValue()
                writer.out.append(text)
            }
        }
        return this
    }

    @Throws(IOException::class)
    fun writeNullableBoolean(value: Boolean?): TaggedDispatcher {
        val writer = (first as JsonWriter)
        if (value == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            writer.beforeValue()
            val str: String = if (value) "true" else "false"
            writer.out.write(str)
        }
        return this
    }

    /**
     * Written as digits without quotes, for example -42 becomes -42.
     */
    @Throws(IOException::class)
    fun writeLong(value: Long): TaggedDispatcher {
        val writer = (first as JsonWriter)
        writer.writeDeferredName()
        writer.beforeValue()
        writer.out.write(java.lang.Long.toString(value))
        return this
    }

    @Throws(IOException::class)
    fun writeBoolean(value: Boolean): TaggedDispatcher {
        val writer = (first as JsonWriter)
        writer.writeDeferredName()
        writer.beforeValue()
        val str = if (value) "true" else "false"
        writer.out.write(str)
        return this
    }

    /**
     * Needs the kind 15 layout and passes this dispatcher, the logger and the object to the helper
     * held in second.
     */
    @Throws(IOException::class)
    fun serialize(logger: ILogger, obj: Any?): TaggedDispatcher {
        (second as e1_2).a(this, logger, obj)
        return this
    }

    fun renderPostroll(success: Boolean) {
        when (kind) {
            3 -> {
                if (success) {
                    (second as PostrollHolder).view.loadUrl("file://" + (first as File).path)
                    val holder = second as PostrollHolder
                    holder.bus.post(holder.strings.get("postroll_view"))
                    (second as PostrollHolder).shown = true
                } else {
                    (second as PostrollHolder).error(27)
                    (second as PostrollHolder).error(10)
                    b2_2.c(PostrollHolder::class.java.simpleName + "#playPost", "Error Rendering Postroll")
                    (second as PostrollHolder).close()
                }
            }
            else -> {
                if (!success) {
                    (second as VideoHolder).onError(a_2(27))
                    (second as VideoHolder).onError(a_2(10))
                    (second as VideoHolder).view.close()
                } else {
                    (second as VideoHolder).view.loadUrl("file://" + (first as File).path)
                    (second as VideoHolder).run {
                        // The stored record is looked up by the current session's id. Only when
                        // both it and the holder's current advertisement exist is the current one
                        // updated from it and saved through the repository.
                        val eventId: String = session.id()
                        val repo = repository
                        val advert = repo.load(c_2::class.java, eventId).get() as c_2?
                        if (advert != null) {
                            val current = advertisement
                            if (current != null) {
                                current.g = !advert.X
                                repo.update(current, token, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when second is null or the view in first lacks window focus. A visible view
     * takes focus, while a hidden view that still holds focus asks its root view to place focus,
     * searching upward.
     */
    fun requestFocusIfNeeded() {
        if (second == null) {
            return
        }

        if (!(first as View).hasWindowFocus()) {
            return
        }

        val webView = first as View
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true

        if (webView.isShown) {
            webView.requestFocus()
        } else if (webView.hasFocus()) {
            webView.rootView?.requestFocus(View.FOCUS_UP)
        }
    }

}
