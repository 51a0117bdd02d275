/*
 * Adapts several unrelated jobs onto one object whose four untyped fields, delegate, context,
 * wrappers and menus, take a different meaning depending on which constructor or caller filled
 * them. Each method casts those fields to the types its own job expects, so a method only works on
 * an instance prepared for that job; otherwise a ClassCastException or NullPointerException
 * follows. The jobs include forwarding support action-mode callbacks to a platform
 * ActionMode.Callback through cached wrappers, building crash-report value objects with
 * required-field checks, and turning reflected Java types into Kotlin types. They also include
 * running single database statements inside transactions, a depth-first dependency sort, HCT color
 * temperature tables, serial task chaining and channel message dispatch. Several getters fill a
 * field on their first call and return that cached value afterwards, so later changes to their
 * inputs are not seen.
 */
package app.bridge

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.x_2
import annotations.AnnotationDefaults
import annotations.Annotations
import annotations.CompositeAnnotations
import app.ui.callbacks.ActionModeHandle
import app.ui.callbacks.ActionModeListener
import app.ui.callbacks.ActionModeWrapper
import attributes.toAttributes
import builtins.BuiltinNames
import builtins.PrimitiveType
import builtins.ReflectionTypes
import cancel.OnCancelListener
import channels.ClosedResult
import channels.FailedResult
import channels.SendChannel
import collection.ArrayMap
import collection.LongSparseArray
import collection.SimpleArrayMap
import color.ColorMath
import color.HctColor
import color.SortKey
import com.appodeal.ads.NetworkInitializationListener
import com.appodeal.ads.h4_2
import com.appodeal.ads.i3
import com.appodeal.ads.l2_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.n3_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.y3_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import compare.KeyComparator
import computations.ProjectionComputation
import defaults.SharedDefaults
import descriptorext.DescriptorExtensions
import descriptors.ChannelClosedException
import descriptors.ClassDescriptor
import descriptors.ClassRequest
import descriptors.DescriptorFactory
import descriptors.ModuleDescriptor
import descriptors.TypeParameterDescriptor
import errors.ErrorTypeKind
import errors.ErrorUtils
import executors.TaskExecutor
import flatbuffers.MetadataList
import flatbuffers.Table
import handlers.MainThreadCallback
import javamodel.JavaArrayType
import javamodel.JavaClass
import javamodel.JavaClassifierType
import javamodel.JavaPrimitiveType
import javamodel.JavaType
import javamodel.JavaWildcardType
import javatypes.JavaNames
import javatypes.JavaTypeAttributes
import javatypes.JavaTypeFlexibility
import javatypes.RawType
import jvmtypes.JvmPrimitiveType
import kotlinx.coroutines.CoroutineScope
import lazyjava.LazyAnnotations
import lazyjava.ResolverComponents
import lazyjava.TypeParameterResolver
import lookup.LookupLocation
import mapping.ClassMap
import mapping.ClassMapper
import menu.MenuBuilder
import menu.MenuItemWrapper
import menu.MenuWrapper
import messages.ConsumeBlock
import messages.Message
import model.Record
import names.ClassId
import names.FqName
import names.Name
import nullability.NullabilityNames
import pools.PoolEntry
import pools.SimplePool
import reflectjava.ReflectJavaArrayType
import reflectjava.ReflectJavaClass
import reflectjava.ReflectJavaClassifierType
import reflectjava.ReflectJavaPrimitiveType
import reflectjava.ReflectJavaTypeParameter
import reflectjava.ReflectJavaWildcardType
import reports.BinaryImage
import reports.OperatingSystem
import reports.SharedFunctions
import resolve.ResolverContext
import resolveutil.DescriptorUtils
import room.Database
import room.InsertionAdapter
import room.SharedStatement
import stacktrace.StackTraceTrimmer
import storage.LockBasedStorageManager
import storage.MemoizedFunctionImpl
import storage.StorageManager
import support.SupportMenuItem
import types.KotlinType
import types.KotlinTypeFactory
import types.LazyWrappedType
import types.SimpleType
import types.TypeConstructor
import types.TypeProjectionImpl
import types.TypeUsage
import types.TypeUtils
import types.UnwrappedType
import types.UpperBoundEraser
import types.Variance
import util.Outlines
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements the support action-mode listener, a cancel listener and a network initialization
 * listener at once. The overrides cast the fields directly, so an instance handed out as one of
 * these listeners must hold fields of the types that override expects.
 */
class ActionModeAdapter : ActionModeListener, OnCancelListener, NetworkInitializationListener<Any> {

    /**
     * Primary object of the current role: the ActionMode.Callback, Database, Executor,
     * ResolverContext, seed HctColor, StorageManager, CoroutineScope or exception message,
     * depending on the constructor.
     */
    @JvmField var delegate: Any? = null
    /**
     * Secondary object: the Context for wrappers, the dependency map, the TypeParameterResolver,
     * the tail Task of the serial chain, the temperature-sorted cache or the exception class name.
     */
    @JvmField var context: Any? = null
    /**
     * Holds the action-mode wrapper list, a shared statement, a memoized function, the hue-list
     * cache, the lock for task chaining, the message channel or the trimmed stack trace.
     */
    @JvmField var wrappers: Any? = null
    /**
     * Holds the menu wrapper map, a second shared statement, the UpperBoundEraser, the temperature
     * cache, the pending-message counter or the wrapped cause.
     */
    @JvmField var menus: Any? = null

