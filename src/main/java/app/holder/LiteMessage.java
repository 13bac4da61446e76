/*
 * Adds nothing to ProtoLiteBase and only gives it a concrete final type.
 */
package app.holder;

public final class LiteMessage extends ProtoLiteBase {
}
