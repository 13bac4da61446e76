/*
 * Annotation descriptor bound to KnownNames.LAZY_VALUE_ANNOTATION that accepts a null element and
 * replaces the inherited arguments with a LazyValue driven by IntimacyRepo.INSTANCE under the
 * shared locking storage manager.
 */
package annotations.descriptors

import androidx.work.impl.model.i_2
import builtins.KnownNames
import delegates.getValue
import javamodel.AnnotationElement
import resolve.ResolverComponents
import storage.LazyValue
import storage.LockingStorageManager

class LazyValueAnnotationDescriptor(
    annotation: AnnotationElement?,
    context: i_2
) : AnnotationDescriptorImpl(context, annotation, KnownNames.LAZY_VALUE_ANNOTATION) {

    override val allValueArguments: Map<*, *> by LazyValue(
        (context.a as ResolverComponents).storageManager as LockingStorageManager,
        IntimacyRepo.INSTANCE
    )
}
