// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the short video
// message body type, only so that the app's type checks compile. Nothing here makes or receives
// one (the app sends no short video messages), so the type is abstract.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class SightMessage extends MessageContent {
}
