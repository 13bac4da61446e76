/*
 * Immutable pairing of a string with an androidx.work h_2 value.
 */
package androidx.work.impl.model;

public final class m_2 {
    public final String a;
    public final androidx.work.h_2 b;

    public m_2(String str, androidx.work.h_2 data) {
        this.a = str;
        this.b = data;
    }
}
