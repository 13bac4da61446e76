/*
 * Holds one network-traffic statistics record as a protobuf-style message with thirteen optional
 * fields, each paired with a has flag. mergeFrom reads tagged values until the stream ends and
 * sets each field with its flag. writeFields emits only the fields whose flag is set, in
 * field-number order. computeSerializedSize sums the same fields and stores the total in
 * cachedSize, which getCachedSize reuses.
 */
package app.holder;

import androidx.recyclerview.widget.s_2;

import java.io.IOException;

public final class NetworkStatsMessage extends ProtoMessage {

	public ByteData firstSample;

	public boolean hasSecondSample;

	public ByteData secondSample;

	public boolean hasTimestamp;

	public int timestamp;

	/**
	 * Minus one means no size has been computed yet; setting a field afterwards does not reset it.
	 */
	public int cachedSize = -1;

	public boolean hasPackageName;

	public int packageName;

	public boolean hasField2;

	public String field2;

	public boolean hasField3;

	public String field3;

	public boolean hasImsi;

	public String imsi;

	public boolean hasField5;

	public int field5;

	public boolean hasName;

	public String name;

	public boolean hasField7;

	public String field7;

	public boolean hasUrl;

	public String url;

	public boolean hasMessage;

	public NetworkStateProto message;

	public boolean hasRcv;

	public int rcv;

	public boolean hasFirstSample;

	public NetworkStatsMessage() {
	}

	@Override
	public final int getCachedSize() {
		if (cachedSize < 0) {
			computeSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public final ProtoMessage mergeFrom(final CodedInputReader in) {
		// Each tag is the field number times eight plus the wire type: 8 is field 1 as a varint,
		// 90 is field 11 (11*8+2) as length-delimited bytes, and 104 is field 13 as a varint.
		do {
			int tag = in.readTag();
			switch (tag) {
				// A zero tag leaves the switch and reaches the break below, which ends the read.
				case 0:
					break;
				case 8: {
					int v = in.readInt32();
					hasPackageName = true;
					packageName = v;
					continue;
				}
				case 18: {
					String v = in.readString();
					hasField2 = true;
					field2 = v;
					continue;
				}
				case 26: {
					String v = in.readString();
					hasField3 = true;
					field3 = v;
					continue;
				}
				case 34: {
					String v = in.readString();
					hasImsi = true;
					imsi = v;
					continue;
				}
				case 40: {
					int v = in.readInt32();
					hasField5 = true;
					field5 = v;
					continue;
				}
				case 50: {
					String v = in.readString();
					hasName = true;
					name = v;
					continue;
				}
				case 58: {
					String v = in.readString();
					hasField7 = true;
					field7 = v;
					continue;
				}
				case 66: {
					String v = in.readString();
					hasUrl = true;
					url = v;
					continue;
				}
				case 74: {
					NetworkStateProto v = new NetworkStateProto();
					// A fresh nested message is filled each time, so a repeated field 9 replaces
					// the earlier value rather than merging into it.
					in.readMessage(v);
					hasMessage = true;
					message = v;
					continue;
				}
				case 80: {
					int v = in.readInt32();
					hasRcv = true;
					rcv = v;
					continue;
				}
				case 90: {
					ByteData v = in.readBytes();
					hasFirstSample = true;
					firstSample = v;
					continue;
				}
				case 98: {
					ByteData v = in.readBytes();
					hasSecondSample = true;
					secondSample = v;
					continue;
				}
				case 104: {
					int v = in.readInt32();
					hasTimestamp = true;
					timestamp = v;
					continue;
				}
				default: {
					// Unknown tags are skipped and reading goes on; if skipping fails, the loop
					// stops and the fields read so far are kept.
					if (in.skipField(tag)) {
						continue;
					}
				}
			}
			break;
		} while (true);
		return this;
	}

	@Override
	public final void writeFields(final s_2 output) throws IOException {
		if (hasPackageName) {
			output.o(1, 0);
			output.B(packageName);
		}
		if (hasField2) {
			output.h(2, field2);
		}
		if (hasField3) {
			output.h(3, field3);
		}
		if (hasImsi) {
			output.h(4, imsi);
		}
		if (hasField5) {
			output.e(5, field5);
		}
		if (hasName) {
			output.h(6, name);
		}
		if (hasField7) {
			output.h(7, field7);
		}
		if (hasUrl) {
			output.h(8, url);
		}
		if (hasMessage) {
			output.g(9, message);
		}
		if (hasRcv) {
			output.e(10, rcv);
		}
		if (hasFirstSample) {
			output.f(11, firstSample);
		}
		if (hasSecondSample) {
			output.f(12, secondSample);
		}
		if (hasTimestamp) {
			output.e(13, timestamp);
		}
	}

	@Override
	public final int computeSerializedSize() {
		int i = 0;
		if (hasPackageName) {
			// This term assigns rather than adds, since i is still zero at this point.
			i = s_2.k(1) + s_2.A(packageName);
		}
		if (hasField2) {
			i += s_2.d(2, field2);
		}
		if (hasField3) {
			i += s_2.d(3, field3);
		}
		if (hasImsi) {
			i += s_2.d(4, imsi);
		}
		if (hasField5) {
			i += s_2.a(5, field5);
		}
		if (hasName) {
			i += s_2.d(6, name);
		}
		if (hasField7) {
			i += s_2.d(7, field7);
		}
		if (hasUrl) {
			i += s_2.d(8, url);
		}
		if (hasMessage) {
			i += s_2.c(9, message);
		}
		if (hasRcv) {
			i += s_2.a(10, rcv);
		}
		if (hasFirstSample) {
			i += s_2.b(11, firstSample);
		}
		if (hasSecondSample) {
			i += s_2.b(12, secondSample);
		}
		if (hasTimestamp) {
			i += s_2.a(13, timestamp);
		}
		// The total is stored so getCachedSize can return it without recomputing.
		cachedSize = i;
		return i;
	}
}
