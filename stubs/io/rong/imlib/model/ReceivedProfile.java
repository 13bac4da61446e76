// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the
// delivery details passed with each received message; the app reads none of them.
package io.rong.imlib.model;

public class ReceivedProfile {
}
