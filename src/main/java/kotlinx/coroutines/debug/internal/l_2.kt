/*
 * Abstract internal subclass of a_2 declaring no members of its own.
 */
package kotlinx.coroutines.debug.internal

import kotlin.coroutines.jvm.internal.a_2

internal abstract class l_2 : a_2
