/*
 * Defines message classes that read and write the protocol buffer wire format through the nano
 * runtime. d holds a list of e. Besides many optional scalar fields, e holds lists of b_2, g and
 * a_2; b_2 holds a list of c_2, and a_2 holds two f messages, each with two lists of unsigned
 * 64-bit values. Each mergeFrom loops over tags until readTag returns 0, and nested entries go
 * through readMessage into the nested class's own mergeFrom. Writing pairs computeSerializedSize
 * with writeTo, which must agree field for field, while clear, equals and hashCode cover the same
 * fields.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Classes declared inside an interface are implicitly public and static, so each message class
 * here can be created on its own, as new cv.e().
 */
public interface cv {
    /**
     * Message with one repeated field 1 whose entries are e messages; no other class here holds a
     * d, so it is the outermost class in the nesting shown.
     */
    final class d extends MessageNano {
        /**
         * Entries of field 1 in wire order. clear sets it to the shared empty array, and parsing
         * replaces it with a new, longer array; writeTo and computeSerializedSize both skip a null
         * array and null slots.
         */
        public e[] a;

        /**
         * Calling clear from the constructor gives a new instance the same state as a cleared one,
         * so a fresh d and a reused, cleared d parse alike.
         */
        public d() {
            clear();
        }

        /**
         * Resets to the empty state and returns this so calls can be chained, as in new
         * d().clear().mergeFrom(input).
         */
        public d clear() {
            a = e.createEmptyArray();
            // -1 marks the serialized size as not yet computed, so a size cached before clearing
            // is not reused for the now empty message.
            cachedSize = -1;
            return this;
        }

