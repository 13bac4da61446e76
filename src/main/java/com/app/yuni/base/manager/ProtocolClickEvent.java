/*
 * Carries one tap on an agreement link: a code, the link's name and url, and the Context it
 * happened in.
 */
package com.app.yuni.base.manager;

import android.content.Context;

import java.util.Objects;

public final class ProtocolClickEvent {
    public final String code;
    public final String name;
    public final String url;
    /**
     * Included in equals and hashCode, so two events match only for equal Contexts.
     */
    public final Context context;

    public ProtocolClickEvent(Context context, String code, String name, String url) {
        this.code = code;
        this.name = name;
        this.url = url;
        this.context = context;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProtocolClickEvent)) return false;
        ProtocolClickEvent that = (ProtocolClickEvent) o;
        return Objects.equals(code, that.code) && Objects.equals(name, that.name) && Objects.equals(url, that.url) && Objects.equals(context, that.context);
    }

    @Override
    public int hashCode() {
        // code and context may be null here, but name and url must not be, or hashCode throws;
        // equals tolerates nulls in all four.
        int result = (code == null ? 0 : code.hashCode()) * 31;
        result = (result + name.hashCode()) * 31;
        result = (result + url.hashCode()) * 31;
        result = result + (context != null ? context.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProtocolClickEvent(code=" + code + ", name=" + name + ", url=" + url + ", context=" + context + ")";
    }
}