    /**
     * Each callback turns the support handle and menu into platform wrappers, reusing any wrapper
     * already cached for that handle or menu, so the delegate sees the same wrapper objects across
     * create, prepare, click and destroy.
     */
    override fun onPrepareActionMode2(actionMode: ActionModeHandle?, menu: MenuBuilder?): Boolean = (delegate as ActionMode.Callback).onPrepareActionMode(getActionModeWrapper(actionMode), getOrCreateMenu(menu))
    override fun onCreateActionMode2(actionMode: ActionModeHandle?, menu: MenuBuilder?): Boolean = (delegate as ActionMode.Callback).onCreateActionMode(getActionModeWrapper(actionMode), getOrCreateMenu(menu))
    override fun onDestroyActionMode2(actionMode: ActionModeHandle?) = (delegate as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(actionMode))
    /**
     * The clicked item is wrapped anew on every click rather than cached, and it must be a
     * SupportMenuItem or the cast fails.
     */
    override fun onActionItemClicked2(actionMode: ActionModeHandle?, item: MenuItem): Boolean = (delegate as ActionMode.Callback).onActionItemClicked(getActionModeWrapper(actionMode), MenuItemWrapper(context as Context, item as SupportMenuItem))

    /**
     * For the action-mode bridge, delegate must be an ActionMode.Callback, context a Context,
     * wrappers a mutable list of ActionModeWrapper and menus a SimpleArrayMap.
     */
    constructor(delegate: Any?, context: Any?, wrappers: Any?, menus: Any?) {
        this.delegate = delegate
        this.context = context
        this.wrappers = wrappers
        this.menus = menus
    }

    /**
     * Makes the same four assignments with the argument order changed; variant is never read and
     * only gives this constructor a distinct signature.
     */
    constructor(menus: Any?, delegate: Any?, context: Any?, wrappers: Any?, variant: Int) {
        this.menus = menus
        this.delegate = delegate
        this.context = context
        this.wrappers = wrappers
    }

    /**
     * Picks a preset of empty containers by variant number; the numbers serve only as case labels,
     * and any value without its own branch falls to the else branch.
     */
    constructor(variant: Int) {
        when (variant) {
            // Variant 3 gives context an empty SimpleArrayMap, which is the map sortDependencies
            // reads node dependencies from.
            3 -> {
                delegate = SimplePool(10, 1)
                context = SimpleArrayMap<Any?, Any?>()
                wrappers = ArrayList<Any?>()
                menus = HashSet<Any?>()
            }
            8 -> {
                delegate = ArrayMap<Any?, Any?>()
                context = SparseArray<Any?>()
                wrappers = LongSparseArray<Any?>()
                menus = ArrayMap<Any?, Any?>()
            }
            // Variant 17 sets a plain object in delegate and a main-looper Handler whose callback
            // receives this instance; wrappers and menus stay null.
            17 -> {
                delegate = Any()
                context = Handler(Looper.getMainLooper(), MainThreadCallback(this))
            }
            // These variants leave every field null, just as the no-argument constructor does.
            14, 20, 21 -> {
            }
            15 -> {
                delegate = null
                context = ArrayList<Any?>()
                wrappers = null
                menus = ""
            }
            else -> {
                delegate = SimplePool(256, 0)
                context = SimplePool(256, 0)
                wrappers = SimplePool(256, 0)
                menus = arrayOfNulls<PoolEntry>(32)
            }
        }
    }

    /**
     * Both wrappers and menus become memoized functions of the lock-based storage manager, each
     * built with a DescriptorFactory bound to this instance and a different mode flag.
     * getClassDescriptor reads menus, so equal requests are computed only once. The storage
     * manager must be a LockBasedStorageManager, or the cast fails.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        delegate = storageManager
        context = module
        wrappers = (storageManager as LockBasedStorageManager).createMemoizedFunction(DescriptorFactory(this, 1))
        menus = (delegate as LockBasedStorageManager).createMemoizedFunction(DescriptorFactory(this, 0))
    }

    /**
     * Captures an exception as its message, class name and trimmed stack trace, then recurses into
     * the cause so menus holds a nested chain of the same shape. A null cause ends the chain.
     */
    constructor(throwable: Throwable, trimmer: StackTraceTrimmer) {
        delegate = throwable.localizedMessage
        context = throwable.javaClass.name
        wrappers = trimmer.trim(throwable.stackTrace)
        val cause = throwable.cause
        menus = if (cause != null) ActionModeAdapter(cause, trimmer) else null
    }

