/*
 * Converts JSON strings to and from java.util.Date, java.sql.Timestamp or java.sql.Date. Reading
 * tries each stored DateFormat in list order and falls back to ISO 8601 parsing. Writing uses the
 * first format, which is always the US-locale one. Every use of the formats happens while holding
 * the list's lock, because DateFormat instances are not thread-safe.
 */
package app.json.date;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import format.DateFormats;
import iso.Iso8601Parser;
import platform.JavaVersionInfo;
import stream.JsonInput;
import stream.JsonOutput;

public final class DefaultDateTypeAdapter extends JsonTypeAdapter {
    public final Class dateType;
    /**
     * Index 0 is always the US-locale format, which the constructor adds first. The list also
     * serves as the lock for every format call.
     */
    public final ArrayList formats = new ArrayList();

    @Override
    public final Object read(JsonInput reader) {
        Date dateParse;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        ArrayList arrayList = this.formats;
        synchronized (arrayList) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    try {
                        // Reached only after every stored format has failed. A ParseException here
                        // is rethrown as JsonSyntaxException carrying the input text.
                        dateParse = Iso8601Parser.parse(text, new ParsePosition(0));
                        break;
                    } catch (ParseException e) {
                        throw new JsonSyntaxException(text, e);
                    }
                }
                try {
                    // The first format that parses wins. For example, text in the default-locale
                    // style fails the US format, the exception is swallowed, and the next format
                    // gets a try.
                    dateParse = ((DateFormat) it.next()).parse(text);
                    break;
                } catch (ParseException unused) {
                    // try the next format
                }
            }
        }
        Class cls = this.dateType;
        if (cls == Date.class) {
            return dateParse;
        }
        if (cls == Timestamp.class) {
            return new Timestamp(dateParse.getTime());
        }
        if (cls == java.sql.Date.class) {
            return new java.sql.Date(dateParse.getTime());
        }
        // Unreachable in practice, because the constructor accepts only the three classes checked
        // above.
        throw new AssertionError();
    }

    public final String toString() {
        // Index 0 always exists, since the constructor adds the US format before anything else.
        DateFormat dateFormat = (DateFormat) this.formats.get(0);
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ")";
        }
        return "DefaultDateTypeAdapter(" + dateFormat.getClass().getSimpleName() + ")";
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        Date date = (Date) obj;
        if (date == null) {
            writer.nullValue();
            return;
        }
        ArrayList arrayList = this.formats;
        synchronized (arrayList) {
            writer.value(((DateFormat) arrayList.get(0)).format(date));
        }
    }

    /**
     * dateStyle and timeStyle are DateFormat style constants, passed on to
     * DateFormat.getDateTimeInstance.
     */
    public DefaultDateTypeAdapter(Class cls, int dateStyle, int timeStyle) {
        if (cls != Date.class && cls != java.sql.Date.class && cls != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + String.valueOf(Date.class) + ", " + String.valueOf(Timestamp.class) + ", or " + String.valueOf(java.sql.Date.class) + " but was " + cls);
        }
        this.dateType = cls;
        this.formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        // The default-locale format is added only when it differs from US, so the same format is
        // never tried twice.
        if (!Locale.getDefault().equals(Locale.US)) {
            this.formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        // Only on Java 9 and later is a third format appended, and it is tried last before the ISO
        // fallback.
        if (JavaVersionInfo.majorVersion >= 9) {
            this.formats.add(DateFormats.usDateTimeFormat(dateStyle, timeStyle));
        }
    }
}
