// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the
// annotation that names a message body's type on the wire and says how it is stored.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored: only handed to the listeners. */
    int NONE = 0;
    /** Stored in the conversation's history. */
    int ISPERSISTED = 1;
    /** Stored, and counted as unread while unread. */
    int ISCOUNTED = 3;

    /** The object name, e.g. "RC:TxtMsg". */
    String value();

    int flag() default NONE;
}