    /**
     * Builds a lookup from a font's metadata list. context receives two chars per entry, filled
     * from that entry's code point, and each entry is also handed to the object in wrappers.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        menus = typeface
        delegate = metadataList
        wrappers = x_2(1024)
        // Length of the metadata vector, read straight from the flatbuffer table.
        val list: Table = delegate as MetadataList
        // offset(6) gives the position of the vector field relative to the table, or 0 when the
        // field is absent; an absent field counts as a length of 0.
        val vectorField = list.offset(6)
        val length: Int
        if (vectorField != 0) {
            val position = vectorField + list.position
            // A flatbuffer vector reference is a relative offset stored at position; adding
            // position gives the vector start, whose first int is the element count.
            val vectorStart = list.buffer.getInt(position) + position
            length = list.buffer.getInt(vectorStart)
        } else {
            length = 0
        }
        // Two chars per entry leaves room for any code point, since Character.toChars writes a
        // surrogate pair above U+FFFF. For example, 5 entries allocate 10 chars.
        context = CharArray(length * 2)
        val sameList: Table = delegate as MetadataList
        // The count is read a second time the same way, and it matches length because the buffer
        // is not touched in between.
        val sameVectorField = sameList.offset(6)
        val count: Int
        if (sameVectorField != 0) {
            val position = sameVectorField + sameList.position
            val vectorStart = sameList.buffer.getInt(position) + position
            count = sameList.buffer.getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = androidx.emoji2.text.q_2(this, index)
            val table = metadata.c()
            // The int at field offset 4 of each entry's table is used as the code point, and an
            // absent field yields 0.
            val idField = table.offset(4)
            // Writes at slot index * 2, so entry 3 lands at chars 6 and 7; a code point in the
            // basic plane fills only the first of its two chars.
            Character.toChars(if (idField != 0) table.buffer.getInt(idField + table.position) else 0, context as CharArray, index * 2)
            kotlin.jvm.internal.k_2.a(metadata.b() > 0, "invalid metadata codepoint length")
            (wrappers as x_2).a(metadata, 0, metadata.b() - 1)
        }
    }

    /**
     * Any variant other than 19 sets up two empty lists, the shared initial state and the
     * executor. Variant 19 instead prepares the serial chain used by submit and submitTask: an
     * already completed Task as the tail, a lock object, a ThreadLocal, and a runnable bound to
     * this instance that is handed to the executor at once.
     */
    constructor(executor: Executor, variant: Int) {
        if (variant != 19) {
            context = ArrayList<Any?>()
            wrappers = ArrayList<Any?>()
            menus = SharedDefaults.INITIAL
            delegate = executor
        } else {
            // Starting from a completed Task lets the first submission chain onto it without a
            // special case.
            context = Tasks.forResult<Any?>(null)
            wrappers = Any()
            menus = ThreadLocal<Any?>()
            delegate = executor
            executor.execute(androidx.activity.h_2(this, 23))
        }
    }

    /**
     * Leaves every field null; the builder methods and getInstance expect the fields to be
     * assigned afterwards.
     */
    constructor()