        /**
         * Adds what the input holds to the current contents instead of replacing them: entries of
         * field 1 are appended after those already present, so merging two inputs of two entries
         * each leaves a with four.
         */
        public d mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag packs field number and wire type as field * 8 + type, so 10 is field 1
                // with type 2, a length-prefixed nested message.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, or at the end of the length limit
                    // when this message is read as a nested one through readMessage.
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts the back-to-back entries that carry
                        // tag 10, starting with the one whose tag was just read, and rewinds the
                        // input so they can be read again. The count is at least 1, so the slot
                        // filled after the loop always exists.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Old entries keep their slots at the front and index is where the new
                        // ones start: with 2 entries already in a and a run of 3, merged has 5
                        // slots and index runs from 2.
                        int index = this.a == null ? 0 : this.a.length;
                        // A new array is always allocated. This means the shared empty array
                        // returned by e.createEmptyArray() is never written to.
                        e[] merged = new e[count + index];
                        if (index != 0) {
                            System.arraycopy(this.a, 0, merged, 0, index);
                        }
                        // Every element but the last is followed by input.readTag(), which moves to the
                        // next tag of the run. The last element is read after the loop without
                        // that call, because the outer loop reads the tag after the run.
                        for (; index < merged.length - 1; index++) {
                            // A fresh e for each entry, because readMessage merges into the object
                            // it is given and reusing one would mix two entries together.
                            merged[index] = new e();
                            input.readMessage(merged[index]);
                            input.readTag();
                        }
                        merged[index] = new e();
                        input.readMessage(merged[index]);
                        // Assigned only after the whole run is read, so if readMessage throws, a
                        // still points to the old array.
                        this.a = merged;
                        break;
                    }
                    default:
                        // When parseUnknownField returns false, parsing stops and returns this with whatever
                        // has been read so far. Otherwise the loop goes on to the next tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Writes each non-null entry of a as its own length-prefixed field 1 in array order, so
         * mergeFrom reads them back in the same order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped, so an array with null slots writes fewer entries than its
            // length. computeSerializedSize() skips the same ones.
            if (a != null && a.length > 0) {
                for (int index = 0; index < a.length; index++) {
                    e element = a[index];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Fields skipped by parseUnknownField are not stored anywhere in this class, so no
            // unknown field read earlier is written back here.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class count, matching the super.writeTo call at the end of
            // writeTo.
            int size = super.computeSerializedSize();
            // Must count exactly what writeTo writes, with the same null checks and field number.
            if (a != null && a.length > 0) {
                for (int index = 0; index < a.length; index++) {
                    e element = a[index];
                    if (element != null) {
                        // computeMessageSize covers the tag, the length prefix and the entry
                        // itself, so an entry of 5 bytes adds 1 + 1 + 5 = 7.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            // The same object is equal without any field being compared.
            if (obj == this) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here, as does any object
            // of another class.
            if (!(obj instanceof d)) {
                return false;
            }
            d other = (d) obj;
            // Only the list is compared, so two d messages are equal exactly when
            // InternalNano.equals finds their arrays equal.
            return InternalNano.equals(a, other.a);
        }

        @Override
        public int hashCode() {
            // Starts from the class name's hash plus 527 and folds in the list with the factor 31,
            // the same scheme as the other classes here; a is the only field compared and the only
            // one hashed, so equal messages get equal hashes.
            return (getClass().getName().hashCode() + 527) * 31 + InternalNano.hashCode(a);
        }
    }

    /**
     * Message with 33 fields: three repeated message lists (b, c and A) and 30 optional scalar or
     * string fields, each held as a boxed value or String so that null can mean not set.
     */
    final class e extends MessageNano {
        /**
         * Zero-length array handed out by createEmptyArray; being volatile, a thread that sees it
         * non-null also sees the finished array.
         */
        private static volatile e[] I;
        /**
         * Field 29, repeated a_2 messages, tag 234 (29 * 8 + 2); mergeFrom appends to it like b
         * and c.
         */
        public a_2[] A;
        /**
         * Field 30, string, tag 242.
         */
        public String B;
        /**
         * Field 31, int32, tag 248.
         */
        public Integer C;
        /**
         * Field 32, int32, tag 256.
         */
        public Integer D;
        /**
         * Field 33, int32, tag 264.
         */
        public Integer E;
        /**
         * Field 34, string, tag 274.
         */
        public String F;
        /**
         * Field 35, int64, tag 280; it is the last field that writeTo writes and
         * computeSerializedSize counts.
         */
        public Long G;
        /**
         * Field 1, int32, tag 8; null means not set, and then nothing is written for it.
         */
        public Integer a;
        /**
         * Field 2, repeated b_2 messages, tag 18.
         */
        public b_2[] b;
        /**
         * Field 3, repeated g messages, tag 26.
         */
        public g[] c;
        /**
         * Field 4, int64, tag 32.
         */
        public Long d;
        /**
         * Field 5, int64, tag 40. Inside this class the simple name e in an expression means this
         * field, while new e() and e[] name the class.
         */
        public Long e;
        /**
         * Field 6, int64, tag 48.
         */
        public Long f;
        /**
         * Field 26, int64, tag 208, and not field 7, which belongs to h.
         */
        public Long g_3;
        /**
         * Field 7, int64, tag 56.
         */
        public Long h;
        /**
         * Field 8, string, tag 66.
         */
        public String i;
        /**
         * Field 9, string, tag 74.
         */
        public String j;
        /**
         * Field 10, string, tag 82.
         */
        public String k;
        /**
         * Field 11, string, tag 90.
         */
        public String l;
        /**
         * Field 12, int32, tag 96.
         */
        public Integer m;
        /**
         * Field 13, string, tag 106.
         */
        public String n;
        /**
         * Field 14, string, tag 114.
         */
        public String o;
        /**
         * Field 16, string, tag 130; from this field on every tag is 128 or more and takes two
         * varint bytes instead of one.
         */
        public String p;
        /**
         * Field 17, int64, tag 136.
         */
        public Long q;
        /**
         * Field 18, int64, tag 144.
         */
        public Long r;
        /**
         * Field 19, string, tag 154.
         */
        public String s;
        /**
         * Field 20, bool, tag 160.
         */
        public Boolean t;
        /**
         * Field 21, string, tag 170.
         */
        public String u;
        /**
         * Field 22, int64, tag 176.
         */
        public Long v;
        /**
         * Field 23, int32, tag 184.
         */
        public Integer w;
        /**
         * Field 24, string, tag 194.
         */
        public String x;
        /**
         * Field 25, string, tag 202.
         */
        public String y;
        /**
         * Field 28, bool, tag 224.
         */
        public Boolean z;

        /**
         * As in d, the constructor leaves the same state as clear, with empty lists and every
         * scalar null.
         */
        public e() {
            clear();
        }

        // Shared empty array, created lazily.
        public static e[] createEmptyArray() {
            // The volatile field and the second check under the lock make racing threads end up
            // with one empty array. All these classes lock on the same LAZY_INIT_LOCK object. The
            // array has no slots, so sharing it lets no instance change another's contents.
            if (I == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (I == null) {
                        I = new e[0];
                    }
                }
            }
            return I;
        }

        /**
         * Reads until tag 0 or until parseUnknownField stops it. A scalar or string seen twice
         * keeps its last value, while the three lists append, so merging two inputs joins their
         * lists and lets the second input's set scalars win.
         */
        public e mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // readInt32 returns an int that autoboxes into the Integer field, so a
                        // value of 0 read here is still set and is kept apart from null.
                        this.a = input.readInt32();
                        break;
                    case 18: {
                        // Same run handling as in d.mergeFrom: count the back-to-back tag 18
                        // entries, append them after the existing ones, and leave the tag after
                        // the last entry to the outer loop.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int index = this.b == null ? 0 : this.b.length;
                        b_2[] merged = new b_2[count + index];
                        if (index != 0) {
                            System.arraycopy(this.b, 0, merged, 0, index);
                        }
                        for (; index < merged.length - 1; index++) {
                            merged[index] = new b_2();
                            input.readMessage(merged[index]);
                            input.readTag();
                        }
                        merged[index] = new b_2();
                        input.readMessage(merged[index]);
                        this.b = merged;
                        break;
                    }
                    case 26: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int index = c == null ? 0 : c.length;
                        g[] merged = new g[count + index];
                        if (index != 0) {
                            System.arraycopy(c, 0, merged, 0, index);
                        }
                        for (; index < merged.length - 1; index++) {
                            merged[index] = new g();
                            input.readMessage(merged[index]);
                            input.readTag();
                        }
                        merged[index] = new g();
                        input.readMessage(merged[index]);
                        c = merged;
                        break;
                    }
                    case 32:
                        d = input.readInt64();
                        break;
                    case 40:
                        e = input.readInt64();
                        break;
                    case 48:
                        f = input.readInt64();
                        break;
                    case 56:
                        // Tag 56 is field 7 and goes into h; g_3 holds field 26 and is read at tag
                        // 208.
                        h = input.readInt64();
                        break;
                    case 66:
                        // String fields are length-prefixed (wire type 2), and readString decodes
                        // their bytes as UTF-8.
                        this.i = input.readString();
                        break;
                    case 74:
                        j = input.readString();
                        break;
                    case 82:
                        k = input.readString();
                        break;
                    case 90:
                        l = input.readString();
                        break;
                    case 96:
                        m = input.readInt32();
                        break;
                    case 106:
                        n = input.readString();
                        break;
                    case 114:
                        o = input.readString();
                        break;
                    // Tag 130 is field 16; no case handles field 15 (tags 120 to 125), so such
                    // entries go to default like any other unlisted tag.
                    case 130:
                        p = input.readString();
                        break;
                    case 136:
                        q = input.readInt64();
                        break;
                    case 144:
                        r = input.readInt64();
                        break;
                    case 154:
                        s = input.readString();
                        break;
                    case 160:
                        // readBool reads a varint and gives true for any nonzero value, so the
                        // field is set even when false is read.
                        t = input.readBool();
                        break;
                    case 170:
                        u = input.readString();
                        break;
                    case 176:
                        v = input.readInt64();
                        break;
                    case 184:
                        w = input.readInt32();
                        break;
                    case 194:
                        x = input.readString();
                        break;
                    case 202:
                        y = input.readString();
                        break;
                    case 208:
                        // Tag 208 is field 26, stored in g_3.
                        g_3 = input.readInt64();
                        break;
                    // Tag 224 is field 28; field 27 has no case here and goes to default.
                    case 224:
                        z = input.readBool();
                        break;
                    case 234: {
                        // Same run handling as for b and c, here for field 29 entries of type a_2.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                        int index = A == null ? 0 : A.length;
                        a_2[] merged = new a_2[count + index];
                        if (index != 0) {
                            System.arraycopy(A, 0, merged, 0, index);
                        }
                        for (; index < merged.length - 1; index++) {
                            merged[index] = new a_2();
                            input.readMessage(merged[index]);
                            input.readTag();
                        }
                        merged[index] = new a_2();
                        input.readMessage(merged[index]);
                        A = merged;
                        break;
                    }
                    case 242:
                        B = input.readString();
                        break;
                    case 248:
                        C = input.readInt32();
                        break;
                    case 256:
                        D = input.readInt32();
                        break;
                    case 264:
                        E = input.readInt32();
                        break;
                    case 274:
                        F = input.readString();
                        break;
                    case 280:
                        G = input.readInt64();
                        break;
                    // When parseUnknownField returns false, parsing stops and returns this with the
                    // fields read so far. Otherwise the entry is passed over and the loop continues.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Writes set fields in ascending field-number order (1 to 14, 16 to 26, 28 to 35), which
         * differs from the declaration order: h goes out as field 7 before i, and g_3 as field 26
         * after y.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (a != null) {
                // writeInt32 writes a negative value as a 10-byte varint, its sign-extended 64-bit
                // form, and computeInt32Size counts the same 10 bytes.
                output.writeInt32(1, a.intValue());
            }
            // Null elements inside b, c and A are skipped here and in computeSerializedSize(). Both
            // methods must agree, or the computed size will not match the written bytes.
            if (b != null && b.length > 0) {
                for (int index = 0; index < b.length; index++) {
                    b_2 element = b[index];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (c != null && c.length > 0) {
                for (int index = 0; index < c.length; index++) {
                    g element = c[index];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (d != null) {
                output.writeInt64(4, d.longValue());
            }
            if (e != null) {
                output.writeInt64(5, e.longValue());
            }
            if (f != null) {
                output.writeInt64(6, f.longValue());
            }
            if (h != null) {
                output.writeInt64(7, h.longValue());
            }
            if (this.i != null) {
                output.writeString(8, this.i);
            }
            if (j != null) {
                output.writeString(9, j);
            }
            if (k != null) {
                output.writeString(10, k);
            }
            if (l != null) {
                output.writeString(11, l);
            }
            if (m != null) {
                output.writeInt32(12, m.intValue());
            }
            if (n != null) {
                output.writeString(13, n);
            }
            if (o != null) {
                output.writeString(14, o);
            }
            if (p != null) {
                // Field 16 is the first whose tag, 130, needs two bytes on the wire.
                output.writeString(16, p);
            }
            if (q != null) {
                output.writeInt64(17, q.longValue());
            }
            if (r != null) {
                output.writeInt64(18, r.longValue());
            }
            if (s != null) {
                output.writeString(19, s);
            }
            if (t != null) {
                output.writeBool(20, t.booleanValue());
            }
            if (u != null) {
                output.writeString(21, u);
            }
            if (v != null) {
                output.writeInt64(22, v.longValue());
            }
            if (w != null) {
                output.writeInt32(23, w.intValue());
            }
            if (x != null) {
                output.writeString(24, x);
            }
            if (y != null) {
                output.writeString(25, y);
            }
            if (g_3 != null) {
                // g_3 goes out as field 26, between y (25) and z (28).
                output.writeInt64(26, g_3.longValue());
            }
            if (z != null) {
                output.writeBool(28, z.booleanValue());
            }
            if (A != null && A.length > 0) {
                for (int index = 0; index < A.length; index++) {
                    a_2 element = A[index];
                    if (element != null) {
                        output.writeMessage(29, element);
                    }
                }
            }
            if (B != null) {
                output.writeString(30, B);
            }
            if (C != null) {
                output.writeInt32(31, C.intValue());
            }
            if (D != null) {
                output.writeInt32(32, D.intValue());
            }
            if (E != null) {
                output.writeInt32(33, E.intValue());
            }
            if (F != null) {
                output.writeString(34, F);
            }
            if (G != null) {
                output.writeInt64(35, G.longValue());
            }
            // Unknown fields passed over while parsing are not kept in this class, so this call
            // writes none of them back.
            super.writeTo(output);
        }

        /**
         * Empties every field: the three lists become the shared zero-length arrays and each
         * scalar and string becomes null. After clear, writeTo writes nothing of its own and
         * computeSerializedSize returns only the base count.
         */
        public e clear() {
            a = null;
            // The shared empty arrays cost no allocation; mergeFrom always copies into a new
            // array, so none of them is ever filled.
            b = b_2.createEmptyArray();
            c = g.createEmptyArray();
            d = null;
            e = null;
            f = null;
            g_3 = null;
            h = null;
            i = null;
            j = null;
            k = null;
            l = null;
            m = null;
            n = null;
            o = null;
            p = null;
            q = null;
            r = null;
            s = null;
            t = null;
            u = null;
            v = null;
            w = null;
            x = null;
            y = null;
            z = null;
            A = a_2.createEmptyArray();
            B = null;
            C = null;
            D = null;
            E = null;
            F = null;
            G = null;
            // -1 drops any size cached before clearing, so the next size is computed anew.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the size of exactly what writeTo writes, using the same field numbers and null
            // checks. Change the two methods together.
            int size = super.computeSerializedSize();
            if (a != null) {
                // With only a = 5 set, this adds 1 tag byte and 1 value byte, 2, and the method
                // returns 2 plus the base count.
                size += CodedOutputByteBufferNano.computeInt32Size(1, a.intValue());
            }
            if (b != null && b.length > 0) {
                for (int index = 0; index < b.length; index++) {
                    b_2 element = b[index];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.c != null && this.c.length > 0) {
                for (int index = 0; index < this.c.length; index++) {
                    g element = this.c[index];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (d != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, d.longValue());
            }
            if (e != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, e.longValue());
            }
            if (f != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, f.longValue());
            }
            if (h != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, h.longValue());
            }
            if (this.i != null) {
                // computeStringSize counts tag, length prefix and the UTF-8 byte length, so a
                // 3-character ASCII string in field 8 adds 1 + 1 + 3 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(8, this.i);
            }
            if (j != null) {
                size += CodedOutputByteBufferNano.computeStringSize(9, j);
            }
            if (k != null) {
                size += CodedOutputByteBufferNano.computeStringSize(10, k);
            }
            if (l != null) {
                size += CodedOutputByteBufferNano.computeStringSize(11, l);
            }
            if (m != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, m.intValue());
            }
            if (n != null) {
                size += CodedOutputByteBufferNano.computeStringSize(13, n);
            }
            if (o != null) {
                size += CodedOutputByteBufferNano.computeStringSize(14, o);
            }
            if (p != null) {
                // Field 16 costs one more tag byte than fields 1 to 15: a 3-character ASCII string
                // here adds 2 + 1 + 3 = 6.
                size += CodedOutputByteBufferNano.computeStringSize(16, p);
            }
            if (q != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, q.longValue());
            }
            if (r != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, r.longValue());
            }
            if (s != null) {
                size += CodedOutputByteBufferNano.computeStringSize(19, s);
            }
            if (t != null) {
                // A bool always takes one value byte, so a set t adds 2 tag bytes + 1 = 3.
                size += CodedOutputByteBufferNano.computeBoolSize(20, t.booleanValue());
            }
            if (u != null) {
                size += CodedOutputByteBufferNano.computeStringSize(21, u);
            }
            if (v != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(22, v.longValue());
            }
            if (w != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, w.intValue());
            }
            if (x != null) {
                size += CodedOutputByteBufferNano.computeStringSize(24, x);
            }
            if (y != null) {
                size += CodedOutputByteBufferNano.computeStringSize(25, y);
            }
            if (g_3 != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(26, g_3.longValue());
            }
            if (z != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(28, z.booleanValue());
            }
            if (A != null && A.length > 0) {
                for (int index = 0; index < A.length; index++) {
                    a_2 element = A[index];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(29, element);
                    }
                }
            }
            if (B != null) {
                size += CodedOutputByteBufferNano.computeStringSize(30, B);
            }
            if (C != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(31, C.intValue());
            }
            if (D != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(32, D.intValue());
            }
            if (E != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(33, E.intValue());
            }
            if (F != null) {
                size += CodedOutputByteBufferNano.computeStringSize(34, F);
            }
            // G is counted last because writeTo writes it last; when G is null the running total
            // is returned unchanged.
            return G != null ? size + CodedOutputByteBufferNano.computeInt64Size(35, G.longValue()) : size;
        }

        /**
         * Returns false at the first field that differs, in declaration order with g_3 between f
         * and h; G, the last field, decides the result directly.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof e)) {
                return false;
            }
            e other = (e) obj;
            // A null field equals only a null field. Boxed values are compared with equals, and
            // the repeated fields go through InternalNano.equals. Every field compared here is also
            // folded into hashCode.
            if (a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!a.equals(other.a)) {
                return false;
            }
            // The b arrays go through InternalNano.equals, which in turn compares the elements
            // with each b_2's equals.
            if (!InternalNano.equals(b, other.b)) {
                return false;
            }
            if (!InternalNano.equals(c, other.c)) {
                return false;
            }
            if (d == null) {
                if (other.d != null) {
                    return false;
                }
            } else if (!d.equals(other.d)) {
                return false;
            }
            if (e == null) {
                if (other.e != null) {
                    return false;
                }
            } else if (!e.equals(other.e)) {
                return false;
            }
            if (f == null) {
                if (other.f != null) {
                    return false;
                }
            } else if (!f.equals(other.f)) {
                return false;
            }
            if (g_3 == null) {
                if (other.g_3 != null) {
                    return false;
                }
            } else if (!g_3.equals(other.g_3)) {
                return false;
            }
            if (h == null) {
                if (other.h != null) {
                    return false;
                }
            } else if (!h.equals(other.h)) {
                return false;
            }
            if (i == null) {
                if (other.i != null) {
                    return false;
                }
            } else if (!i.equals(other.i)) {
                return false;
            }
            if (j == null) {
                if (other.j != null) {
                    return false;
                }
            } else if (!j.equals(other.j)) {
                return false;
            }
            if (k == null) {
                if (other.k != null) {
                    return false;
                }
            } else if (!k.equals(other.k)) {
                return false;
            }
            if (l == null) {
                if (other.l != null) {
                    return false;
                }
            } else if (!l.equals(other.l)) {
                return false;
            }
            if (m == null) {
                if (other.m != null) {
                    return false;
                }
            } else if (!m.equals(other.m)) {
                return false;
            }
            if (n == null) {
                if (other.n != null) {
                    return false;
                }
            } else if (!n.equals(other.n)) {
                return false;
            }
            if (o == null) {
                if (other.o != null) {
                    return false;
                }
            } else if (!o.equals(other.o)) {
                return false;
            }
            if (p == null) {
                if (other.p != null) {
                    return false;
                }
            } else if (!p.equals(other.p)) {
                return false;
            }
            if (q == null) {
                if (other.q != null) {
                    return false;
                }
            } else if (!q.equals(other.q)) {
                return false;
            }
            if (r == null) {
                if (other.r != null) {
                    return false;
                }
            } else if (!r.equals(other.r)) {
                return false;
            }
            if (s == null) {
                if (other.s != null) {
                    return false;
                }
            } else if (!s.equals(other.s)) {
                return false;
            }
            // Boolean.equals compares the wrapped values, so two set false values are equal, while
            // false and null are not.
            if (t == null) {
                if (other.t != null) {
                    return false;
                }
            } else if (!t.equals(other.t)) {
                return false;
            }
            if (u == null) {
                if (other.u != null) {
                    return false;
                }
            } else if (!u.equals(other.u)) {
                return false;
            }
            if (v == null) {
                if (other.v != null) {
                    return false;
                }
            } else if (!v.equals(other.v)) {
                return false;
            }
            if (w == null) {
                if (other.w != null) {
                    return false;
                }
            } else if (!w.equals(other.w)) {
                return false;
            }
            if (x == null) {
                if (other.x != null) {
                    return false;
                }
            } else if (!x.equals(other.x)) {
                return false;
            }
            if (y == null) {
                if (other.y != null) {
                    return false;
                }
            } else if (!y.equals(other.y)) {
                return false;
            }
            if (z == null) {
                if (other.z != null) {
                    return false;
                }
            } else if (!z.equals(other.z)) {
                return false;
            }
            if (!InternalNano.equals(A, other.A)) {
                return false;
            }
            if (B == null) {
                if (other.B != null) {
                    return false;
                }
            } else if (!B.equals(other.B)) {
                return false;
            }
            if (C == null) {
                if (other.C != null) {
                    return false;
                }
            } else if (!C.equals(other.C)) {
                return false;
            }
            if (D == null) {
                if (other.D != null) {
                    return false;
                }
            } else if (!D.equals(other.D)) {
                return false;
            }
            if (E == null) {
                if (other.E != null) {
                    return false;
                }
            } else if (!E.equals(other.E)) {
                return false;
            }
            if (F == null) {
                if (other.F != null) {
                    return false;
                }
            } else if (!F.equals(other.F)) {
                return false;
            }
            if (G == null) {
                // With G null, the result rests only on other.G being null too.
                return other.G == null;
            }
            return G.equals(other.G);
        }

        /**
         * Folds fields in the same order that equals checks them, each null as 0, multiplying by
         * 31 before each addition; int overflow wraps as usual in Java arithmetic.
         */
        @Override
        public int hashCode() {
            // 527 is 17 * 31. Adding the class name's hash makes the start depend on the class, so
            // two classes whose fields hash alike can still give different results.
            int result = getClass().getName().hashCode() + 527;
            result = result * 31 + (a == null ? 0 : a.hashCode());
            result = result * 31 + InternalNano.hashCode(b);
            result = result * 31 + InternalNano.hashCode(c);
            result = result * 31 + (d == null ? 0 : d.hashCode());
            result = result * 31 + (e == null ? 0 : e.hashCode());
            result = result * 31 + (f == null ? 0 : f.hashCode());
            result = result * 31 + (g_3 == null ? 0 : g_3.hashCode());
            result = result * 31 + (h == null ? 0 : h.hashCode());
            result = result * 31 + (i == null ? 0 : i.hashCode());
            result = result * 31 + (j == null ? 0 : j.hashCode());
            result = result * 31 + (k == null ? 0 : k.hashCode());
            result = result * 31 + (l == null ? 0 : l.hashCode());
            result = result * 31 + (m == null ? 0 : m.hashCode());
            result = result * 31 + (n == null ? 0 : n.hashCode());
            result = result * 31 + (o == null ? 0 : o.hashCode());
            result = result * 31 + (p == null ? 0 : p.hashCode());
            result = result * 31 + (q == null ? 0 : q.hashCode());
            result = result * 31 + (r == null ? 0 : r.hashCode());
            result = result * 31 + (s == null ? 0 : s.hashCode());
            result = result * 31 + (t == null ? 0 : t.hashCode());
            result = result * 31 + (u == null ? 0 : u.hashCode());
            result = result * 31 + (v == null ? 0 : v.hashCode());
            result = result * 31 + (w == null ? 0 : w.hashCode());
            result = result * 31 + (x == null ? 0 : x.hashCode());
            result = result * 31 + (y == null ? 0 : y.hashCode());
            result = result * 31 + (z == null ? 0 : z.hashCode());
            result = result * 31 + InternalNano.hashCode(A);
            result = result * 31 + (B == null ? 0 : B.hashCode());
            result = result * 31 + (C == null ? 0 : C.hashCode());
            result = result * 31 + (D == null ? 0 : D.hashCode());
            result = result * 31 + (E == null ? 0 : E.hashCode());
            result = result * 31 + (F == null ? 0 : F.hashCode());
            return result * 31 + (G != null ? G.hashCode() : 0);
        }
    }

    /**
     * Message of six optional fields: two int64 (1 and 4), two strings (2 and 3), a float (5) and
     * a double (6); e holds a list of these as field 3.
     */
    final class g extends MessageNano {
        /**
         * Both this field and the class are named g. In createEmptyArray a plain g in an
         * expression means this field by Java's name rules, while new g[0] names the class.
         */
        private static volatile g[] g;
        public Long a;
        public String b;
        public String c;
        public Long d;
        /**
         * Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f, both
         * in equals and in hashCode.
         */
        public Float e;
        public Double f;

        public g() {
            clear();
        }

        // Shared empty array, created lazily.
        public static g[] createEmptyArray() {
            // Same lazy empty array as e.createEmptyArray(), locked on the same object.
            if (g == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (g == null) {
                        g = new g[0];
                    }
                }
            }
            return g;
        }

        /**
         * Reads until tag 0. Tags 8 and 32 are the int64 fields 1 and 4 (wire type 0), and 18 and
         * 26 the strings 2 and 3 (wire type 2). A field seen twice keeps its last value.
         */
        public g mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.a = input.readInt64();
                        break;
                    case 18:
                        b = input.readString();
                        break;
                    case 26:
                        c = input.readString();
                        break;
                    case 32:
                        d = input.readInt64();
                        break;
                    // Tag 45 is 5*8+5, a 32-bit field read into e. Tag 49 is 6*8+1, a 64-bit field
                    // read into f. writeTo writes them back as fields 5 and 6.
                    case 45:
                        e = input.readFloat();
                        break;
                    case 49:
                        f = input.readDouble();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (a != null) {
                output.writeInt64(1, a.longValue());
            }
            if (b != null) {
                output.writeString(2, b);
            }
            if (c != null) {
                output.writeString(3, c);
            }
            if (d != null) {
                output.writeInt64(4, d.longValue());
            }
            if (e != null) {
                // A float always takes 4 fixed bytes, never a varint, and a double takes 8.
                output.writeFloat(5, e.floatValue());
            }
            if (f != null) {
                output.writeDouble(6, f.doubleValue());
            }
            super.writeTo(output);
        }

        public g clear() {
            a = null;
            b = null;
            c = null;
            d = null;
            e = null;
            f = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (a != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, a.longValue());
            }
            if (b != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, b);
            }
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
            }
            if (d != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, d.longValue());
            }
            if (e != null) {
                // The float in field 5 counts 1 tag byte plus 4 value bytes, 5, and the double in
                // field 6 counts 1 + 8 = 9, whatever the values.
                size += CodedOutputByteBufferNano.computeFloatSize(5, e.floatValue());
            }
            return f != null ? size + CodedOutputByteBufferNano.computeDoubleSize(6, f.doubleValue()) : size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof g)) {
                return false;
            }
            g other = (g) obj;
            if (a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!a.equals(other.a)) {
                return false;
            }
            if (b == null) {
                if (other.b != null) {
                    return false;
                }
            } else if (!b.equals(other.b)) {
                return false;
            }
            if (c == null) {
                if (other.c != null) {
                    return false;
                }
            } else if (!c.equals(other.c)) {
                return false;
            }
            if (d == null) {
                if (other.d != null) {
                    return false;
                }
            } else if (!d.equals(other.d)) {
                return false;
            }
            if (e == null) {
                if (other.e != null) {
                    return false;
                }
            } else if (!e.equals(other.e)) {
                return false;
            }
            // f decides the result directly; Double.equals also compares bit patterns, so two NaN
            // values are equal.
            if (f == null) {
                return other.f == null;
            }
            return f.equals(other.f);
        }

        @Override
        public int hashCode() {
            // Float and Double hash from their bit patterns, which matches how equals compares
            // them.
            int result = getClass().getName().hashCode() + 527;
            result = result * 31 + (a == null ? 0 : a.hashCode());
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            result = result * 31 + (d == null ? 0 : d.hashCode());
            result = result * 31 + (e == null ? 0 : e.hashCode());
            return result * 31 + (f != null ? f.hashCode() : 0);
        }
    }

    /**
     * Message with two lists of unsigned 64-bit values, fields 1 and 2, each read in either
     * unpacked or packed form but always written unpacked; a_2 holds two of these.
     */
    final class f extends MessageNano {
        /**
         * Field 1 values. Java has no unsigned long, so a value of 2^63 or more read by readUInt64
         * is held as a negative long with the same bits.
         */
        public long[] a;
        /**
         * Field 2 values, held the same way as a.
         */
        public long[] b;

        public f() {
            clear();
        }

        /**
         * Both lists start as WireFormatNano.EMPTY_LONG_ARRAY. Parsing only ever copies out of it into
         * new arrays.
         */
        public f clear() {
            a = WireFormatNano.EMPTY_LONG_ARRAY;
            b = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Accepts each list in two encodings: tags 8 and 16 (wire type 0) carry one value per tag,
         * while tags 10 and 18 (wire type 2) carry a length-prefixed block of values. Both forms
         * append to the same array, so a list split over several runs and blocks comes out in
         * input order.
         */
        public f mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Count of back-to-back tag 8 values, at least 1, with the input rewound
                        // to the first of them.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int index = this.a == null ? 0 : this.a.length;
                        long[] merged = new long[count + index];
                        if (index != 0) {
                            System.arraycopy(this.a, 0, merged, 0, index);
                        }
                        // Every value but the last is followed by input.readTag(), which reads the next
                        // tag of the run. The last value is read after the loop without that call,
                        // because the outer loop's input.readTag() reads the tag that follows the run.
                        for (; index < merged.length - 1; index++) {
                            merged[index] = input.readUInt64();
                            input.readTag();
                        }
                        merged[index] = input.readUInt64();
                        this.a = merged;
                        break;
                    }
                    case 10: {
                        // Packed encoding: count the values in the block, then rewind and read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        // start marks the first value byte after the length prefix, so rewinding
                        // to it lets the filling pass read the block again.
                        int start = input.getPosition();
                        int count = 0;
                        // Counting pass. Each readUInt64() call consumes one value while
                        // getBytesUntilLimit() is above zero, so count ends as the number of values
                        // in the block. With three values packed here, count is 3 and a grows by 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            count++;
                        }
                        // The limit pushed above still holds after this rewind, so the filling
                        // pass ends exactly where the counting pass ended.
                        input.rewindToPosition(start);
                        int index = this.a == null ? 0 : this.a.length;
                        long[] merged = new long[count + index];
                        if (index != 0) {
                            System.arraycopy(this.a, 0, merged, 0, index);
                        }
                        // No readTag here, unlike the unpacked loop: a packed block has no tags
                        // between its values, so the loop fills every slot, the last one included.
                        for (; index < merged.length; index++) {
                            merged[index] = input.readUInt64();
                        }
                        this.a = merged;
                        // Gives back the value kept in limit only after every value is read. It
                        // has to follow the filling loop, because the value passed to pushLimit
                        // above bounds both passes over the block.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        // Same unpacked handling as tag 8, here appending to b.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int index = this.b == null ? 0 : this.b.length;
                        long[] merged = new long[count + index];
                        if (index != 0) {
                            System.arraycopy(this.b, 0, merged, 0, index);
                        }
                        for (; index < merged.length - 1; index++) {
                            merged[index] = input.readUInt64();
                            input.readTag();
                        }
                        merged[index] = input.readUInt64();
                        this.b = merged;
                        break;
                    }
                    case 18: {
                        // Packed encoding: count the values in the block, then rewind and read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int start = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            count++;
                        }
                        // Rewinds for the second pass, as in the tag 10 case.
                        input.rewindToPosition(start);
                        int index = this.b == null ? 0 : this.b.length;
                        long[] merged = new long[count + index];
                        if (index != 0) {
                            System.arraycopy(this.b, 0, merged, 0, index);
                        }
                        for (; index < merged.length; index++) {
                            merged[index] = input.readUInt64();
                        }
                        this.b = merged;
                        // Gives back the outer limit once b holds every value of the block, as in
                        // the tag 10 case.
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each value under its own field number and never as a packed block. The
            // one-tag-per-element count in computeSerializedSize() depends on this.
            if (a != null && a.length > 0) {
                for (int index = 0; index < a.length; index++) {
                    // Each value is written as a field-1 varint; a value of 300 takes 1 tag byte
                    // and 2 value bytes.
                    output.writeUInt64(1, a[index]);
                }
            }
            if (b != null && b.length > 0) {
                for (int index = 0; index < b.length; index++) {
                    output.writeUInt64(2, b[index]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (a != null && a.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < a.length; index++) {
                    // A negative long, held for a value of 2^63 or more, counts as 10 bytes, while
                    // 300 counts as 2.
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(a[index]);
                }
                // The loop sums computeUInt64SizeNoTag over the values, and a.length * 1 adds one byte
                // per element for its tag. writeTo writes each value as its own field-1 entry, and any
                // field-1 tag (8 to 15) or field-2 tag (16 to 23) is below 128, so it fits in one
                // varint byte. With three elements whose computeUInt64SizeNoTag sum is 4, this adds 7.
                size = size + dataSize + a.length * 1;
            }
            if (b != null && b.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < b.length; index++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(b[index]);
                }
                // Same count for b: one byte per value for the field-2 tag, 16, plus the value
                // bytes.
                size = size + dataSize + b.length * 1;
            }
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof f)) {
                return false;
            }
            f other = (f) obj;
            // Compares a and then b through InternalNano.equals. Both must match for the two instances
            // to be equal.
            if (!InternalNano.equals(a, other.a)) {
                return false;
            }
            // Once a matches, b decides the result.
            return InternalNano.equals(b, other.b);
        }

        @Override
        public int hashCode() {
            // Folds in a and then b after the class name term, the same order that equals uses.
            return ((getClass().getName().hashCode() + 527) * 31 + InternalNano.hashCode(a)) * 31
                    + InternalNano.hashCode(b);
        }
    }

    /**
     * Message with a list of c_2 (field 1), a string (2), two int64 (3 and 4) and an int32 (5); e
     * holds a list of these as field 2.
     */
    final class b_2 extends MessageNano {
        /**
         * Zero-length array shared through createEmptyArray.
         */
        private static volatile b_2[] f;
        /**
         * Field 1, repeated c_2 messages, tag 10.
         */
        public c_2[] a;
        public String b;
        public Long c;
        public Long d;
        public Integer e;

        public b_2() {
            clear();
        }

        // Shared empty array, created lazily.
        public static b_2[] createEmptyArray() {
            // Same lazy empty array as e.createEmptyArray(), locked on the same object.
            if (f == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (f == null) {
                        f = new b_2[0];
                    }
                }
            }
            return f;
        }

        /**
         * Same tag loop as in e.mergeFrom: field 1 entries append through the run handling seen in
         * d, and each scalar keeps its last value.
         */
        public b_2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int index = this.a == null ? 0 : this.a.length;
                        c_2[] merged = new c_2[count + index];
                        if (index != 0) {
                            System.arraycopy(this.a, 0, merged, 0, index);
                        }
                        for (; index < merged.length - 1; index++) {
                            merged[index] = new c_2();
                            input.readMessage(merged[index]);
                            input.readTag();
                        }
                        merged[index] = new c_2();
                        input.readMessage(merged[index]);
                        this.a = merged;
                        break;
                    }
                    case 18:
                        // Tag 18 is field 2, a string. Tag 24 is field 3 and tag 32 is field 4,
                        // both int64, and tag 40 is field 5, an int32.
                        this.b = input.readString();
                        break;
                    case 24:
                        c = input.readInt64();
                        break;
                    case 32:
                        d = input.readInt64();
                        break;
                    case 40:
                        e = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (a != null && a.length > 0) {
                for (int index = 0; index < a.length; index++) {
                    c_2 element = a[index];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (b != null) {
                output.writeString(2, b);
            }
            if (c != null) {
                output.writeInt64(3, c.longValue());
            }
            if (d != null) {
                output.writeInt64(4, d.longValue());
            }
            if (e != null) {
                output.writeInt32(5, e.intValue());
            }
            super.writeTo(output);
        }

        public b_2 clear() {
            // The shared empty c_2 array makes a the only non-null field after clear.
            a = c_2.createEmptyArray();
            b = null;
            c = null;
            d = null;
            e = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (a != null && a.length > 0) {
                for (int index = 0; index < a.length; index++) {
                    c_2 element = a[index];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (b != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, b);
            }
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
            }
            if (d != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, d.longValue());
            }
            // e is counted last because writeTo writes it last.
            return e != null ? size + CodedOutputByteBufferNano.computeInt32Size(5, e.intValue()) : size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) obj;
            if (!InternalNano.equals(a, other.a)) {
                return false;
            }
            if (b == null) {
                if (other.b != null) {
                    return false;
                }
            } else if (!b.equals(other.b)) {
                return false;
            }
            if (c == null) {
                if (other.c != null) {
                    return false;
                }
            } else if (!c.equals(other.c)) {
                return false;
            }
            if (d == null) {
                if (other.d != null) {
                    return false;
                }
            } else if (!d.equals(other.d)) {
                return false;
            }
            if (e == null) {
                return other.e == null;
            }
            return e.equals(other.e);
        }

        @Override
        public int hashCode() {
            int result = getClass().getName().hashCode() + 527;
            result = result * 31 + InternalNano.hashCode(a);
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            result = result * 31 + (d == null ? 0 : d.hashCode());
            return result * 31 + (e != null ? e.hashCode() : 0);
        }
    }

    /**
     * Message of five optional fields: two strings (1 and 2), an int64 (3), a float (4) and a
     * double (5); b_2 holds a list of these.
     */
    final class c_2 extends MessageNano {
        private static volatile c_2[] f;
        public String a;
        public String b;
        public Long c;
        public Float d;
        public Double e;

        public c_2() {
            clear();
        }

        // Shared empty array, created lazily.
        public static c_2[] createEmptyArray() {
            // Same lazy empty array as e.createEmptyArray(), locked on the same object.
            if (f == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (f == null) {
                        f = new c_2[0];
                    }
                }
            }
            return f;
        }

        public c_2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.a = input.readString();
                        break;
                    case 18:
                        b = input.readString();
                        break;
                    case 24:
                        c = input.readInt64();
                        break;
                    // Tag 37 is 4 * 8 + 5, a fixed 32-bit value read as a float into d.
                    case 37:
                        d = input.readFloat();
                        break;
                    // Tag 41 is 5 * 8 + 1, a fixed 64-bit value read as a double into e.
                    case 41:
                        e = input.readDouble();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (a != null) {
                output.writeString(1, a);
            }
            if (b != null) {
                output.writeString(2, b);
            }
            if (c != null) {
                output.writeInt64(3, c.longValue());
            }
            if (d != null) {
                output.writeFloat(4, d.floatValue());
            }
            if (e != null) {
                output.writeDouble(5, e.doubleValue());
            }
            super.writeTo(output);
        }

        public c_2 clear() {
            a = null;
            b = null;
            c = null;
            d = null;
            e = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (a != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, a);
            }
            if (b != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, b);
            }
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
            }
            if (d != null) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, d.floatValue());
            }
            // The double takes 1 tag byte plus 8 value bytes, 9, whatever its value.
            return e != null ? size + CodedOutputByteBufferNano.computeDoubleSize(5, e.doubleValue()) : size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof c_2)) {
                return false;
            }
            c_2 other = (c_2) obj;
            if (a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!a.equals(other.a)) {
                return false;
            }
            if (b == null) {
                if (other.b != null) {
                    return false;
                }
            } else if (!b.equals(other.b)) {
                return false;
            }
            if (c == null) {
                if (other.c != null) {
                    return false;
                }
            } else if (!c.equals(other.c)) {
                return false;
            }
            if (d == null) {
                if (other.d != null) {
                    return false;
                }
            } else if (!d.equals(other.d)) {
                return false;
            }
            // e decides the result directly; Double.equals compares bit patterns, as in g.
            if (e == null) {
                return other.e == null;
            }
            return e.equals(other.e);
        }

        @Override
        public int hashCode() {
            int result = getClass().getName().hashCode() + 527;
            result = result * 31 + (a == null ? 0 : a.hashCode());
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            result = result * 31 + (d == null ? 0 : d.hashCode());
            return result * 31 + (e != null ? e.hashCode() : 0);
        }
    }

    /**
     * Message with an optional int32 (field 1), two nested f messages (2 and 3) and an optional
     * bool (4); e holds a list of these as field 29.
     */
    final class a_2 extends MessageNano {
        /**
         * Zero-length array for createEmptyArray; inside this class the name e means this field,
         * not the class e.
         */
        private static volatile a_2[] e;
        public Integer a;
        /**
         * Field 2, a nested f. It is null when absent, and clear leaves it null rather than
         * setting an empty f.
         */
        public f b;
        /**
         * Field 3, a nested f, handled like b.
         */
        public f c;
        public Boolean d;

        public a_2() {
            clear();
        }

        // Shared empty array, created lazily.
        public static a_2[] createEmptyArray() {
            // Same lazy empty array as e.createEmptyArray(), locked on the same object.
            if (e == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (e == null) {
                        e = new a_2[0];
                    }
                }
            }
            return e;
        }

        public a_2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.a = input.readInt32();
                        break;
                    case 18:
                        // A second tag 18 merges into the f already present instead of replacing
                        // it, so its lists gain the new values; a new f is made only the first
                        // time.
                        if (b == null) {
                            b = new f();
                        }
                        // readMessage reads the length prefix and bounds the nested mergeFrom to
                        // that many bytes, so the nested loop stops at the end of its own message.
                        input.readMessage(b);
                        break;
                    case 26:
                        if (c == null) {
                            c = new f();
                        }
                        input.readMessage(c);
                        break;
                    case 32:
                        d = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (a != null) {
                output.writeInt32(1, a.intValue());
            }
            if (b != null) {
                // writeMessage writes tag, length and the nested f, so a set but empty f still
                // takes a tag and a zero length.
                output.writeMessage(2, b);
            }
            if (c != null) {
                output.writeMessage(3, c);
            }
            if (d != null) {
                output.writeBool(4, d.booleanValue());
            }
            super.writeTo(output);
        }

        public a_2 clear() {
            a = null;
            b = null;
            c = null;
            d = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (a != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, a.intValue());
            }
            if (b != null) {
                // An empty f counts 1 tag byte plus a zero length byte, 2.
                size += CodedOutputByteBufferNano.computeMessageSize(2, b);
            }
            if (this.c != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.c);
            }
            return d != null ? size + CodedOutputByteBufferNano.computeBoolSize(4, d.booleanValue()) : size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) obj;
            if (a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!a.equals(other.a)) {
                return false;
            }
            if (b == null) {
                if (other.b != null) {
                    return false;
                }
            } else if (!b.equals(other.b)) {
                // f.equals compares both lists of the two nested messages.
                return false;
            }
            if (c == null) {
                if (other.c != null) {
                    return false;
                }
            } else if (!c.equals(other.c)) {
                return false;
            }
            if (d == null) {
                return other.d == null;
            }
            return d.equals(other.d);
        }

        @Override
        public int hashCode() {
            int result = getClass().getName().hashCode() + 527;
            result = result * 31 + (a == null ? 0 : a.hashCode());
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            return result * 31 + (d != null ? d.hashCode() : 0);
        }
    }
}
