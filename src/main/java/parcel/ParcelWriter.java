/*
 * Lays out fields in a Parcel as records, each headed by two ints: the record's total size and its
 * field id. startField reserves a header and back-fills the previous record's size once the next
 * record starts. skipToField hops from header to header between start and end using those sizes.
 * createSubWriter opens a nested writer over the same parcel with a deeper indent.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.f;

public final class ParcelWriter extends AbstractParcelWriter {
    public final int end;
    public final Parcel parcel;
    public final String indent;
    public final int start;
    public final SparseIntArray fieldOffsets;
    /**
     * Offset of the next header skipToField will read; it starts at start and advances by each
     * record's size.
     */
    public int position;
    /**
     * Id of the record being written, or -1 before the first startField, which tells startField
     * there is no earlier header to patch.
     */
    public int currentField;
    /**
     * Id from the last header skipToField read, or -1 until one is read.
     */
    public int nextField;

    public ParcelWriter(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new f(0),
                new f(0),
                new f(0));
    }

    public ParcelWriter(
            Parcel parcel,
            int start,
            int end,
            String indent,
            f fieldMap,
            f closedFields,
            f pendingFields) {
        super(fieldMap, closedFields, pendingFields);
        this.fieldOffsets = new SparseIntArray();
        this.currentField = -1;
        this.nextField = -1;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.indent = indent;
    }

    @Override
    public final ParcelWriter createSubWriter() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int position = this.position;
        // A writer that has not read any header yet bounds the child by its own end; otherwise the
        // child ends at the offset of the next unread header.
        if (position == this.start) {
            position = this.end;
        }
        return new ParcelWriter(
                parcel,
                dataPosition,
                position,
                this.indent + "  ",
                this.fieldMap,
                this.closedFields,
                this.pendingFields);
    }

    // Walks the field headers (size, id) until the requested field is reached
    @Override
    public final boolean skipToField(int field) {
        while (this.position < this.end) {
            int k = this.nextField;
            if (k == field) {
                return true;
            }
            // Gives up once the current id, compared as decimal text, sorts after the requested
            // one: with nextField 5 and field 3, "5" > "3" returns false. The initial -1 sorts
            // before any digit, so a first header is read whenever position is below end.
            if (String.valueOf(k).compareTo(String.valueOf(field)) > 0) {
                return false;
            }
            int position = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            int readInt = parcel.readInt();
            this.nextField = parcel.readInt();
            // The stored size includes the 8-byte header, so adding it lands on the next header.
            this.position += readInt;
        }
        return this.nextField == field;
    }

    // Writes the size of the previous field into its header before starting the new one
    @Override
    public final void startField(int field) {
        int prevField = this.currentField;
        SparseIntArray offsets = this.fieldOffsets;
        Parcel parcel = this.parcel;
        if (prevField >= 0) {
            int tmpDataPos = offsets.get(prevField);
            int workingDataPos = parcel.dataPosition();
            parcel.setDataPosition(tmpDataPos);
            // If the previous header sits at offset 100 and writing has reached 140, 40 is stored
            // there; that size includes the header itself.
            parcel.writeInt(workingDataPos - tmpDataPos);
            parcel.setDataPosition(workingDataPos);
        }
        this.currentField = field;
        offsets.put(field, parcel.dataPosition());
        // The 0 placeholder holds the size until the next startField patches it.
        parcel.writeInt(0);
        parcel.writeInt(field);
    }
}
