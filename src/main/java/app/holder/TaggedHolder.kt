/*
 * Groups many unrelated jobs in one class whose three untyped slots, primary, secondary and
 * tertiary, mean something different for each kind, so every method casts them and works only on a
 * holder built by the matching constructor. The jobs are: a lazily built singleton with a map;
 * styled-attribute lookups; date formatting; a cue timeline built from timed cues; closed-caption
 * track setup; Java-to-Kotlin type conversion; a size spec for an extended floating action button;
 * audio routing; back-callback choice; reflective object allocation; and config decryption.
 * Calling a method on the wrong kind fails with a ClassCastException at the first cast.
 */
package app.holder

import allocation.InstanceAllocator
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import anim.StateTuple
import annot.AnnotationList
import annot.AnnotationRef
import annot.AnnotationSet
import annot.NoAnnotations
import audio.RoutingListener
import audio.RoutingState
import backnav.Api33BackCallback
import backnav.Api34BackCallback
import backnav.BackHandlingView
import callbacks.ResultCallback
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import compare.TaggedComparator
import construction.InputStreamAllocation
import construction.ObjectFactory
import construction.ObjectStreamAllocation
import construction.UnavailableAllocation
import construction.UnsafeAllocation
import core.SizeSpec
import core.TaggedAnimatorListener
import decrypt.Decryptor
import descriptors.ClassifierWithParameters
import descriptors.DeclaredClass
import descriptors.DeclaredNamed
import descriptors.DeclaredTypeParameter
import errors.ErrorTypes
import extract.ExtractorSink
import extract.TrackSink
import fonts.FontResources
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javamodel.ArrayTypeModel
import javamodel.ClassifierTypeModel
import javamodel.PrimitiveTypeModel
import javamodel.TypeParameterModel
import javamodel.WildcardTypeModel
import javatypes.TypeNode
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import lazyjava.LazyAnnotationList
import lazyjava.ResolverComponents
import lazyjava.TypeParameterResolver
import mapping.ClassMap
import mapping.JavaToKotlinMapper
import media.ArraySearch
import media.ByteReader
import media.Checks
import mediaformat.FormatWriter
import names.ClassKey
import names.QualifiedName
import names.SimpleName
import org.json.JSONException
import org.json.JSONObject
import reflection.ReflectNames
import reflection.ReflectionTypeTable
import res.DrawableLoader
import scopes.MemberScopeRef
import secure.Base64Decoder
import secure.KeyMaterial
import settings.SourceSettings
import sources.SourceHandle
import strings.Capitalizer
import subtitles.CueTimeline
import support.FlexibleCrypto
import support.NullabilityNames
import timing.TimedCue
import ts.TaggedConsumer
import ts.TrackIds
import typeattrs.ErasedUpperBoundProvider
import typeattrs.JavaNames
import typeattrs.RawFlexibleType
import typeattrs.RawProjectionComputer
import typeattrs.TypeAttributes
import typeops.TypeOps
import types.LazyType
import types.PlainType
import types.Projection
import types.ResolvedType
import types.SimpleProjection
import types.StarProjections
import types.TypeConstructorRef
import types.TypeFactory
import types.TypeRef
import util.DescriptorNames

/**
 * Multi-purpose holder: [kind] selects what [primary], [secondary] and [tertiary] hold.
 */
