/*
 * Builds an annotation descriptor from an optional annotation element and a fixed qualified name,
 * taking shared services from the context's a field cast to ResolverComponents. The source and
 * first argument are fixed at construction, and the type comes from a LazyValue. Subclasses
 * replace allValueArguments with their own LazyValue maps.
 */
package annotations.descriptors

import androidx.work.impl.model.i_2
import annotations.api.AnnotationDescriptor
import arguments.AnnotationArgument
import delegates.getValue
import javamodel.AnnotationElement
import kotlin.collections.n_2
import kotlin.collections.x_2
import names.QualifiedName
import resolve.ResolverComponents
import sources.SourceElement
import storage.LazyValue
import storage.LockingStorageManager
import types.SimpleType

open class AnnotationDescriptorImpl(
    context: i_2,
    annotation: AnnotationElement?,
    final override val fqName: QualifiedName
) : AnnotationDescriptor {
    /**
     * A null annotation yields NO_SOURCE instead of a factory lookup.
     */
    final override val source: SourceElement = if (annotation != null) {
        (context.a as ResolverComponents).sourceElementFactory.source(annotation)
    } else {
        SourceElement.NO_SOURCE
    }

    final override val type: SimpleType by LazyValue(
        (context.a as ResolverComponents).storageManager as LockingStorageManager,
        AnnotationTypeLambda(0, context, this)
    )

    // First argument of the annotation, if any
    val arrayType: AnnotationArgument? = if (annotation != null) n_2.S(annotation.arguments()) else null

    override val allValueArguments: Map<*, *>
        get() = x_2.f()
}