    /**
     * Works as a builder. delegate, context and wrappers are required, and every missing one is
     * named in a single message: with only the name set, the exception reads "Missing required
     * properties: baseAddress size". menus is optional and may stay null.
     */
    fun buildBinaryImage(): BinaryImage {
        var missing = if ((delegate as Long?) == null) " baseAddress" else ""
        if ((context as Long?) == null) {
            missing = missing + " size"
        }
        if ((wrappers as String?) == null) {
            missing = missing + " name"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return BinaryImage(delegate as Long, context as Long, wrappers as String, menus as String?)
    }

    /**
     * Same builder check with all four fields required. A missing platform and jailbroken flag,
     * for example, gives "Missing required properties: platform jailbroken".
     */
    fun buildOperatingSystem(): OperatingSystem {
        var missing = if ((delegate as Int?) == null) " platform" else ""
        if ((context as String?) == null) {
            missing = missing + " version"
        }
        if ((wrappers as String?) == null) {
            missing = missing + " buildVersion"
        }
        if ((menus as Boolean?) == null) {
            missing = missing + " jailbroken"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return OperatingSystem(delegate as Int, context as String, wrappers as String, menus as Boolean)
    }

    /**
     * Resolves a reflected Java class or type-variable reference to a Kotlin simple type,
     * returning null when a type variable cannot be resolved. When lowerType is given, as in the
     * upper-bound pass from resolveJavaType, its attributes are reused so both bounds of a
     * flexible type carry the same annotations.
     */
    fun resolveClassifierType(classifierType: JavaClassifierType, attr: JavaTypeAttributes, lowerType: SimpleType?): SimpleType? {
        val attributes = lowerType?.attributes
            ?: com.facebook.appevents.g_2.t1(LazyAnnotations(delegate as ResolverContext, classifierType, false))
        val reflectType = classifierType as ReflectJavaClassifierType
        val classifier = reflectType.classifier
            ?: throw UnsupportedOperationException("Type not found: " + reflectType.reflectType)
        val usage = attr.usage
        val flexibility = attr.flexibility
        val isForAnnotationParameter = attr.isForAnnotationParameter
        val constructor: TypeConstructor?
        if (classifier is JavaClass) {
            val fqName = (classifier as ReflectJavaClass).fqName
                ?: throw AssertionError("Class type should have a FQ name: " + classifier)
            var classDescriptor: ClassDescriptor?
            if (isForAnnotationParameter && fqName == JavaNames.REFLECTED_CLASS) {
                // Looks the class up by the capitalized property name in the reflection scope.
                val reflectionTypes = ((delegate as ResolverContext).components as ResolverComponents).reflectionTypes
                val property = ReflectionTypes.PROPERTIES[0]
                val lookup = reflectionTypes.classLookup
                val className = com.facebook.appevents.g_2.C(property.name)
                val typeParameterCount = lookup.b
                val name = Name.identifier(className)
                val classifierDescriptor = reflectionTypes.scope.value.getContributedClassifier(name, LookupLocation.FROM_REFLECTION)
                classDescriptor = classifierDescriptor as? ClassDescriptor
                if (classDescriptor == null) {
                    classDescriptor = reflectionTypes.notFoundClasses.getClassDescriptor(ClassId(BuiltinNames.REFLECT_PACKAGE, name), listOf(typeParameterCount))
                }
            } else {
                // Otherwise the Java name is mapped to a built-in Kotlin class, and a read-only
                // collection result may then be swapped for its mutable counterpart.
                classDescriptor = ClassMapper.mapJavaToKotlin(fqName, (delegate as ResolverContext).module.builtIns)
                if (classDescriptor != null) {
                    val readOnlyToMutable = ClassMap.readOnlyToMutable
                    if (readOnlyToMutable.containsKey(DescriptorUtils.getFqName(classDescriptor))) {
                        // In a flexible lower bound or a supertype position, the mutable class is
                        // always chosen. Elsewhere, the swap happens only when the first type
                        // argument is a bounded wildcard whose upper bound is Object, which is how
                        // ? super X appears, and the mutable parameter is not out-projected.
                        // Collection<? super String> in a parameter is one such case.
                        if (flexibility != JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND && usage != TypeUsage.SUPERTYPE) {
                            val wildcardType = reflectType.typeArguments.firstOrNull() as? JavaWildcardType
                            if (wildcardType != null) {
                                val reflectWildcard = wildcardType as ReflectJavaWildcardType
                                if (reflectWildcard.bound != null) {
                                    val upperBounds = reflectWildcard.reflectType.upperBounds
                                    if (upperBounds.firstOrNull() == Any::class.java) {
                                        val mutableName = readOnlyToMutable[DescriptorUtils.getFqName(classDescriptor)] as FqName?
                                            ?: throw IllegalArgumentException("Given class " + classDescriptor + " is not a read-only collection")
                                        val oppositeClass = DescriptorExtensions.getBuiltIns(classDescriptor).getBuiltInClassByFqName(mutableName)
                                        val parameters = oppositeClass.typeConstructor.parameters
                                        val parameter = parameters.firstOrNull() as TypeParameterDescriptor?
                                        if (parameter != null) {
                                            val variance = parameter.variance
                                            if (variance != null && variance != Variance.OUT_VARIANCE) {
                                                classDescriptor = ClassMapper.convertReadOnlyToMutable(classDescriptor)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            classDescriptor = ClassMapper.convertReadOnlyToMutable(classDescriptor)
                        }
                    }
                }
            }
            // Any class not mapped to a built-in falls back to the class resolver for the
            // reflected Java class; a null result there is reported as type not found.
            if (classDescriptor == null) {
                val holder = ((delegate as ResolverContext).components as ResolverComponents).classResolverHolder
                classDescriptor = holder.resolver.resolveClass(classifier)
            }
            constructor = classDescriptor?.typeConstructor
                ?: throw UnsupportedOperationException("Type not found: " + reflectType.reflectType)
        } else {
            // A classifier that is not a class must be a type variable. It resolves through the
            // TypeParameterResolver in context, and an unresolved one makes the method return
            // null.
            if (classifier !is ReflectJavaTypeParameter) {
                throw IllegalStateException("Unknown classifier kind: " + classifier)
            }
            constructor = (context as TypeParameterResolver).resolveTypeParameter(classifier)?.typeConstructor
        }
        if (constructor == null) {
            return null
        }
        // The lower bound of a flexible type is never nullable. Every other use is nullable unless
        // it is an annotation parameter or a supertype.
        val isNullable = if (flexibility == JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND) {
            false
        } else {
            !isForAnnotationParameter && usage != TypeUsage.SUPERTYPE
        }
        // When the upper-bound pass meets the same constructor as the lower bound and the type is
        // not raw, the upper bound is just the lower bound made nullable, so the arguments are not
        // resolved a second time.
        if (lowerType?.constructor == constructor && !reflectType.isRaw && isNullable) {
            return lowerType!!.makeNullableAsSpecified(true)
        }
        // Raw use, or a generic class referenced with no arguments such as a bare List, gets one
        // synthesized argument per parameter.
        val isRawOrMissingArguments = reflectType.isRaw ||
            (reflectType.typeArguments.isEmpty() && constructor.parameters.isNotEmpty())
        val parameters = constructor.parameters
        val arguments: List<TypeProjectionImpl>
        if (isRawOrMissingArguments) {
            arguments = parameters.map { parameter ->
                if (SharedFunctions.hasRecursiveBounds(parameter, null, attr.visitedTypeParameters)) {
                    TypeUtils.makeStarProjection(parameter, attr)
                } else {
                    val lazyType = LazyWrappedType(
                        (delegate as ResolverContext).storageManager,
                        ProjectionComputation(this, parameter, attr, constructor, reflectType, 2)
                    )
                    val rawAttr = attr.copy(isRaw = reflectType.isRaw)
                    io.sentry.hints.j_2.k(parameter, rawAttr, menus as UpperBoundEraser, lazyType)
                }
            }
        } else if (parameters.size != reflectType.typeArguments.size) {
            arguments = parameters.map { parameter ->
                TypeProjectionImpl(ErrorUtils.createErrorType(ErrorTypeKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, parameter.name.asString()))
            }.toList()
        } else {
            arguments = reflectType.typeArguments.withIndex().map { (index, argument) ->
                val parameter = parameters[index]
                val argumentAttr = toAttributes(TypeUsage.COMMON)
                val projection: TypeProjectionImpl
                // A wildcard whose first upper bound is not Object is read as ? extends and gets
                // out variance; otherwise it gets in variance. The bound is kept only when the
                // parameter is invariant or declares the same variance, as with ? extends Number
                // on an out parameter. A conflicting wildcard becomes a star projection.
                if (argument is JavaWildcardType) {
                    val wildcard = argument as ReflectJavaWildcardType
                    val bound = wildcard.bound
                    val upperBounds = wildcard.reflectType.upperBounds
                    val variance = if (upperBounds.firstOrNull() != Any::class.java) {
                        Variance.OUT_VARIANCE
                    } else {
                        Variance.IN_VARIANCE
                    }
                    if (bound != null && (parameter.variance == Variance.INVARIANT || variance == parameter.variance)) {
                        val resolverContext = delegate as ResolverContext
                        require(wildcard.bound != null) { "Nullability annotations on unbounded wildcards aren't supported" }
                        // A nullability annotation written on the wildcard itself is moved onto
                        // the resolved bound type, so that it is not lost.
                        val nullabilityAnnotation = LazyAnnotations(resolverContext, wildcard, false).firstOrNull { annotation ->
                            NullabilityNames.ANNOTATION_NAMES.any { annotation.fqName == it }
                        }
                        var boundType = resolveJavaType(bound, toAttributes(TypeUsage.COMMON))
                        if (nullabilityAnnotation != null) {
                            val annotations = boundType.annotations + nullabilityAnnotation
                            boundType = SharedFunctions.replaceAnnotations(
                                boundType,
                                if (annotations.isEmpty()) AnnotationDefaults.EMPTY else CompositeAnnotations(annotations, 0)
                            )
                        }
                        projection = SharedFunctions.createProjection(boundType, variance, parameter)
                    } else {
                        projection = TypeUtils.makeStarProjection(parameter, argumentAttr)
                    }
                } else {
                    // Arguments that are not wildcards are resolved with common usage and
                    // projected invariantly.
                    projection = TypeProjectionImpl(resolveJavaType(argument, argumentAttr), Variance.INVARIANT)
                }
                projection
            }.toList()
        }
        return KotlinTypeFactory.simpleType(attributes, constructor, arguments, isNullable)
    }

    /**
     * Binds key to the first parameter of the statement in wrappers, with a null key bound as SQL
     * NULL. The transaction is marked successful only if the update returns normally, so a throw
     * rolls it back. The statement is released in finally after the transaction ends, so it goes
     * back even on failure.
     */
    fun executeForKey(key: String?) {
        (delegate as Database).assertNotSuspendingTransaction()
        val statement = (wrappers as SharedStatement).acquire()
        if (key == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, key)
        }
        (delegate as Database).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (delegate as Database).setTransactionSuccessful()
        } finally {
            (delegate as Database).endTransaction()
            (wrappers as SharedStatement).release(statement)
        }
    }

    /**
     * Same acquire, transaction and release pattern, for the parameterless statement in menus.
     */
    fun executeStatement() {
        (delegate as Database).assertNotSuspendingTransaction()
        val statement = (menus as SharedStatement).acquire()
        (delegate as Database).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (delegate as Database).setTransactionSuccessful()
        } finally {
            (delegate as Database).endTransaction()
            (menus as SharedStatement).release(statement)
        }
    }

    // Depth-first topological sort over the dependency map.
    fun sortDependencies(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in result is finished, which keeps duplicates out. A node still in
        // visiting means the walk has come back to one of its own ancestors, which signals a
        // cycle. Dependencies are appended before the node itself: with A depending on B and B on
        // C, the result is C, B, A.
        if (result.contains(node)) {
            return
        }
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // A node missing from the map has no dependencies and is appended directly.
        val dependencies = (context as SimpleArrayMap<Any?, Any?>).getOrDefault(node, null) as ArrayList<Any?>?
        if (dependencies != null) {
            val size = dependencies.size
            for (index in 0 until size) {
                sortDependencies(dependencies[index], result, visiting)
            }
        }
        // Removing the node from visiting after its children lets a later path to the same node
        // hit the result check instead of the cycle check.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * Matches cached wrappers by identity of the handle, so one handle always maps to one wrapper.
     * Nothing is removed from the list here, so it grows with each new handle.
     */
    fun getActionModeWrapper(actionMode: ActionModeHandle?): ActionModeWrapper {
        (wrappers as ArrayList<ActionModeWrapper?>).filterNotNull().find { it.handle === actionMode }?.let { return@getActionModeWrapper it }
        val wrapper = ActionModeWrapper(context as Context, actionMode)
        (wrappers as ArrayList<ActionModeWrapper?>).add(wrapper)
        return wrapper
    }

    /**
     * Goes through the memoized function in menus, so equal ClassRequest values return the
     * descriptor computed the first time.
     */
    fun getClassDescriptor(classId: ClassId, typeParametersCount: List<Int>): ClassDescriptor {
        return (menus as MemoizedFunctionImpl).invoke(ClassRequest(classId, typeParametersCount)) as ClassDescriptor
    }

    /**
     * Builds 361 colors for hues 0 through 360 inclusive, in steps of 1, each with the seed's
     * chroma and tone. The list is cached read-only in wrappers.
     */
    fun getHctsByHue(): List<HctColor> {
        val cached = wrappers as List<HctColor>?
        if (cached != null) {
            return cached
        }
        val hcts = ArrayList<HctColor>()
        var hue = 0.0
        while (hue <= 360.0) {
            val input = delegate as HctColor
            hcts.add(HctColor.from(hue, input.chroma, input.tone))
            hue += 1.0
        }
        wrappers = Collections.unmodifiableList(hcts)
        return wrappers as List<HctColor>
    }

    /**
     * Adds the seed color to the hue list, 362 colors in all, and sorts them with SortKey(this, 4)
     * and KeyComparator(13). The result is cached in context, and getRelativeTemperature treats
     * its first and last entries as the ends of the range.
     */
    fun getHctsByTemperature(): List<HctColor> {
        val cached = context as List<HctColor>?
        if (cached != null) {
            return cached
        }
        val hcts = ArrayList<HctColor>(getHctsByHue())
        hcts.add(delegate as HctColor)
        Collections.sort(hcts, Comparator.comparing(SortKey(this, 4), KeyComparator(13)))
        context = hcts
        return hcts
    }

    /**
     * Clears the view's animation and ends its pending transition in the parent before calling the
     * object in wrappers.
     */
    override fun onCancel() {
        (delegate as View).clearAnimation()
        (context as ViewGroup).endViewTransition(delegate as View)
        (wrappers as androidx.fragment.app.h_2).a()
    }

    /**
     * The failure is posted as a runnable built from the loader, the request and the error,
     * instead of being handled on the calling thread.
     */
    override fun onInitializationFailed(error: LoadingError) {
        val loader = delegate as n3_2
        val request = context as h4_2
        y3_2.a.post(androidx.emoji2.text.n_2(loader, request, error, 9))
    }

    /**
     * Proceeds only while a nested field of the object in menus is still null. Which runnable gets
     * posted depends on whether the value computed into the adapter is null; only the non-null
     * path carries the context provider and the result.
     */
    override fun onInitializationFinished(result: Any) {
        val adapter = menus as i3
        if (adapter.c.s == null) {
            adapter.f = adapter.a(adapter.b)
            val runnable: Runnable
            if (adapter.f == null) {
                runnable = androidx.appcompat.app.s0_2(10, delegate as n3_2, context as h4_2)
            } else {
                adapter.g = adapter.f()
                adapter.h = adapter.e()
                runnable = l2_2(this, wrappers as ContextProvider, result, delegate as n3_2, context as h4_2, 0)
            }
            y3_2.a.post(runnable)
        }
    }

    /**
     * Keeps one MenuWrapper per menu in the map in menus, creating it on first sight so later
     * callbacks get the same wrapper.
     */
    fun getOrCreateMenu(menu: MenuBuilder?): Menu {
        var wrapped = (menus as SimpleArrayMap<Any?, Any?>).getOrDefault(menu, null) as Menu?
        if (wrapped == null) {
            wrapped = MenuWrapper(context as Context, menu)
            (menus as SimpleArrayMap<Any?, Any?>).put(menu, wrapped)
        }
        return wrapped
    }

    /**
     * Maps a color's temperature linearly onto the span between the first and last
     * temperature-sorted colors. With ends at -0.5 and 1.5, a color at 0.5 gives (0.5 + 0.5) / 2.0
     * = 0.5. A zero span returns 0.5 instead of dividing by zero. The color must have an entry in
     * the temperature map, or the !! throws.
     */
    fun getRelativeTemperature(hct: HctColor): Double {
        val range = getTemperaturesByHct()[getHctsByTemperature()[getHctsByTemperature().size - 1]]!! -
            getTemperaturesByHct()[getHctsByTemperature()[0]]!!
        val difference = getTemperaturesByHct()[hct]!! - getTemperaturesByHct()[getHctsByTemperature()[0]]!!
        if (range == 0.0) {
            return 0.5
        }
        return difference / range
    }

    /**
     * Computes the temperature of every hue color and of the seed once, then caches the map in
     * menus.
     */
    fun getTemperaturesByHct(): Map<HctColor, Double> {
        val cached = menus as Map<HctColor, Double>?
        if (cached != null) {
            return cached
        }
        val hcts = ArrayList<HctColor>(getHctsByHue())
        hcts.add(delegate as HctColor)
        val temperatures = HashMap<HctColor, Double>()
        for (hct in hcts) {
            // Temperature from the Lab hue angle and chroma of the color.
            val lab = ColorMath.labFromArgb(hct.argb)
            // The Lab hue angle atan2(b, a) is brought into the range 0 to 360, so -30 becomes
            // 330.
            var hue = Math.toDegrees(Math.atan2(lab[2], lab[1])) % 360.0
            if (hue < 0.0) {
                hue += 360.0
            }
            // Chroma is the a-b distance raised to the power 1.07 and scaled by 0.02. Taking the
            // cosine of the hue shifted by 50 degrees makes hues near 50 the warmest and hues near
            // 230 the coolest. A neutral gray with a and b both 0 gets exactly -0.5.
            val chroma = Math.pow(Math.hypot(lab[1], lab[2]), 1.07) * 0.02
            var shiftedHue = (hue - 50.0) % 360.0
            if (shiftedHue < 0.0) {
                shiftedHue += 360.0
            }
            temperatures[hct] = Math.cos(Math.toRadians(shiftedHue)) * chroma + -0.5
        }
        menus = temperatures
        return temperatures
    }

    /**
     * Inserts through the adapter in context inside a transaction that is committed only if the
     * insert returns normally.
     */
    fun insert(record: Record) {
        (delegate as Database).assertNotSuspendingTransaction()
        (delegate as Database).beginTransaction()
        try {
            (context as InsertionAdapter).insert(record)
            (delegate as Database).setTransactionSuccessful()
        } finally {
            (delegate as Database).endTransaction()
        }
    }

    /**
     * Offers the message without suspending. A closed channel rethrows its close cause, or a
     * ChannelClosedException when it closed without one, and any other failed send trips the
     * check.
     */
    fun enqueue(message: Message) {
        val result = (wrappers as SendChannel).trySend(message)
        if (result is ClosedResult) {
            throw result.cause ?: ChannelClosedException("Channel was closed normally", 1)
        }
        check(result !is FailedResult)
        // Only the first pending message starts the consumer.
        if ((menus as AtomicInteger).getAndIncrement() == 0) {
            SharedFunctions.launch(delegate as CoroutineScope, null, ConsumeBlock(this, null), 3)
        }
    }

    /**
     * Calls Outlines.process on wrappers while holding the monitor of delegate; a null delegate
     * throws before any work is done.
     */
    fun processLocked() {
        synchronized(delegate!!) {
            Outlines.process(wrappers)
        }
    }

    /**
     * Chains the callable onto the tail task in context, so submissions run one after another on
     * the executor, then moves the tail to a continuation of the new task. The lock in wrappers
     * keeps two submissions from chaining onto the same tail. The caller gets the callable's own
     * task, not the new tail.
     */
    fun submit(callable: Callable<*>): Task<*> {
        synchronized(wrappers!!) {
            val task = (context as Task<Any?>)
                .continueWith(delegate as Executor, com.appodeal.ads.services.appsflyer.util.a_2(this, callable, 18))
            context = task.continueWith(delegate as Executor, androidx.appcompat.app.w_2(this, 22))
            return task
        }
    }

    /**
     * Same chaining, but through continueWithTask, so the next submission waits until the Task
     * produced by the continuation has also completed.
     */
    fun submitTask(callable: Callable<*>): Task<*> {
        synchronized(wrappers!!) {
            val task = (context as Task<Any?>)
                .continueWithTask(delegate as Executor, com.appodeal.ads.services.appsflyer.util.a_2(this, callable, 18))
            context = task.continueWith(delegate as Executor, androidx.appcompat.app.w_2(this, 22))
            return task
        }
    }

    /**
     * A primitive component such as int maps to the matching primitive array type, IntArray. void
     * has no primitive and takes the general path instead. Outside annotation parameters, the
     * result is flexible between the array type and its nullable form.
     */
    fun resolveArrayType(arrayType: JavaArrayType, attr: JavaTypeAttributes, isVararg: Boolean): UnwrappedType {
        val componentType = (arrayType as ReflectJavaArrayType).componentType
        val primitiveComponent = componentType as? JavaPrimitiveType
        val primitiveType: PrimitiveType?
        if (primitiveComponent != null) {
            val reflectClass = (primitiveComponent as ReflectJavaPrimitiveType).reflectType
            primitiveType = if (reflectClass != Void.TYPE) {
                JvmPrimitiveType.get(reflectClass.name).primitiveType
            } else {
                null
            }
        } else {
            primitiveType = null
        }
        val annotations = LazyAnnotations(delegate as ResolverContext, arrayType, true)
        val isForAnnotationParameter = attr.isForAnnotationParameter
        if (primitiveType != null) {
            val type = (delegate as ResolverContext).module.builtIns.getPrimitiveArrayKotlinType(primitiveType)
            val annotated = SharedFunctions.replaceAnnotations(type, CompositeAnnotations(arrayOf<Annotations>(type.annotations, annotations))) as SimpleType
            return if (!isForAnnotationParameter) KotlinTypeFactory.flexibleType(annotated, annotated.makeNullableAsSpecified(true)) else annotated
        }
        val componentKotlinType = resolveJavaType(componentType, toAttributes(TypeUsage.COMMON, isForAnnotationParameter))
        if (isForAnnotationParameter) {
            // Inside an annotation parameter a vararg array is out-projected and any other array
            // is invariant, with no flexibility.
            val variance = if (isVararg) Variance.OUT_VARIANCE else Variance.INVARIANT
            return (delegate as ResolverContext).module.builtIns.getArrayType(variance, componentKotlinType, annotations)
        }
        // Outside annotation parameters the lower bound is an invariant Array<T> and the upper
        // bound a nullable Array<out T>, so a Java String[] reads as anything from Array<String>
        // to Array<out String>?.
        val lowerBound = (delegate as ResolverContext).module.builtIns.getArrayType(Variance.INVARIANT, componentKotlinType, annotations)
        return KotlinTypeFactory.flexibleType(
            lowerBound,
            (delegate as ResolverContext).module.builtIns.getArrayType(Variance.OUT_VARIANCE, componentKotlinType, annotations).makeNullableAsSpecified(true)
        )
    }

    /**
     * Dispatches on the kind of Java type. A void primitive maps to Unit, and a null type maps to
     * the default bound.
     */
    fun resolveJavaType(javaType: JavaType?, attr: JavaTypeAttributes): KotlinType {
        var primitiveType: PrimitiveType? = null
        val type: KotlinType
        if (javaType is JavaPrimitiveType) {
            val reflectClass = (javaType as ReflectJavaPrimitiveType).reflectType
            if (reflectClass != Void.TYPE) {
                primitiveType = JvmPrimitiveType.get(reflectClass.name).primitiveType
            }
            type = if (primitiveType != null) {
                (delegate as ResolverContext).module.builtIns.getPrimitiveKotlinType(primitiveType)
            } else {
                (delegate as ResolverContext).module.builtIns.unitType
            }
        } else if (javaType is JavaClassifierType) {
            // A classifier type in a nullable position, or a raw one, becomes a flexible type. Its
            // lower bound is resolved first and then passed into the upper-bound call, and a
            // missing bound at either step becomes an error type named after the Java type.
            var isNullableUsage = false
            if (!attr.isForAnnotationParameter && attr.usage != TypeUsage.SUPERTYPE) {
                isNullableUsage = true
            }
            val reflectType = javaType as ReflectJavaClassifierType
            val isRaw = reflectType.isRaw
            val errorKind = ErrorTypeKind.UNRESOLVED_JAVA_CLASS
            val rawType = reflectType.reflectType
            if (!isRaw && !isNullableUsage) {
                type = resolveClassifierType(reflectType, attr, null)
                    ?: ErrorUtils.createErrorType(errorKind, rawType.toString())
            } else {
                val lowerBound = resolveClassifierType(reflectType, attr.withFlexibility(JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND), null)
                if (lowerBound == null) {
                    type = ErrorUtils.createErrorType(errorKind, rawType.toString())
                } else {
                    val upperBound = resolveClassifierType(reflectType, attr.withFlexibility(JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND), lowerBound)
                    type = if (upperBound == null) {
                        ErrorUtils.createErrorType(errorKind, rawType.toString())
                    } else if (isRaw) {
                        // Raw references keep both bounds inside a RawType instead of a plain
                        // flexible type.
                        RawType(lowerBound, upperBound)
                    } else {
                        KotlinTypeFactory.flexibleType(lowerBound, upperBound)
                    }
                }
            }
        } else if (javaType is JavaArrayType) {
            type = resolveArrayType(javaType, attr, false)
        } else if (javaType is JavaWildcardType) {
            // A bounded wildcard resolves to its bound with the same attributes, while an
            // unbounded one becomes the default bound.
            val bound = (javaType as ReflectJavaWildcardType).bound
            if (bound != null) {
                return resolveJavaType(bound, attr)
            }
            type = (delegate as ResolverContext).module.builtIns.defaultBound
        } else {
            if (javaType != null) {
                throw UnsupportedOperationException("Unsupported type: " + javaType)
            }
            type = (delegate as ResolverContext).module.builtIns.defaultBound
        }
        return type
    }

    companion object {
        /**
         * Singleton filled in by getInstance on its first call.
         */
        @JvmField var instance: ActionModeAdapter? = null
        @JvmField var defaultInstance: ActionModeAdapter? = null

        /**
         * Synchronized so that concurrent first calls build only one instance. Each field gets a
         * component bound to the application context rather than the passed context, so the
         * singleton does not keep the caller alive.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, taskExecutor: TaskExecutor): ActionModeAdapter {
            if (instance == null) {
                val adapter = ActionModeAdapter()
                val applicationContext = context.applicationContext
                adapter.delegate = ContextTracker(applicationContext, taskExecutor)
                adapter.context = ContextWatcher(applicationContext, taskExecutor)
                adapter.wrappers = ContextMonitor(applicationContext, taskExecutor)
                adapter.menus = ContextObserver(applicationContext, taskExecutor)
                instance = adapter
            }
            return instance!!
        }
    }

}
