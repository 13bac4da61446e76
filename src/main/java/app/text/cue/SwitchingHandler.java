/*
 * A single class implements several single-method interfaces and picks its behavior from the kind
 * code given at construction, so one type serves as many small callbacks. Each interface method
 * switches on kind. The extractor factory builds one-element extractor arrays; apply does field
 * lookups and converts caption cues to and from Bundles. accept shuts down an executor or
 * null-checks a session payload, and notifyListener forwards transition events.
 * getExtractorConstructor loads optional FLAC or MIDI extractors by reflection. Kinds that a
 * method does not list fall to its default branch.
 */
package app.text.cue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;


import audio.AudioExtractor;

import captions.CaptionCue;
import captions.EmphasisSpan;
import captions.RubyTextSpan;
import captions.SpanBundles;
import captions.UprightTextSpan;
import captions.VoiceNameSpan;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.u_2;

import container.ContainerFileExtractor;

import extractors.ContainerExtractor;
import extractors.ExtractorFactory;

import fragments.FragmentEntry;
import fragments.FragmentExtractor;

import functional.Callback;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import media.MediaFileExtractor;

import kotlin.jvm.internal.Intrinsics;

import session.SessionEntry;
import session.SessionPlayer;

import shapes.AbsoluteCorner;
import shapes.ClampedCorner;
import shapes.CornerMeasure;
import shapes.CornerTransform;

import streams.StreamExtractor;

import subtitles.ParserFactory;
import subtitles.TimedCues;

import transitions.ListenerNotification;
import transitions.TransitionCallback;
import transitions.TransitionHandle;

import androidx.media3.common.util.Assertions;
import utils.Operation;

public final class SwitchingHandler implements ListenerNotification, Callback, Operation, ExtractorFactory, CornerTransform {
    /**
     * Selects the branch in every switch below, and the same value means different things in
     * different methods. For example, 16 picks fragment extractors in createExtractors but falls
     * to apply12 in apply.
     */
    public final int kind;

    public SwitchingHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final ContainerExtractor[] createExtractors() {
        switch (kind) {
            case 16: return createExtractors16();
            case 17: return createExtractors17();
            case 25: return createExtractors25();
            case 28: return createExtractors28();
            default: return createExtractorsDefault();
        }
    }

    @Override
    public final void accept(Object value) {
        // Kind 10 only null-checks a session payload. Every other kind casts its value to
        // ExecutorService and shuts it down, so passing anything else throws ClassCastException.
        switch (kind) {
            case 10: accept10(value); break;
            default: accept5(value); break;
        }
    }

    @Override
    public final Object apply(Object input) {
        // The default is apply12, the cue's zIndex. If kind does not match the input type, the
        // cast in the chosen helper throws ClassCastException.
        switch (kind) {
            case 8: return apply8(input);
            case 9: return apply9(input);
            case 11: return apply11(input);
            case 13: return apply13(input);
            case 14: return apply14(input);
            case 15: return apply15(input);
            case 19: return apply19(input);
            case 20: return apply20(input);
            case 21: return apply21(input);
            default: return apply12(input);
        }
    }

    @Override
    public final CornerMeasure transform(CornerMeasure start) {
        // Ignores kind; every instance applies the same corner rule.
        return transformCornerSize(start);
    }

    @Override
    public final void notifyListener(TransitionCallback listener, TransitionHandle handle, boolean reverse) {
        // Kinds 3 to 5 pass the handle to the callback. Kind 6 pauses and every other kind
        // resumes, both with no arguments. The reverse flag is not consulted.
        switch (kind) {
            case 3: listener.onStart(handle); break;
            case 4: listener.onEnd(handle); break;
            case 5: listener.onCancel(handle); break;
            case 6: listener.onPause(); break;
            default: listener.onResume(); break;
        }
    }

