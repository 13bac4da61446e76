/*
 * Value holder for one consent link: a keyword, a title and a URL. Equality, hashing and the text
 * form all cover the three fields.
 */
package com.app.yuni.mine.fragment;

import java.util.Objects;


public final class ConsentLink {
    public final String keyword;
    public final String title;
    public final String url;

    public ConsentLink(String str, String str2, String str3) {
        this.keyword = str;
        this.title = str2;
        this.url = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsentLink)) {
            return false;
        }
        ConsentLink consentLink = (ConsentLink) obj;
        if (!Objects.equals(this.keyword, consentLink.keyword)) {
            return false;
        }
        if (!Objects.equals(this.title, consentLink.title)) {
            return false;
        }
        if (!Objects.equals(this.url, consentLink.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (keyword·31 + title)·31 + url, using each field's hash. For example, hashes
        // 1, 2 and 3 give (31+2)·31+3 = 1026. The title goes through Objects.hashCode, so a null
        // title adds 0.
        int combined = (this.keyword.hashCode() * 31 + Objects.hashCode(this.title)) * 31;
        return this.url.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "ConsentLink(keyword=" + this.keyword + ", title=" + this.title + ", url=" + this.url + ")";
    }
}