class TaggedHolder(val kind: Int, @Suppress("UNUSED_PARAMETER") unused: Boolean) :
    SizeSpec, Decryptor, CueTimeline, ObjectFactory {
    /**
     * What this slot holds depends on kind; each constructor documents its own use.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Builds a kind-0 holder on first use: primary is the given context, secondary is a
         * main-looper Handler and tertiary is a HashMap later read by getTdKey and setTdKey. Later
         * calls ignore their context argument and return the first holder.
         */
        @JvmStatic
        fun getInstance(context: Context?): TaggedHolder? {
            if (instance == null) {
                synchronized(TaggedHolder::class.java) {
                    if (instance == null) {
                        val holder = TaggedHolder(0, false)
                        holder.primary = context
                        holder.secondary = Handler(Looper.getMainLooper())
                        holder.tertiary = HashMap<Any?, Any?>()
                        instance = holder
                    }
                }
            }
            return instance
        }

        /**
         * Wraps the result of Context.obtainStyledAttributes in a kind-2 holder. The caller must
         * call recycle2 when done, as every TypedArray must be recycled.
         */
        @JvmStatic
        fun obtain(context: Context, attributeSet: AttributeSet?, iArr: IntArray): TaggedHolder {
            return TaggedHolder(context, context.obtainStyledAttributes(attributeSet, iArr))
        }

        /**
         * Same as obtain, but passes i as the default style attribute and 0 as the default style
         * resource.
         */
        @JvmStatic
        fun obtainStyled(context: Context, attributeSet: AttributeSet?, iArr: IntArray, i: Int): TaggedHolder {
            return TaggedHolder(
                context, context.obtainStyledAttributes(
                    attributeSet, iArr,
                    i, 0
                )
            )
        }
    }

    /**
     * Kind 11 gets three formatters for formatDate, from shortest to fullest; every other value
     * gets an animation list plus one shared listener for addAnimatorListener.
     */
    constructor(holderType: Int) : this(holderType, false) {
        when (holderType) {
            11 -> {
                // The formats use CJK month and day markers, so the locale is fixed instead of
                // following the device default.
                val locale = Locale.CHINA
                primary = SimpleDateFormat("HH:mm", locale)
                secondary = SimpleDateFormat("MM月dd日 HH:mm", locale)
                tertiary = SimpleDateFormat(
                    "yyyy年MM月dd日 HH:mm",
                    locale
                )
            }

            else -> {
                primary = ArrayList<Any?>()
                secondary = null
                tertiary = TaggedAnimatorListener(3, this)
            }
        }
    }

    /**
     * Kind 2: the styled-attribute reader used by getColorStateList, getDrawable,
     * getCachedDrawable and getTypeface. tertiary starts null and getTypeface fills it lazily.
     */
    constructor(context: Context?, typedArray: TypedArray?) : this(2, false) {
        primary = context
        secondary = typedArray
    }

    /**
     * Kind 6: tertiary stays null here, which tells decrypt to build its cipher on first use.
     */
    constructor(context: Context?, tag: String?) : this(6, false) {
        Log.d("AGC_FlexibleDecrypt", "init")
        primary = context
        secondary = tag
    }

    /**
     * Kind 14 pairs a source with its settings and gives it a concurrent map for use from more
     * than one thread.
     */
    constructor(source: SourceHandle?, sourceSettings: SourceSettings?) : this(14, false) {
        primary = source
        secondary = sourceSettings
        tertiary = ConcurrentHashMap<Any?, Any?>()
    }

    /** Keeps the timed cues together with their start/end times and the sorted event times. */
    constructor(timedCues: ArrayList<*>) : this(15, false) {
        // The unmodifiable copy means later changes to the caller's list cannot shift the indexes
        // that secondary is keyed by.
        primary = Collections.unmodifiableList(ArrayList<Any?>(timedCues))
        // Stores two slots per cue, with the start at 2i and the end at 2i+1. For example, cues
        // [0,100) and [50,150) give [0,100,50,150].
        secondary = LongArray(timedCues.size * 2)
        for (i in timedCues.indices) {
            val entry = timedCues[i] as TimedCue
            val slot = i * 2
            val jArr = secondary as LongArray
            jArr[slot] = entry.startTime
            jArr[slot + 1] = entry.endTime
        }
        val jArr = secondary as LongArray
        // The sorted copy goes into tertiary while secondary keeps the pairs in cue order. Sorting
        // happens in place after assignment, so tertiary sees the sorted order: [0,50,100,150] in
        // the example. Duplicate times are kept.
        val sorted = Arrays.copyOf(jArr, jArr.size)
        tertiary = sorted
        Arrays.sort(sorted)
    }

    /**
     * Kind 16: secondary has one empty track slot per caption format, and initCaptionTracks fills
     * those slots. tertiary receives the bytes that onMetadataSample forwards.
     */
    constructor(captionFormats: List<*>) : this(16, false) {
        primary = captionFormats
        secondary = arrayOfNulls<TrackSink>(captionFormats.size)
        val reader = com.google.android.material.datepicker.c_2(TaggedConsumer(1, this))
        tertiary = reader
        reader.g(3)
    }

    /**
     * Kind 7: the context and type-parameter resolver that transformJavaType and computeSimpleType
     * read. tertiary carries the projection computer used when arguments are erased.
     */
    constructor(
        context: androidx.work.impl.model.i_2?,
        typeParameterResolver: TypeParameterResolver
    ) : this(7, false) {
        primary = context
        secondary = typeParameterResolver
        val projectionComputer = RawProjectionComputer()
        tertiary = androidx.work.impl.model.c_2(projectionComputer)
    }

    constructor(view: FrameLayout?) : this(5, false) {
        // The cast throws unless view is null or implements BackHandlingView. secondary and
        // tertiary end up as the same object.
        val backView = view as BackHandlingView?
        val sdk = Build.VERSION.SDK_INT
        // Picks the newest callback the running SDK supports: 34 and above get Api34BackCallback,
        // 33 gets Api33BackCallback, and older versions get null.
        primary =
            if (sdk >= 34) Api34BackCallback()
            else if (sdk >= 33) Api33BackCallback() else null
        secondary = backView as FrameLayout?
        tertiary = view
    }

    /**
     * Kind 10: a classifier with its arguments; outer links to the holder of an enclosing type,
     * which forms a chain.
     */
    constructor(
        classifierDescriptor: ClassifierWithParameters,
        arguments: List<*>,
        outer: TaggedHolder?
    ) : this(10, false) {
        primary = classifierDescriptor
        secondary = arguments
        tertiary = outer
    }

    /**
     * Kind 13 keeps the first three collections; the fourth argument is accepted but not stored.
     */
    constructor(
        dependencies: List<*>?,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        @Suppress("UNUSED_PARAMETER") allExpectedByDependencies: Set<*>
    ) : this(13, false) {
        primary = dependencies
        secondary = modulesWhoseInternalsAreVisible
        tertiary = directExpectedByDependencies
    }

    /** Picks the first instance allocator that the runtime supports. */
    constructor(type: Type?, rawType: Class<*>?) : this(17, false) {
        // secondary is the raw class that construct passes to the allocator; tertiary is the full
        // type, used only in construct's error message.
        secondary = rawType
        tertiary = type
        var allocator: InstanceAllocator
        // Tries Unsafe.allocateInstance first, since it creates objects without running any
        // constructor. A missing class, field or method throws, and that sends control to the next
        // strategy.
        try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val declaredField = unsafeClass.getDeclaredField("theUnsafe")
            declaredField.isAccessible = true
            val unsafe = declaredField.get(null)
            val method = unsafeClass.getMethod("allocateInstance", Class::class.java)
            allocator = UnsafeAllocation(method, unsafe)
        } catch (e: Exception) {
            try {
                // Second strategy: gets the constructor id for Object from ObjectStreamClass, then
                // ObjectStreamClass.newInstance(Class, int) with that id.
                val getConstructorId =
                    ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance",
                    Class::class.java,
                    Integer.TYPE
                )
                newInstance.isAccessible = true
                allocator = ObjectStreamAllocation(newInstance, constructorId)
            } catch (e2: Exception) {
                try {
                    // Third strategy: ObjectInputStream.newInstance(Class, Class). If this also
                    // fails, the allocator cannot create instances, and construct reports that
                    // when it is called.
                    val newInstance = ObjectInputStream::class.java.getDeclaredMethod(
                        "newInstance",
                        Class::class.java,
                        Class::class.java
                    )
                    newInstance.isAccessible = true
                    allocator = InputStreamAllocation(newInstance)
                } catch (e4: Exception) {
                    allocator = UnavailableAllocation()
                }
            }
        }
        primary = allocator
    }

    /**
     * Kind 1: the size spec behind height, width, paddingStart, paddingEnd and layoutParams, all
     * read from the button in tertiary.
     */
    constructor(
        button: ExtendedFloatingActionButton?,
        size: androidx.work.impl.model.e_2?,
        wrapContentSize: androidx.work.impl.model.l_2?
    ) : this(1, false) {
        tertiary = button
        primary = size
        secondary = wrapContentSize
    }

    constructor(
        engine: com.bumptech.glide.load.engine.b_2?,
        request: com.bumptech.glide.request.a_2?,
        callback: ResultCallback?
    ) : this(12, false) {
        tertiary = engine
        secondary = request
        primary = callback
    }

    /**
     * Kind 4: the listener is kept in tertiary and registered with a handler on the calling
     * thread's looper. The !! throws if that thread has no Looper.
     */
    constructor(audioTrack: AudioTrack, routingState: RoutingState?) : this(4, false) {
        primary = audioTrack
        secondary = routingState
        tertiary = RoutingListener(this)
        val handler = Handler(Looper.myLooper()!!)
        audioTrack.addOnRoutingChangedListener(tertiary as RoutingListener, handler)
    }

    /**
     * After this call the TypedArray must not be read again, so the styled getters on this holder
     * stop working.
     */
    fun recycle2() {
        (secondary as TypedArray).recycle()
    }

    /**
     * For a primitive, non-void component, the result is the built-in primitive array type (for
     * example int[] gives IntArray) with the lazily read array annotations attached. In an
     * annotation parameter it is returned as is; elsewhere it becomes a flexible range from
     * not-null to nullable.
     */
    fun transformArrayType(
        arrayType: ArrayTypeModel,
        attributes: TypeAttributes,
        isVararg: Boolean
    ): ResolvedType {
        val context = primary as androidx.work.impl.model.i_2
        val components = context.a as ResolverComponents
        val forAnnotation = attributes.forAnnotationParameter
        val componentType = arrayType.componentType
        val primitiveModel = componentType as? PrimitiveTypeModel
        val primitiveType: PrimitiveType?
        if (primitiveModel != null && primitiveModel.type != Void.TYPE) {
            primitiveType = JvmPrimitiveType.b(primitiveModel.type.name).d()
        } else {
            primitiveType = null
        }
        val lazyAnnotations = LazyAnnotationList(context, arrayType, true)
        if (primitiveType != null) {
            val elementType = components.module.builtIns().primitiveArrayType(primitiveType)
            val merged = kotlin.collections.j_2.R(arrayOf<AnnotationSet>(elementType.annotations, lazyAnnotations))
            val replaced = TypeOps.replaceAnnotations(elementType, AnnotationList(1, merged))
            val simpleType = replaced as PlainType
            if (forAnnotation) {
                return simpleType
            }
            return TypeFactory.flexible(simpleType, simpleType.withNullability(true))
        }
        // Other components are converted with common usage. An annotation parameter gets a single
        // array type, with out variance for varargs and invariant otherwise. Elsewhere the result
        // is flexible, from an invariant array to a nullable out-projected array.
        val elementType = transformJavaType(
            componentType,
            com.wyjson.router.core.a_2.y(TypeUsage.COMMON, forAnnotation, null, 6)
        )
        val invariant = Variance.INVARIANT
        val outVariance = Variance.OUT_VARIANCE
        if (forAnnotation) {
            val variance = if (isVararg) outVariance else invariant
            return components.module.builtIns().arrayType(variance, elementType, lazyAnnotations)
        }
        return TypeFactory.flexible(
            components.module.builtIns().arrayType(invariant, elementType, lazyAnnotations),
            components.module.builtIns().arrayType(outVariance, elementType, lazyAnnotations).withNullability(true)
        )
    }

    /**
     * Converts a Java type model into a type by dispatching on its model class. A null model gives
     * the default bound, and an unknown model class throws.
     */
    fun transformJavaType(javaType: TypeNode?, attributes: TypeAttributes): TypeRef {
        val components = (primary as androidx.work.impl.model.i_2).a as ResolverComponents
        var primitiveType: PrimitiveType? = null
        // A void primitive leaves primitiveType null and so maps to the Unit type.
        if (javaType is PrimitiveTypeModel) {
            val type = javaType.type
            if (type != Void.TYPE) {
                primitiveType = JvmPrimitiveType.b(type.name).d()
            }
            if (primitiveType != null) {
                return components.module.builtIns().primitiveType(primitiveType)
            }
            return components.module.builtIns().unitType()
        }
        if (javaType is ClassifierTypeModel) {
            // Class types become a flexible lower..upper pair except in annotation parameters and
            // supertypes. Raw types always take the pair path, even in those positions, because
            // the check at the next branch requires both "not raw" and "not flexible".
            val useFlexible = !attributes.forAnnotationParameter && attributes.usage != TypeUsage.SUPERTYPE
            val reflectType = javaType.reflectType
            val isRaw = javaType.isRaw()
            val errorKind = ErrorTypeKind.UNRESOLVED_JAVA_CLASS
            if (!isRaw && !useFlexible) {
                val simpleType = computeSimpleType(javaType, attributes, null)
                if (simpleType != null) {
                    return simpleType
                }
                return ErrorTypes.create(errorKind, reflectType.toString())
            }
            // The lower bound is computed first and then passed in for the upper bound, which can
            // then reuse the lower bound's attributes and skip rebuilding arguments. If either
            // bound cannot be resolved, an unresolved-class error type named after the reflected
            // type is returned.
            val lower = computeSimpleType(
                javaType,
                attributes.copy(flexibility = JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND),
                null
            ) ?: return ErrorTypes.create(errorKind, reflectType.toString())
            val upper = computeSimpleType(
                javaType,
                attributes.copy(flexibility = JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND),
                lower
            ) ?: return ErrorTypes.create(errorKind, reflectType.toString())
            if (isRaw) {
                return RawFlexibleType(lower, upper)
            }
            return TypeFactory.flexible(lower, upper)
        }
        if (javaType is ArrayTypeModel) {
            return transformArrayType(javaType, attributes, false)
        }
        // A wildcard converts to its bound when it has one, otherwise to the default bound.
        if (javaType is WildcardTypeModel) {
            val bound = javaType.bound()
            if (bound != null) {
                return transformJavaType(bound, attributes)
            }
            return components.module.builtIns().defaultBound()
        }
        if (javaType != null) {
            throw UnsupportedOperationException("Unsupported type: $javaType")
        }
        return components.module.builtIns().defaultBound()
    }

    /**
     * Builds one bound of a class or type-parameter type. It returns null only when a type
     * parameter cannot be resolved; a class that cannot be found throws instead.
     */
    fun computeSimpleType(
        javaType: ClassifierTypeModel,
        attributes: TypeAttributes,
        lowerResult: PlainType?
    ): PlainType? {
        val usage = attributes.usage
        val flexibility = attributes.flexibility
        val forAnnotation = attributes.forAnnotationParameter
        val context = primary as androidx.work.impl.model.i_2
        val components = context.a as ResolverComponents
        // Reusing the lower result's attributes keeps both flexible bounds carrying the same
        // annotations. Only the first call reads the annotations lazily.
        val typeAttributes = lowerResult?.attributes()
            ?: TypeFactory.attributesOf(LazyAnnotationList(context, javaType, false))
        val classifier = javaType.classifier
            ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        val outVariance = Variance.OUT_VARIANCE
        val supertypeUsage = TypeUsage.SUPERTYPE
        val lowerBound = JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND
        val typeConstructor: TypeConstructorRef?
        if (classifier is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2) {
            val fqName = classifier.d()
                ?: throw AssertionError("Class type should have a FQ name: $classifier")
            var classModel: DeclaredClass?
            if (forAnnotation && fqName == JavaNames.classFqName) {
                val reflectionTypes = components.reflectionTypes
                val property = ReflectionTypeTable.properties[0]
                val name = SimpleName.identifier(Capitalizer.capitalize(property.name))
                val found = ((reflectionTypes.scope as kotlin.e_2).getValue() as MemberScopeRef)
                    .classifier(name, NoLookupLocation.FROM_REFLECTION)
                classModel = found as? DeclaredClass
                if (classModel == null) {
                    val missingClasses = reflectionTypes.missingClasses
                    val reflectPackage = ReflectNames.reflectPackage
                    classModel = missingClasses.lookup(ClassKey(reflectPackage, name), kotlin.collections.o_2.s(1))
                }
            } else {
                // A read-only collection is made mutable for the lower bound and for supertypes.
                // For example, a plain Java List<String> becomes MutableList<String> as its lower
                // bound and stays List<String> as its upper bound.
                classModel = JavaToKotlinMapper.mapJavaToKotlin(fqName, components.module.builtIns())
                if (classModel != null) {
                    val unsafeName = DescriptorNames.unsafeFqName(classModel)
                    val readOnlyToMutable = ClassMap.readOnlyToMutable
                    if (readOnlyToMutable.containsKey(unsafeName)) {
                        if (flexibility != lowerBound && usage != supertypeUsage) {
                            // A read-only collection stays read-only unless its last argument is "? super" with a covariant parameter
                            val lastArgument = kotlin.collections.n_2.a0(javaType.typeArguments()) as TypeNode?
                            val wildcard = lastArgument as? WildcardTypeModel
                            // A first upper bound equal to Object marks the wildcard as a "?
                            // super" form. The switch to mutable also requires the mutable
                            // counterpart's last parameter to have a variance that is not out.
                            if (wildcard != null && wildcard.bound() != null) {
                                val upperBounds = wildcard.reflectType.upperBounds
                                if (kotlin.collections.j_2.H(upperBounds) == Any::class.java) {
                                    val mutableName =
                                        readOnlyToMutable.get(DescriptorNames.unsafeFqName(classModel)) as QualifiedName?
                                            ?: throw IllegalArgumentException("Given class $classModel is not a read-only collection")
                                    val parameters =
                                        kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.e(classModel)
                                            .builtInClass(mutableName).typeConstructor().parameters
                                    val lastParameter = kotlin.collections.n_2.a0(parameters) as DeclaredTypeParameter?
                                    if (lastParameter != null) {
                                        val variance = lastParameter.variance()
                                        if (variance != null && variance != outVariance) {
                                            classModel = JavaToKotlinMapper.toMutable(classModel)
                                        }
                                    }
                                }
                            }
                        } else {
                            classModel = JavaToKotlinMapper.toMutable(classModel)
                        }
                    }
                }
            }
            // Classes that are neither mapped nor found in reflection are resolved through the
            // module's class resolver; if that also fails, the method throws.
            if (classModel == null) {
                classModel = components.resolverHolder.resolver.resolveClass(classifier)
            }
            typeConstructor = classModel?.typeConstructor()
                ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        } else {
            if (classifier !is TypeParameterModel) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            // A type parameter is resolved through the resolver given at construction. If that
            // yields null, the method returns null and transformJavaType turns it into an error
            // type.
            val parameterDescriptor = (secondary as TypeParameterResolver).resolveTypeParameter(classifier)
            typeConstructor = parameterDescriptor?.typeConstructor()
        }
        if (typeConstructor == null) {
            return null
        }
        val nullable: Boolean
        // Only the upper bound, outside annotation parameters and supertypes, is nullable. A Java
        // String therefore becomes String..String?.
        if (flexibility == lowerBound || forAnnotation || usage == supertypeUsage) {
            nullable = false
        } else {
            nullable = true
        }
        // If the upper bound would have the same constructor as the lower one, the lower bound is
        // returned with nullability added, so the arguments are not converted a second time.
        if (lowerResult != null && lowerResult.constructor() == typeConstructor && !javaType.isRaw() && nullable) {
            return lowerResult.withNullability(true)
        }
        // Arguments are erased for raw types and for generic classes used without arguments
        var eraseArguments = true
        if (!javaType.isRaw()) {
            if (javaType.typeArguments().isEmpty()) {
                if (typeConstructor.parameters.isEmpty()) {
                    eraseArguments = false
                }
            } else {
                eraseArguments = false
            }
        }
        @Suppress("UNCHECKED_CAST")
        val parameters = typeConstructor.parameters as List<DeclaredTypeParameter>
        val arguments: List<*>
        if (eraseArguments) {
            val erased = ArrayList<Any?>(kotlin.collections.p_2.C(parameters, 10))
            arguments = erased
            for (parameter in parameters) {
                val projection: Projection
                // A parameter already being visited gets a star projection, which stops endless
                // recursion through self-referential bounds. Other parameters get a lazily
                // computed erased upper bound, so the bound is built only when it is first needed.
                if (TypeOps.isVisited(parameter, null, attributes.visitedParameters)) {
                    projection = StarProjections.of(parameter, attributes)
                } else {
                    val storageManager = components.storageManager
                    val upperBoundProvider =
                        ErasedUpperBoundProvider(this, parameter, attributes, typeConstructor, javaType)
                    val lazyType = LazyType(storageManager, upperBoundProvider)
                    projection = RawProjectionComputer.computeProjection(
                        parameter,
                        attributes.copy(isRaw = javaType.isRaw()),
                        tertiary as androidx.work.impl.model.c_2,
                        lazyType
                    )
                }
                erased.add(projection)
            }
        } else if (parameters.size == javaType.typeArguments().size) {
            val indexed = kotlin.collections.n_2.v0(javaType.typeArguments())
            val mapped = ArrayList<Any?>(kotlin.collections.p_2.C(indexed, 10))
            val iterator = indexed.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as kotlin.collections.v_2
                val index = entry.a
                val argument = entry.b as TypeNode
                val parameter = parameters[index]
                val commonUsage = TypeUsage.COMMON
                val argumentAttributes = com.wyjson.router.core.a_2.y(commonUsage, false, null, 7)
                val invariant = Variance.INVARIANT
                val projection: Projection
                // A wildcard whose first upper bound is not Object is an "extends" form and gets
                // out variance; otherwise it gets in variance. The bound is kept only when the
                // parameter is invariant or declares that same variance; otherwise the argument
                // becomes a star projection.
                if (argument is WildcardTypeModel) {
                    val bound = argument.bound()
                    val upperBounds = argument.reflectType.upperBounds
                    val boundVariance: Variance
                    if (kotlin.collections.j_2.H(upperBounds) != Any::class.java) {
                        boundVariance = outVariance
                    } else {
                        boundVariance = Variance.IN_VARIANCE
                    }
                    if (bound != null && (parameter.variance() == invariant || boundVariance == parameter.variance())) {
                        if (argument.bound() == null) {
                            throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
                        }
                        // First annotation on the wildcard that is one of the not-null annotations
                        var notNullAnnotation: AnnotationRef? = null
                        val annotationIterator = LazyAnnotationList(context, argument, false).iterator()
                        search@ while (annotationIterator.hasNext()) {
                            val candidate = annotationIterator.next() as AnnotationRef
                            for (annotationName in NullabilityNames.notNullNames) {
                                if (candidate.fqName() == annotationName) {
                                    notNullAnnotation = candidate
                                    break@search
                                }
                            }
                        }
                        var boundType = transformJavaType(bound, com.wyjson.router.core.a_2.y(commonUsage, false, null, 7))
                        // A not-null annotation on the wildcard is carried over onto the converted
                        // bound, so the projection keeps that nullability.
                        if (notNullAnnotation != null) {
                            val combined = kotlin.collections.n_2.c0(boundType.annotations, notNullAnnotation)
                            boundType = TypeOps.replaceAnnotations(
                                boundType,
                                if (combined.isEmpty()) NoAnnotations.INSTANCE else AnnotationList(0, combined)
                            )
                        }
                        projection = TypeOps.projectionOf(boundType, boundVariance, parameter)
                    } else {
                        projection = StarProjections.of(parameter, argumentAttributes)
                    }
                } else {
                    val argumentType = transformJavaType(argument, argumentAttributes)
                    projection = SimpleProjection(argumentType, invariant)
                }
                mapped.add(projection)
            }
            arguments = kotlin.collections.n_2.q0(mapped)
        } else {
            // When the number of arguments differs from the number of parameters, each parameter
            // gets a missing-argument error type named after that parameter.
            val errorArguments = ArrayList<Any?>(kotlin.collections.p_2.C(parameters, 10))
            for (parameter in parameters) {
                val named = parameter as DeclaredNamed
                val errorType = ErrorTypes.create(
                    ErrorTypeKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER,
                    named.name.asString()
                )
                errorArguments.add(SimpleProjection(errorType))
            }
            arguments = kotlin.collections.n_2.q0(errorArguments)
        }
        return TypeFactory.simple(arguments, typeAttributes, typeConstructor, nullable)
    }

    /**
     * An attribute that refers to a resource is resolved through ContextCompat. A literal color
     * has no resource id, so it falls back to the array's own value: #ff0000 gives a single-color
     * list.
     */
    fun getColorStateList(i: Int): ColorStateList? {
        val tintTypedArray = secondary as TypedArray
        if (tintTypedArray.hasValue(i)) {
            val resourceId = tintTypedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val drawableManager = ContextCompat.getColorStateList(
                    primary as Context, resourceId
                )
                if (drawableManager != null) {
                    return drawableManager
                }
            }
        }
        return tintTypedArray.getColorStateList(i)
    }

    /**
     * Resource references are loaded through DrawableLoader with the stored context; anything else
     * falls back to the array's own drawable.
     */
    fun getDrawable(i: Int): Drawable? {
        val tintTypedArray = secondary as TypedArray
        if (tintTypedArray.hasValue(i)) {
            val resourceId = tintTypedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                return DrawableLoader.load(primary as Context, resourceId)
            }
        }
        return tintTypedArray.getDrawable(i)
    }

    /**
     * Unlike getDrawable, this returns null when the attribute is missing or is not a resource
     * reference. The lookup runs while holding the manager's lock.
     */
    fun getCachedDrawable(i: Int): Drawable? {
        if ((secondary as TypedArray).hasValue(i)) {
            val resourceId = (secondary as TypedArray).getResourceId(i, 0)
            if (resourceId != 0) {
                val manager = androidx.appcompat.widget.z_2.a()
                val context = primary as Context
                return synchronized(manager) {
                    manager.a.d(context, resourceId, true)
                }
            }
        }
        return null
    }

    fun getTypeface(
        i: Int,
        i2: Int,
        fontCallback: androidx.appcompat.widget.t0_2?
    ): Typeface? {
        // Returns null when there is no font resource id or when the context is restricted. i2 is
        // passed through to the font loader unchanged.
        val resourceId = (secondary as TypedArray).getResourceId(i, 0)
        if (resourceId != 0) {
            // One TypedValue is allocated lazily and then reused as scratch space on every later
            // call.
            if (this.tertiary == null) {
                this.tertiary = TypedValue()
            }
            val context = primary as Context
            val typedValue = tertiary as TypedValue
            if (!context.isRestricted) {
                return FontResources.loadFont(context, resourceId, typedValue, i2, fontCallback, true, false)
            }
        }
        return null
    }

    override fun toString(): String {
        // For kind 9 this prints primary and tertiary around a literal "|null|": values "a" and
        // "b" give "a|null|b".
        return if (kind == 9) (primary as String?) + "|null|" + (tertiary as String?) else super.toString()
    }

    /**
     * F == -1, the MATCH_PARENT value, defers to the spec in primary. 0 or -2, the WRAP_CONTENT
     * value, uses the measured height of the view in secondary. Any other value is used directly,
     * so F = 56 gives 56.
     */
    override fun height(): Int {
        val layoutParams = tertiary as ExtendedFloatingActionButton
        val mHeight = layoutParams.F
        return if (mHeight == -1) {
            (primary as androidx.work.impl.model.e_2).c()
        } else if (mHeight != 0 && mHeight != -2) {
            mHeight
        } else ((secondary as androidx.work.impl.model.l_2).b as ExtendedFloatingActionButton).measuredHeight
    }

    override fun paddingStart(): Int {
        return (tertiary as ExtendedFloatingActionButton).x
    }

    override fun paddingEnd(): Int {
        return (tertiary as ExtendedFloatingActionButton).y
    }

    /**
     * Follows the same rule as height, using E: -1 defers to primary, 0 or -2 falls back to
     * secondary, and anything else is returned unchanged.
     */
    override fun width(): Int {
        val rippleView = tertiary as ExtendedFloatingActionButton
        val mExtraSpacing = rippleView.E
        return if (mExtraSpacing == -1) {
            (primary as androidx.work.impl.model.e_2).j()
        } else if (mExtraSpacing != 0 && mExtraSpacing != -2) {
            mExtraSpacing
        } else (secondary as androidx.work.impl.model.l_2).j()
    }

    override fun layoutParams(): ViewGroup.LayoutParams {
        val button = tertiary as ExtendedFloatingActionButton
        val width = button.E
        val height = button.F
        // A zero dimension becomes -2, which is WRAP_CONTENT. E = 0 and F = 120 give (-2, 120).
        return ViewGroup.LayoutParams(if (width == 0) -2 else width, if (height != 0) height else -2)
    }

    /**
     * Counts every start and end time, duplicates included, so n cues always give 2n events.
     */
    override fun eventCount(): Int {
        return (tertiary as LongArray).size
    }

    override fun eventTime(i: Int): Long {
        val jArr = tertiary as LongArray
        Checks.check(i >= 0)
        Checks.check(i < jArr.size)
        return jArr[i]
    }

    /**
     * Searches the sorted event times and returns -1 when the search lands past the last event.
     * With [0,50,100,150], any time after 150 gives -1.
     */
    override fun nextEventIndex(j: Long): Int {
        val jArr = tertiary as LongArray
        val k = ArraySearch.ceilIndex(jArr, j, false)
        return if (k < jArr.size) k else -1
    }

    override fun cuesAt(l: Long): List<Any?> {
        val objects = primary as List<*>
        val carryForwardSubtitles = ArrayList<Any?>()
        val positionCues = ArrayList<TimedCue>()
        for (i in objects.indices) {
            val times = secondary as LongArray
            // Intervals are half-open: at time 100, a cue over [0,100) is no longer active, but
            // one over [50,150) is.
            if (times[i * 2] <= l && l < times[(i * 2) + 1]) {
                val entry = objects[i] as TimedCue
                val cue = entry.cue
                // Cues whose line equals -3.4028235E38f, the negative of Float.MAX_VALUE, are set
                // aside. Other active cues go straight into the result in input order.
                if (cue.line == -3.4028235E38f) {
                    positionCues.add(entry)
                } else {
                    carryForwardSubtitles.add(cue)
                }
            }
        }
        // After sorting, the set-aside cues are rebuilt with lines -1, -2, and so on, with line
        // type 1, and appended after the others, so they stack in comparator order.
        Collections.sort(positionCues, TaggedComparator(16))
        for (i in positionCues.indices) {
            val builder = positionCues[i].cue.buildUpon()
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            carryForwardSubtitles.add(builder.build())
        }
        return carryForwardSubtitles
    }

    /**
     * Non-positive times give an empty string. A time on today's date shows only HH:mm, a time
     * earlier in the same year adds month and day, and anything else adds the year. Both calendars
     * use the default time zone.
     */
    fun formatDate(time: Long): String {
        if (time <= 0L) {
            return ""
        }
        val nowCal = Calendar.getInstance()
        val msgCal = Calendar.getInstance()
        msgCal.timeInMillis = time
        if (nowCal.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR) && nowCal.get(Calendar.DAY_OF_YEAR) == msgCal.get(
                Calendar.DAY_OF_YEAR
            )
        ) {
            return (primary as SimpleDateFormat).format(time)
        }
        return if (nowCal.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR)) {
            (secondary as SimpleDateFormat).format(time)
        } else (tertiary as SimpleDateFormat).format(time)
    }

    fun onMetadataSample(j: Long, k: ByteReader) {
        // The two ints and one byte need 9 bytes. When the three values read from them do not
        // match, the sample is dropped. On a match, the reader is handed on already positioned
        // past those 9 bytes.
        if (k.bytesLeft() >= 9) {
            val countryCode = k.readInt()
            val identifier = k.readInt()
            val dataType = k.readUnsignedByte()
            if (countryCode == 434 && identifier == 1195456820 && dataType == 3) {
                (tertiary as com.google.android.material.datepicker.c_2).b(j, k)
            }
        }
    }

    /**
     * Creates one output track per caption format, fills the matching empty slot from the
     * constructor, and writes its format first. Each format must carry a CEA-608 or CEA-708 MIME
     * type, or the check fails.
     */
    fun initCaptionTracks(
        extractorOutput: ExtractorSink,
        idGenerator: TrackIds
    ) {
        @Suppress("UNCHECKED_CAST")
        val trackOutputArr = secondary as Array<TrackSink?>
        for (i in trackOutputArr.indices) {
            // A fresh id is generated for every track, and the format id is read from the same
            // generator, so a track and its format share that id.
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val trackOutput = extractorOutput.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[i] as androidx.media3.common.p_2
            val str = format.n
            val z = "application/cea-608" == str || "application/cea-708" == str
            Checks.check(
                "Invalid closed caption MIME type provided: $str",
                z
            )
            val builder = androidx.media3.common.o_2()
            idGenerator.checkInitialized()
            builder.a = idGenerator.formatId
            builder.l = androidx.media3.common.g0_2.m("video/mp2t")
            builder.m = androidx.media3.common.g0_2.m(str)
            builder.e = format.e
            builder.d = format.d
            builder.J = format.K
            builder.p = format.q
            FormatWriter.write(builder, trackOutput)
            trackOutputArr[i] = trackOutput
        }
    }

    /**
     * Every animator gets the same shared listener from the constructor, while its state tuple is
     * appended to the list in primary.
     */
    fun addAnimatorListener(valueHolder: IntArray?, valueAnimator: ValueAnimator) {
        val stateTuple = StateTuple(valueHolder, valueAnimator)
        valueAnimator.addListener(tertiary as TaggedAnimatorListener)
        @Suppress("UNCHECKED_CAST")
        (primary as ArrayList<Any?>).add(stateTuple)
    }

    /**
     * Returns an empty string when there is no map, no inner map, or any error. It returns null
     * when the inner map exists but has no value under its key.
     */
    @Synchronized
    fun getTdKey(): String? {
        if (tertiary as HashMap<*, *>? != null && !TextUtils.isEmpty("mipush") && !TextUtils.isEmpty("td_key")) {
            try {
                val data = (tertiary as HashMap<*, *>).get("mipush") as Map<*, *>?
                if (data != null) {
                    return data.get("td_key") as String?
                }
                return ""
            } catch (e: Throwable) {
                return ""
            }
        }
        return ""
    }

    /**
     * Creates the outer and inner maps as needed. The inner map is put back every time so that a
     * newly created one is actually stored.
     */
    @Synchronized
    fun setTdKey(value: String?) {
        if (tertiary as HashMap<*, *>? == null) {
            tertiary = HashMap<Any?, Any?>()
        }
        @Suppress("UNCHECKED_CAST")
        val holderMap = tertiary as HashMap<Any?, Any?>
        @Suppress("UNCHECKED_CAST")
        var hashMap = holderMap.get("mipush") as MutableMap<Any?, Any?>?
        if (hashMap == null) {
            hashMap = HashMap<Any?, Any?>()
        }
        hashMap.put("td_key", value)
        holderMap.put("mipush", hashMap)
    }

    /**
     * The first unlocked read skips locking once the preferences are cached. The second read under
     * the lock stops two threads from both loading them. The lock is taken on tertiary, which must
     * be non-null.
     */
    fun getSharedPreferences(): SharedPreferences? {
        val mSharedPreferences1 = this.secondary as SharedPreferences?
        if (mSharedPreferences1 != null) {
            return mSharedPreferences1
        }
        synchronized(this.tertiary!!) {
            var mSharedPreferences = this.secondary as SharedPreferences?
            if (mSharedPreferences == null) {
                val context = this.primary as Context?
                if (context != null) {
                    mSharedPreferences = context.getSharedPreferences("shared_msg_sdk", 0)
                    this.secondary = mSharedPreferences
                }
            }
            return mSharedPreferences
        }
    }

    /**
     * Creates an instance of the raw class through the chosen allocator, without calling any
     * constructor. Any failure is rethrown with the full type named in the message.
     */
    override fun construct(): Any? {
        try {
            return (primary as InstanceAllocator).newInstance(secondary as Class<*>?)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + (tertiary as Type?) +
                        ". Registering an InstanceCreator with Gson for this type may fix this problem.", e
            )
        }
    }

    /**
     * Builds the cipher once and caches it in tertiary, so only the first call reads the config.
     * str is the key of the config entry whose value is decrypted.
     */
    override fun decrypt(str: String?): String? {
        val configName = secondary as String?
        val context = primary as Context?
        if (this.tertiary as FlexibleCrypto? == null) {
            val autoInitConfig = com.bumptech.glide.b_2.b(context, configName, "agc_plugin_", "crypto_component")
            val flexibleCryptoComponent: FlexibleCrypto?
            if (autoInitConfig != null) {
                // The config entry is Base64-encoded UTF-8 JSON holding three key parts, a salt,
                // an iteration count and an algorithm. Bad encoding, bad JSON or a missing field
                // is logged and leaves the cipher null.
                flexibleCryptoComponent = try {
                    val decoded = String(Base64Decoder.decode(autoInitConfig), charset("utf-8"))
                    val jSONObject = JSONObject(decoded)
                    val rx = jSONObject.getString("rx")
                    val ry = jSONObject.getString("ry")
                    val rz = jSONObject.getString("rz")
                    val salt = jSONObject.getString("salt")
                    val iterationCount = jSONObject.getInt("iterationCount")
                    val algorithm = jSONObject.getString("algorithm")
                    FlexibleCrypto(KeyMaterial(iterationCount, rx, ry, rz, salt, algorithm))
                } catch (e: UnsupportedEncodingException) {
                    Log.e(
                        "AGC_FlexibleDecrypt",
                        "FlexibleDecrypt exception: " + e.message
                    )
                    null
                } catch (e: JSONException) {
                    Log.e(
                        "AGC_FlexibleDecrypt",
                        "FlexibleDecrypt exception: " + e.message
                    )
                    null
                } catch (e: IllegalArgumentException) {
                    Log.e(
                        "AGC_FlexibleDecrypt",
                        "FlexibleDecrypt exception: " + e.message
                    )
                    null
                }
            } else {
                flexibleCryptoComponent = null
            }
            this.tertiary = flexibleCryptoComponent
        }
        // If the config gave no cipher, key material is read from four fixed entries with 5000
        // iterations of PBKDF2WithHmacSHA1. Because the result is cached too, the fallback is
        // attempted only once.
        if (this.tertiary as FlexibleCrypto? == null) {
            Log.w(
                "AGC_FlexibleDecrypt",
                "decrypt Flexible Decrypt error, use old instead"
            )
            Log.d("AGC_FixedDecrypt", "init")
            val part1 =
                com.bumptech.glide.b_2.b(
                    context,
                    configName,
                    "agc_",
                    "/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138"
                )
            val part2 =
                com.bumptech.glide.b_2.b(
                    context,
                    configName,
                    "agc_",
                    "/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C"
                )
            val part3 =
                com.bumptech.glide.b_2.b(
                    context,
                    configName,
                    "agc_",
                    "/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B"
                )
            val part4 =
                com.bumptech.glide.b_2.b(
                    context,
                    configName,
                    "agc_",
                    "/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD"
                )
            this.tertiary = FlexibleCrypto(KeyMaterial(5000, part1, part2, part3, part4, "PBKDF2WithHmacSHA1"))
        }
        return (tertiary as FlexibleCrypto).decrypt(com.bumptech.glide.b_2.b(context, configName, "agc_plugin_", str))
    }
}