    public final Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 23 looks up the FLAC extractor; every other kind looks up the MIDI one.
        switch (kind) {
            case 23: return getExtractorConstructor23();
            default: return getExtractorConstructor24();
        }
    }

    private static ContainerExtractor[] createExtractors16() {
        ContainerExtractor[] extractors = {new FragmentExtractor(ParserFactory.DEFAULT, 16)};
        return extractors;
    }

    private static ContainerExtractor[] createExtractors17() {
        ContainerExtractor[] extractors = {new StreamExtractor()};
        return extractors;
    }

    private static ContainerExtractor[] createExtractorsDefault() {
        ContainerExtractor[] extractors = {new ContainerFileExtractor()};
        return extractors;
    }

    private static ContainerExtractor[] createExtractors25() {
        ContainerExtractor[] extractors = {new AudioExtractor()};
        return extractors;
    }

    private static ContainerExtractor[] createExtractors28() {
        ContainerExtractor[] extractors = {new MediaFileExtractor()};
        return extractors;
    }

    /**
     * The getClass call only dereferences the payload, so a null payload throws
     * NullPointerException; nothing else happens.
     */
    private static void accept10(Object it) {
        ((SessionEntry) it).payload.getClass();
    }

    private static void accept5(Object it) {
        ((ExecutorService) it).shutdown();
    }

    private static Object apply11(Object obj) {
        return ((androidx.media3.common.t0_2) obj).c;
    }

    private static Object apply12(Object obj) {
        return ((CaptionCue) obj).zIndex;
    }

    private static Object apply13(Object obj) {
        return Long.valueOf(((TimedCues) obj).timeUs);
    }

    private static Object apply14(Object obj) {
        return ((TimedCues) obj).cues;
    }

    private static Object apply15(Object obj) {
        // Returns its input unchanged, failing with ClassCastException if it is not a
        // FragmentEntry.
        return (FragmentEntry) obj;
    }

    /**
     * Rebuilds a CaptionCue from a Bundle in the layout apply20 writes. It restores the text with
     * its typed spans, the two alignments, the bitmap and each layout field. Every field falls
     * back to a fixed value when its key is absent, so a Bundle from any source can still be read.
     */
    private static Object apply19(Object obj) {
        Bundle bundle = (Bundle) obj;
        CharSequence text = bundle.getCharSequence(CaptionCue.KEY_TEXT);
        if (text != null) {
            ArrayList<Bundle> spanBundles = bundle.getParcelableArrayList(CaptionCue.KEY_SPANS);
            if (spanBundles != null) {
                SpannableString spannable = SpannableString.valueOf(text);
                text = spannable;
                // Each span bundle carries start, end, flags, a numeric type and optional params.
                // Types 1 ruby, 2 emphasis, 3 upright and 4 voice name match the codes apply20
                // writes. Any other type, including the -1 default for a missing type, is skipped
                // silently.
                for (Bundle spanBundle : spanBundles) {
                    int start = spanBundle.getInt(SpanBundles.KEY_START);
                    int end = spanBundle.getInt(SpanBundles.KEY_END);
                    int flags = spanBundle.getInt(SpanBundles.KEY_FLAGS);
                    int type = spanBundle.getInt(SpanBundles.KEY_TYPE, -1);
                    Bundle params = spanBundle.getBundle(SpanBundles.KEY_PARAMS);
                    if (type == 1) {
                        // getClass throws NullPointerException if a span type that needs
                        // parameters arrived without a params bundle.
                        params.getClass();
                        spannable.setSpan(new RubyTextSpan(Objects.requireNonNull(params.getString(RubyTextSpan.KEY_TEXT)), params.getInt(RubyTextSpan.KEY_POSITION)), start, end, flags);
                    } else if (type == 2) {
                        params.getClass();
                        spannable.setSpan(new EmphasisSpan(params.getInt(EmphasisSpan.KEY_MARK_SHAPE), params.getInt(EmphasisSpan.KEY_MARK_FILL), params.getInt(EmphasisSpan.KEY_POSITION)), start, end, flags);
                    } else if (type == 3) {
                        spannable.setSpan(new UprightTextSpan(), start, end, flags);
                    } else if (type == 4) {
                        params.getClass();
                        spannable.setSpan(new VoiceNameSpan(Objects.requireNonNull(params.getString(VoiceNameSpan.KEY_NAME))), start, end, flags);
                    }
                }
            }
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(CaptionCue.KEY_TEXT_ALIGNMENT);
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(CaptionCue.KEY_MULTI_ROW_ALIGNMENT);
        // a cue with a bitmap is restored without its text
        Bitmap bitmap = (Bitmap) bundle.getParcelable(CaptionCue.KEY_BITMAP);
        // A Bitmap parcelable takes precedence over compressed bytes. Bytes are decoded with
        // BitmapFactory, and when both are absent the text is kept. If decoding returns null, the
        // cue ends up with neither text nor bitmap.
        if (bitmap == null) {
            byte[] byteArray = bundle.getByteArray(CaptionCue.KEY_BITMAP_BYTES);
            if (byteArray == null) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                text = null;
            }
        } else {
            text = null;
        }
        String lineKey = CaptionCue.KEY_LINE;
        float line;
        int lineType;
        // line and lineType are read only as a pair. If either key is missing, both fall back to
        // -Float.MAX_VALUE and Integer.MIN_VALUE, the same fallbacks used for the other optional
        // numeric fields below.
        if (bundle.containsKey(lineKey)) {
            String lineTypeKey = CaptionCue.KEY_LINE_TYPE;
            if (bundle.containsKey(lineTypeKey)) {
                line = bundle.getFloat(lineKey);
                lineType = bundle.getInt(lineTypeKey);
            } else {
                line = -3.4028235E38f;
                lineType = Integer.MIN_VALUE;
            }
        } else {
            line = -3.4028235E38f;
            lineType = Integer.MIN_VALUE;
        }
        String lineAnchorKey = CaptionCue.KEY_LINE_ANCHOR;
        int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
        String positionKey = CaptionCue.KEY_POSITION;
        float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38f;
        String positionAnchorKey = CaptionCue.KEY_POSITION_ANCHOR;
        int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
        String textSizeKey = CaptionCue.KEY_TEXT_SIZE;
        float textSize;
        int textSizeType;
        // Text size follows the same pairing rule as line: a size without its type is discarded.
        if (bundle.containsKey(textSizeKey)) {
            String textSizeTypeKey = CaptionCue.KEY_TEXT_SIZE_TYPE;
            if (bundle.containsKey(textSizeTypeKey)) {
                textSize = bundle.getFloat(textSizeKey);
                textSizeType = bundle.getInt(textSizeTypeKey);
            } else {
                textSize = -3.4028235E38f;
                textSizeType = Integer.MIN_VALUE;
            }
        } else {
            textSize = -3.4028235E38f;
            textSizeType = Integer.MIN_VALUE;
        }
        String sizeKey = CaptionCue.KEY_SIZE;
        float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38f;
        String bitmapHeightKey = CaptionCue.KEY_BITMAP_HEIGHT;
        float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38f;
        String windowColorKey = CaptionCue.KEY_WINDOW_COLOR;
        int windowColor;
        boolean hasWindowColor;
        if (bundle.containsKey(windowColorKey)) {
            windowColor = bundle.getInt(windowColorKey);
            hasWindowColor = true;
        } else {
            // opaque black
            windowColor = 0xFF000000;
            hasWindowColor = false;
        }
        // Set only when the flag is true and a color was present. A flag without a color therefore
        // yields false with the fallback color.
        boolean windowColorSet = bundle.getBoolean(CaptionCue.KEY_WINDOW_COLOR_SET, false) ? hasWindowColor : false;
        String verticalTypeKey = CaptionCue.KEY_VERTICAL_TYPE;
        int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
        String shearDegreesKey = CaptionCue.KEY_SHEAR_DEGREES;
        // Shear and z-index default to 0 rather than to the minimum-value fallbacks.
        float shearDegrees = bundle.containsKey(shearDegreesKey) ? bundle.getFloat(shearDegreesKey) : 0.0f;
        String zIndexKey = CaptionCue.KEY_Z_INDEX;
        int zIndex = bundle.containsKey(zIndexKey) ? bundle.getInt(zIndexKey) : 0;
        // The constructor takes textSizeType before textSize and windowColorSet before
        // windowColor, so swapping these arguments would compile silently for the int and float
        // pairs only if the types matched.
        return new CaptionCue(text, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex);
    }

    /**
     * Flattens a CaptionCue into a Bundle that apply19 reads back. Only the four known span
     * classes go into the span list, each as a bundle tagged with type codes 1 to 4. Spans of
     * other classes are not listed.
     */
    private static Object apply20(Object obj) {
        CaptionCue cue = (CaptionCue) obj;
        Bitmap bitmap = cue.bitmap;
        Bundle bundle = new Bundle();
        CharSequence charSequence = cue.text;
        if (charSequence != null) {
            bundle.putCharSequence(CaptionCue.KEY_TEXT, charSequence);
            // Only Spanned text is scanned. An empty span list is not stored, so apply19 then
            // skips span restoration and keeps the plain text.
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : spanned.getSpans(0, spanned.length(), RubyTextSpan.class)) {
                    RubyTextSpan parcelableSpan = (RubyTextSpan) obj2;
                    parcelableSpan.getClass();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(RubyTextSpan.KEY_TEXT, parcelableSpan.text);
                    bundle2.putInt(RubyTextSpan.KEY_POSITION, parcelableSpan.position);
                    arrayList.add(SpanBundles.bundle(spanned, parcelableSpan, 1, bundle2));
                }
                for (Object obj3 : spanned.getSpans(0, spanned.length(), EmphasisSpan.class)) {
                    EmphasisSpan parcelableSpan2 = (EmphasisSpan) obj3;
                    parcelableSpan2.getClass();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt(EmphasisSpan.KEY_MARK_SHAPE, parcelableSpan2.markShape);
                    bundle3.putInt(EmphasisSpan.KEY_MARK_FILL, parcelableSpan2.markFill);
                    bundle3.putInt(EmphasisSpan.KEY_POSITION, parcelableSpan2.position);
                    arrayList.add(SpanBundles.bundle(spanned, parcelableSpan2, 2, bundle3));
                }
                for (Object obj4 : spanned.getSpans(0, spanned.length(), UprightTextSpan.class)) {
                    arrayList.add(SpanBundles.bundle(spanned, (UprightTextSpan) obj4, 3, null));
                }
                for (Object obj5 : spanned.getSpans(0, spanned.length(), VoiceNameSpan.class)) {
                    VoiceNameSpan parcelableSpan3 = (VoiceNameSpan) obj5;
                    parcelableSpan3.getClass();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString(VoiceNameSpan.KEY_NAME, parcelableSpan3.name);
                    arrayList.add(SpanBundles.bundle(spanned, parcelableSpan3, 4, bundle4));
                }
                if (!arrayList.isEmpty()) {
                    bundle.putParcelableArrayList(CaptionCue.KEY_SPANS, arrayList);
                }
            }
        }
        bundle.putSerializable(CaptionCue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
        bundle.putSerializable(CaptionCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
        // Every layout field is written unconditionally. On reading, each containsKey check
        // succeeds and values round-trip exactly, including the fallback values.
        bundle.putFloat(CaptionCue.KEY_LINE, cue.line);
        bundle.putInt(CaptionCue.KEY_LINE_TYPE, cue.lineType);
        bundle.putInt(CaptionCue.KEY_LINE_ANCHOR, cue.lineAnchor);
        bundle.putFloat(CaptionCue.KEY_POSITION, cue.position);
        bundle.putInt(CaptionCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
        bundle.putInt(CaptionCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
        bundle.putFloat(CaptionCue.KEY_TEXT_SIZE, cue.textSize);
        bundle.putFloat(CaptionCue.KEY_SIZE, cue.size);
        bundle.putFloat(CaptionCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
        bundle.putBoolean(CaptionCue.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
        bundle.putInt(CaptionCue.KEY_WINDOW_COLOR, cue.windowColor);
        bundle.putInt(CaptionCue.KEY_VERTICAL_TYPE, cue.verticalType);
        bundle.putFloat(CaptionCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
        bundle.putInt(CaptionCue.KEY_Z_INDEX, cue.zIndex);
        // The bitmap is stored as PNG bytes, whose lossless encoding ignores the quality of 0.
        // checkState throws if compression fails, so no partial image is written.
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Assertions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
            bundle.putByteArray(CaptionCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
        }
        return bundle;
    }


    private static Object apply21(Object obj) {
        // Any other time, including negative values, passes through unchanged.
        long j = ((TimedCues) obj).timeUs;
        // -9223372036854775807 marks an unset time
        return Long.valueOf(j == -9223372036854775807L ? 0L : j);
    }

    private static Object apply8(Object obj) {
        ContainerExtractor extractor = (ContainerExtractor) obj;
        // Returns the extractor's simple class name; a StreamExtractor, for example, yields
        // "StreamExtractor". The first getClass serves only as a null check.
        extractor.getClass();
        return (extractor.getClass().getSimpleName());
    }

    private static Object apply9(Object obj) {
        SessionPlayer sessionPlayer = (SessionPlayer) obj;
        // Passes a new handler with kind 11, whose apply routes to apply11, together with the
        // items of the session's current state.
        return (ImmutableList.m(u_2.b(sessionPlayer.getState().items, new SwitchingHandler(11))));
    }

    /**
     * Only an AbsoluteCorner is replaced, by a ClampedCorner of the same size; any other measure
     * is returned unchanged.
     */
    private static CornerMeasure transformCornerSize(CornerMeasure start) {
        int value = MaskableFrameLayout.f;
        if (start instanceof AbsoluteCorner) {
            AbsoluteCorner corner = (AbsoluteCorner) start;
            return (new ClampedCorner(corner.size));
        }
        return start;
    }

    private static Constructor getExtractorConstructor23()
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Calls the static isAvailable method through reflection. Only Boolean.TRUE counts, so a
        // null or false result makes the method return null instead of a constructor. A missing
        // library class throws ClassNotFoundException to the caller.
        boolean isAvailable =
                Boolean.TRUE.equals(
                        Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                                .getMethod("isAvailable")
                                .invoke(null));
        if (!isAvailable) {
            return null;
        }
        // This constructor takes one int argument, unlike the no-argument MIDI one below, so
        // callers must invoke it with an int. asSubclass throws ClassCastException if the loaded
        // class is not a ContainerExtractor.
        return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(ContainerExtractor.class)
                .getConstructor(int.class);
    }

    /**
     * Throws ClassNotFoundException when the MIDI class cannot be loaded. Unlike the FLAC path,
     * there is no availability check and null is never returned.
     */
    private static Constructor getExtractorConstructor24() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(ContainerExtractor.class)
                .getConstructor();
    }

}
