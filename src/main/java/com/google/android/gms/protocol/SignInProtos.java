/*
 * Holds three protobuf nano messages. AuthRecord contains scalar fields plus repeated StringPair,
 * ToggleSetting and cv.a_2 messages. Each message reads with mergeFrom, writes with writeTo and
 * sizes itself with computeSerializedSize, and these three must agree on field numbers, wire types
 * and null checks. Unknown fields are skipped on read and not kept, so writeTo does not write them
 * back. clear() resets fields to null or to shared empty arrays and marks the cached size as
 * unknown, and every constructor calls it.
 */
package com.google.android.gms.protocol;

import com.google.android.gms.c.cv;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SignInProtos {

    /**
     * Message with an optional string as field 1 and two optional bools as fields 2 and 3.
     * AuthRecord repeats it as its field 5.
     */
    final class ToggleSetting extends MessageNano {
        /**
         * Shared zero-length array. It is volatile, so a thread that sees it non-null also sees
         * the finished array.
         */
        private static volatile ToggleSetting[] emptyArray;
        /**
         * Null means absent: writeTo skips null fields, and equals treats two nulls as equal.
         */
        public String value;
        public Boolean enabled;
        public Boolean visible;

        /**
         * Starts with all fields null and the size not yet computed, by way of clear().
         */
        public ToggleSetting() {
            clear();
        }

        /**
         * Creates the array once under InternalNano.LAZY_INIT_LOCK, checking again inside the lock
         * so two threads do not each create one. Later calls return the same instance.
         */
        public static ToggleSetting[] createEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new ToggleSetting[0];
                    }
                }
            }
            return emptyArray;
        }

        /**
         * Reads fields until tag 0 comes, or until parseUnknownField returns false for a tag not
         * handled here. A field seen again overwrites the earlier value, so only the last value read
         * is kept.
         */
        public ToggleSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = (1 << 3) | 2 is field 1, length-delimited, matching output.writeString(1, value).
                    case 10:
                        this.value = input.readString();
                        break;
                    // 16 = (2 << 3) | 0 is field 2 as a varint bool, and 24 = (3 << 3) | 0 is
                    // field 3.
                    case 16:
                        enabled = input.readBool();
                        break;
                    case 24:
                        visible = input.readBool();
                        break;
                    default:
                        // parseUnknownField skips the field. It returns false for an end-group
                        // tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Writes only non-null fields, in field-number order. It must stay in step with
         * computeSerializedSize() and with the tags in mergeFrom.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (value != null) {
                output.writeString(1, value);
            }
            if (enabled != null) {
                output.writeBool(2, enabled.booleanValue());
            }
            if (visible != null) {
                output.writeBool(3, visible.booleanValue());
            }
            super.writeTo(output);
        }

        /**
         * Returns this so the call can be chained. A reused message loses all of its earlier
         * values.
         */
        public ToggleSetting clear() {
            value = null;
            enabled = null;
            visible = null;
            // -1 marks the size as not yet computed, so getCachedSize works it out afresh.
            cachedSize = -1;
            return this;
        }

        /**
         * Adds the encoded size of exactly the fields writeTo writes, with the same null checks and
         * field numbers. Change both together.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (value != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, value);
            }
            if (enabled != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, enabled.booleanValue());
            }
            if (visible != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, visible.booleanValue());
            }
            return size;
        }

        /**
         * Compares field by field, where null matches only null. This agrees with hashCode, which
         * also maps null to 0.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ToggleSetting)) {
                return false;
            }
            ToggleSetting other = (ToggleSetting) o;
            if (value == null) {
                if (other.value != null) {
                    return false;
                }
            } else if (!value.equals(other.value)) {
                return false;
            }
            if (enabled == null) {
                if (other.enabled != null) {
                    return false;
                }
            } else if (!enabled.equals(other.enabled)) {
                return false;
            }
            if (visible == null) {
                if (other.visible != null) {
                    return false;
                }
            } else if (!visible.equals(other.visible)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example with value and visible null and enabled true: ((((h + 527) * 31 + 0) * 31 +
            // 1231) * 31) + 0. Here h is the class-name hash and 1231 is Boolean.TRUE.hashCode().
            int hash = (((((getClass().getName().hashCode() + 527) * 31) + (value == null ? 0 : value.hashCode())) * 31) +
                  (enabled == null ? 0 : enabled.hashCode()))* 31;
            return  hash + (visible == null ? 0 : visible.hashCode());
        }
    }

    /**
     * Message with three optional scalars and three repeated message fields. Every field is
     * optional, so a freshly cleared AuthRecord encodes to zero bytes.
     */
    final class AuthRecord extends MessageNano {
        public Long timestamp;
        public String name;
        public Integer count;
        /**
         * Repeated fields. clear() sets them to shared empty arrays rather than null, and
         * mergeFrom appends to them.
         */
        public StringPair[] pairs;
        public ToggleSetting[] options;
        /**
         * Elements are cv.a_2 messages, written as field 6.
         */
        public cv.a_2[] entries;

        public AuthRecord() {
            clear();
        }

        public AuthRecord clear() {
            timestamp = null;
            name = null;
            count = null;
            // The empty arrays are shared instances from createEmptyArray, so no array is
            // allocated until elements are merged in.
            pairs = StringPair.createEmptyArray();
            options = ToggleSetting.createEmptyArray();
            // cv.a_2 supplies its own shared empty array through createEmptyArray.
            entries = cv.a_2.createEmptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Scalars keep the last value read. Repeated fields grow with each run of elements, which
         * are appended after any already present.
         */
        public AuthRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0 is field 1 as a varint, 18 = (2 << 3) | 2 is field 2 as a
                    // string, and 24 is field 3 as a varint.
                    case 8:
                        this.timestamp = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 24:
                        count = input.readInt32();
                        break;
                    // 34 = (4 << 3) | 2. getRepeatedFieldArrayLength gives how many elements to add. With
                    // 2 existing pairs and a count of 3, mergedPairs has length 5 and slots 2 to 4 are
                    // filled.
                    case 34:
                        int pairIndex;
                        // The count starts with the element whose tag the outer loop just read. It
                        // is therefore at least 1, and mergedPairs always has a last slot for the
                        // final read.
                        int pairCount = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        if (pairs == null) {
                            pairIndex = 0;
                        } else {
                            pairIndex = pairs.length;
                        }
                        // The array length is the old count plus the new count. For example, 0 old
                        // elements and 1 new gives length 1, so the while loop is skipped and only
                        // the final read runs.
                        StringPair[] mergedPairs = new StringPair[(pairCount + pairIndex)];
                        // A null or empty existing array has nothing to copy, so the new elements
                        // start at slot 0.
                        if (pairIndex != 0) {
                            System.arraycopy(pairs, 0, mergedPairs, 0, pairIndex);
                        }
                        // Between elements, input.readTag() reads the tag that comes before the next
                        // one. No tag is read after the last element, so the outer loop's
                        // input.readTag() reads the following tag.
                        while (pairIndex < mergedPairs.length - 1) {
                            // Each slot gets a fresh message. readMessage reads its length prefix
                            // and merges that many bytes into the message.
                            mergedPairs[pairIndex] = new StringPair();
                            input.readMessage(mergedPairs[pairIndex]);
                            input.readTag();
                            pairIndex++;
                        }
                        mergedPairs[pairIndex] = new StringPair();
                        input.readMessage(mergedPairs[pairIndex]);
                        // The field is replaced by the new, longer array. Elements from earlier
                        // reads are the same objects, because arraycopy copies references.
                        pairs = mergedPairs;
                        break;
                    // 42 = (5 << 3) | 2. ToggleSetting elements use the same append scheme as
                    // pairs.
                    case 42:
                        int optionIndex;
                        int optionCount = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        if (options == null) {
                            optionIndex = 0;
                        } else {
                            optionIndex = options.length;
                        }
                        ToggleSetting[] mergedOptions = new ToggleSetting[(optionCount + optionIndex)];
                        if (optionIndex != 0) {
                            System.arraycopy(options, 0, mergedOptions, 0, optionIndex);
                        }
                        // With 2 existing options and 1 new one, mergedOptions has length 3. The
                        // loop is skipped because 2 is not below 2, and the single new element
                        // goes into slot 2.
                        while (optionIndex < mergedOptions.length - 1) {
                            mergedOptions[optionIndex] = new ToggleSetting();
                            input.readMessage(mergedOptions[optionIndex]);
                            input.readTag();
                            optionIndex++;
                        }
                        mergedOptions[optionIndex] = new ToggleSetting();
                        input.readMessage(mergedOptions[optionIndex]);
                        options = mergedOptions;
                        break;
                    // 50 = (6 << 3) | 2. cv.a_2 elements use the same append scheme.
                    case 50:
                        int entryIndex;
                        int entryCount = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        if (entries == null) {
                            entryIndex = 0;
                        } else {
                            entryIndex = entries.length;
                        }
                        cv.a_2[] mergedEntries = new cv.a_2[(entryCount + entryIndex)];
                        if (entryIndex != 0) {
                            System.arraycopy(entries, 0, mergedEntries, 0, entryIndex);
                        }
                        while (entryIndex < mergedEntries.length - 1) {
                            mergedEntries[entryIndex] = new cv.a_2();
                            input.readMessage(mergedEntries[entryIndex]);
                            input.readTag();
                            entryIndex++;
                        }
                        mergedEntries[entryIndex] = new cv.a_2();
                        input.readMessage(mergedEntries[entryIndex]);
                        entries = mergedEntries;
                        break;
                    default:
                        // Unknown tags are handled as in ToggleSetting: the field is skipped, and
                        // reading stops on an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * timestamp is written with writeInt64 and sized with computeInt64Size, unlike count, and is
         * read back with readInt64 where count uses readInt32. Null array elements are skipped, so
         * they do not survive a round trip.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timestamp != null) {
                output.writeInt64(1, timestamp.longValue());
            }
            if (name != null) {
                output.writeString(2, name);
            }
            if (count != null) {
                output.writeInt32(3, count.intValue());
            }
            // Each non-null element is written as its own field-4 message in array order, so
            // reading appends the elements back in the same order.
            if (pairs != null && pairs.length > 0) {
                for (int i = 0; i < pairs.length; i++) {
                    StringPair element = pairs[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Fields 5 and 6 follow the same rule as field 4: one message per non-null element,
            // and nothing for an empty array.
            if (options != null && options.length > 0) {
                for (int i2 = 0; i2 < options.length; i2++) {
                    ToggleSetting element2 = options[i2];
                    if (element2 != null) {
                        output.writeMessage(5, element2);
                    }
                }
            }
            if (entries != null && entries.length > 0) {
                for (int i3 = 0; i3 < entries.length; i3++) {
                    cv.a_2 element3 = entries[i3];
                    if (element3 != null) {
                        output.writeMessage(6, element3);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo. Null elements add nothing here because writeTo skips them.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timestamp != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp.longValue());
            }
            if (name != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (count != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, count.intValue());
            }
            // computeMessageSize counts each element's tag, length prefix and body, matching one
            // writeMessage call in writeTo.
            if (pairs != null && pairs.length > 0) {
                for (int i = 0; i < pairs.length; i++) {
                    StringPair element = pairs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (options != null && options.length > 0) {
                for (int i2 = 0; i2 < options.length; i2++) {
                    ToggleSetting element2 = options[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element2);
                    }
                }
            }
            // Fields 5 and 6 size each non-null element as one field-numbered message, as writeTo
            // writes them.
            if (entries != null && entries.length > 0) {
                for (int i3 = 0; i3 < entries.length; i3++) {
                    cv.a_2 element3 = entries[i3];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element3);
                    }
                }
            }
            return size;
        }

        /**
         * Scalars compare by value, with null matching only null. The arrays are compared element
         * by element through InternalNano.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof AuthRecord)) {
                return false;
            }
            AuthRecord other = (AuthRecord) o;
            if (timestamp == null) {
                if (other.timestamp != null) {
                    return false;
                }
            } else if (!timestamp.equals(other.timestamp)) {
                return false;
            }
            if (name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!name.equals(other.name)) {
                return false;
            }
            if (count == null) {
                if (other.count != null) {
                    return false;
                }
            } else if (!count.equals(other.count)) {
                return false;
            }
            if (!InternalNano.equals(pairs, other.pairs)) {
                return false;
            }
            if (!InternalNano.equals(options, other.options)) {
                return false;
            }
            if (!InternalNano.equals(entries, other.entries)) {
                return false;
            }
            return true;
        }

        /**
         * InternalNano.hashCode hashes the array fields in the same order equals compares them. Keep
         * the two in step when adding fields.
         */
        @Override
        public int hashCode() {
            // With timestamp, name and count null, this is (h + 527) * 31^4 + hash(pairs), then
            // (that * 31 + hash(options)) * 31 + hash(entries), where h is the class-name hash.
            // Int overflow wraps around.
            int hashCode = ((((((((getClass().getName().hashCode() + 527) * 31) +
                    (timestamp == null ? 0 : timestamp.hashCode())) * 31) +
                    (name == null ? 0 : name.hashCode())) * 31) +
                    (count == null? 0 : count.hashCode())) * 31) +
                    InternalNano.hashCode(pairs);
            int hashCode2 = (((hashCode * 31) + InternalNano.hashCode(options)) * 31);
            return hashCode2 + InternalNano.hashCode(entries);
        }
    }

    /**
     * Two optional strings, key as field 1 and value as field 2. AuthRecord holds them as its
     * repeated field 4.
     */
    final class StringPair extends MessageNano {
        private static volatile StringPair[] emptyArray;
        public String key;
        public String value;

        public StringPair() {
            clear();
        }

        /**
         * Uses the same lazily created shared empty array as ToggleSetting.createEmptyArray.
         */
        public static StringPair[] createEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new StringPair[0];
                    }
                }
            }
            return emptyArray;
        }

        /**
         * Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings. A tag that comes
         * again overwrites the earlier value.
         */
        public StringPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    case 18:
                        value = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Writes key and then value, each only when non-null, matching the tags that mergeFrom
         * reads.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != null) {
                output.writeString(1, key);
            }
            if (value != null) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        /**
         * The constructor also calls this, so a new StringPair starts with both fields null.
         */
        public StringPair clear() {
            key = null;
            value = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Sizes the same fields that writeTo writes, under the same null checks.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (value != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof StringPair)) {
                return false;
            }
            StringPair other = (StringPair) o;
            if (key == null) {
                if (other.key != null) {
                    return false;
                }
            } else if (!key.equals(other.key)) {
                return false;
            }
            if (value == null) {
                if (other.value != null) {
                    return false;
                }
            } else if (!value.equals(other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With both fields null the result is (h + 527) * 961, where h is the class-name hash
            // and 961 = 31 * 31.
            return (((((getClass().getName().hashCode() + 527) * 31) +
                    (key == null ? 0 : key.hashCode())) * 31) +
                    (value == null ? 0 : value.hashCode()));
        }
    }
}
