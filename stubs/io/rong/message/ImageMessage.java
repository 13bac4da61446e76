// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the image
// message body. The app uploads the image itself and reports the address through the media
// uploader, which sets remoteUri. Wire body: {"imageUri": remote address, "localPath": local uri,
// "full": original size, + base info}.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri localPath;
    private Uri remoteUri;
    private boolean full;

    private ImageMessage() {
    }

    /** Decodes a wire body; a malformed body leaves the addresses null. */
    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            remoteUri = parse(json.optString("imageUri"));
            localPath = parse(json.optString("localPath"));
            full = json.optBoolean("full");
            parseBaseJsonObject(json);
        } catch (JSONException | NullPointerException e) {
            remoteUri = null;
        }
    }

    /** thumbUri is not kept: nothing here draws a thumbnail apart from the image itself. */
    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.localUri = localUri;
        return message;
    }

    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    /** The media-body name of the same server address as getRemoteUri. */
    public Uri getMediaUrl() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            if (remoteUri != null) {
                json.put("imageUri", remoteUri.toString());
            }
            Uri local = localPath != null ? localPath : localUri;
            if (local != null) {
                json.put("localPath", local.toString());
            }
            json.put("full", full);
        } catch (JSONException ignored) {
            // put with String keys and plain values cannot fail.
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToBaseInfoParcel(dest);
        dest.writeString(localUri == null ? null : localUri.toString());
        dest.writeString(localPath == null ? null : localPath.toString());
        dest.writeString(remoteUri == null ? null : remoteUri.toString());
        dest.writeInt(full ? 1 : 0);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage message = new ImageMessage();
            message.readFromBaseInfoParcel(in);
            message.localUri = parse(in.readString());
            message.localPath = parse(in.readString());
            message.remoteUri = parse(in.readString());
            message.full = in.readInt() != 0;
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    private static Uri parse(String text) {
        return text == null || text.isEmpty() ? null : Uri.parse(text);
    }
}
