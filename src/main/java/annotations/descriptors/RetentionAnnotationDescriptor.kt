/*
 * Descriptor for KnownNames.RETENTION that requires a non-null annotation element and supplies
 * allValueArguments through a LazyValue built from IndexedAction(5, this), guarded by the
 * context's locking storage manager.
 */
package annotations.descriptors

import androidx.work.impl.model.i_2
import app.base.activity.IndexedAction
import builtins.KnownNames
import delegates.getValue
import javamodel.AnnotationElement
import resolve.ResolverComponents
import storage.LazyValue
import storage.LockingStorageManager

class RetentionAnnotationDescriptor(
    annotation: AnnotationElement,
    context: i_2
) : AnnotationDescriptorImpl(context, annotation, KnownNames.RETENTION) {

    override val allValueArguments: Map<*, *> by LazyValue(
        (context.a as ResolverComponents).storageManager as LockingStorageManager,
        IndexedAction(5, this)
    )
}
