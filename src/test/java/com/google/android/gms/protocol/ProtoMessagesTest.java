/*
 * Tests nano protobuf message classes through reflection. value builds a deterministic instance of
 * any field type, recursing into nested messages and arrays. The main test then serializes each
 * message, parses it back and compares equals and hashCode. It also checks that unknown leading
 * fields are skipped, and that changing or nulling any one field breaks equality. Finally it reads
 * encoded bytes tag by tag with CodedInputByteBufferNano to pin field numbers and wire types. It
 * also feeds cv.f hand-written packed and unpacked repeated fields.
 */
package com.google.android.gms.protocol;

import com.google.android.gms.c.cv;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The nano messages of cv and SignInProtos encode, decode and compare. */
public class ProtoMessagesTest {

    /** Every public field of msg (nested messages and arrays too) gets a value derived from seed. */
    private static <T> T fill(T msg, int seed) throws Exception {
        // getFields returns only public fields, and static ones are skipped. Each field gets a
        // seed 17 higher than the last, so no two neighbouring fields share a value.
        for (Field field : msg.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(msg, value(field.getType(), seed += 17));
            }
        }
        return msg;
    }

    /**
     * Expects boxed scalar fields and message-typed fields only. A primitive type such as int
     * falls through to the constructor call at the end and throws.
     */
    private static Object value(Class<?> type, int k) throws Exception {
        if (type == Integer.class) {
            return -k;
        }
        if (type == Long.class) {
            // The sign alternates with k, and the product leaves int range: k = 20 gives
            // −20,000,000,140, which forces a 64-bit varint.
            return (k % 2 == 0 ? -1L : 1L) * k * 1_000_000_007L;
        }
        if (type == String.class) {
            // The trailing ç is two bytes in UTF-8, so string lengths in bytes and in characters
            // differ.
            return "v" + k + "\u00e7";
        }
        if (type == Boolean.class) {
            return k % 2 == 0;
        }
        if (type == Float.class) {
            return k + 0.5f;
        }
        if (type == Double.class) {
            return k * -1.25;
        }
        if (type == long[].class) {
            // Checked before the generic array branch so that long[] gets −1 (a 10-byte varint)
            // and Long.MAX_VALUE (9 bytes).
            return new long[] {k, -1L, Long.MAX_VALUE};
        }
        if (type.isArray()) {
            // Arrays get two elements, seeded k + 1 and k + 2, so the elements differ from each
            // other.
            Object array = Array.newInstance(type.getComponentType(), 2);
            Array.set(array, 0, value(type.getComponentType(), k + 1));
            Array.set(array, 1, value(type.getComponentType(), k + 2));
            return array;
        }
        // Any other type is taken to be a message with a no-argument constructor and filled
        // recursively with the same seed.
        return fill(type.getDeclaredConstructor().newInstance(), k);
    }

    private static byte[] unknownFields(int... numbers) throws Exception {
        byte[] bytes = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(bytes);
        // One field of each non-group wire type: varint, length-delimited, fixed32 and fixed64.
        // The parser has to skip every kind.
        out.writeInt64(numbers[0], -5);
        out.writeString(numbers[1], "skip me");
        out.writeFixed32(numbers[2], 7);
        out.writeFixed64(numbers[3], 9);
        // spaceLeft gives how much of the 64-byte buffer went unused, so only the written bytes
        // are kept.
        return Arrays.copyOf(bytes, bytes.length - out.spaceLeft());
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void messagesRoundTripDecodeWithNanoAndTellChangedFieldsApart() throws Exception {
        Class<?>[] types = {cv.d.class, cv.e.class, cv.g.class, cv.f.class, cv.b_2.class, cv.c_2.class,
                cv.a_2.class, SignInProtos.AuthRecord.class, SignInProtos.StringPair.class,
                SignInProtos.ToggleSetting.class};
        for (Class<?> type : types) {
            MessageNano original = (MessageNano) value(type, 3);
            byte[] bytes = MessageNano.toByteArray(original);
            // Parsing into a fresh instance means equality shows that every field made the round
            // trip.
            MessageNano back = MessageNano.mergeFrom((MessageNano) type.getDeclaredConstructor().newInstance(), bytes);
            assertEquals(type.getName(), original, back);
            assertEquals(type.getName(), original.hashCode(), back.hashCode());
            // Field numbers 15 and 27 are cv.e's gaps; 900 and up are unknown to every message.
            byte[] noise = unknownFields(type == cv.e.class ? 15 : 900, type == cv.e.class ? 27 : 901, 902, 903);
            // The unknown fields come before the real ones, so each skip has to consume exactly
            // its field's bytes, or the later fields would be misread.
            assertEquals(type.getName(), original, MessageNano.mergeFrom(
                    (MessageNano) type.getDeclaredConstructor().newInstance(), concat(noise, bytes)));
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // A fresh parse for each field, so the changed message differs from the original
                // in that one field only.
                MessageNano changed = MessageNano.mergeFrom((MessageNano) type.getDeclaredConstructor().newInstance(), bytes);
                Object old = field.get(changed);
                // Booleans are flipped, because a new value could equal the old one. Other fields
                // take seed 1001, which fill never hands out from seed 3 in steps of 17, since 998
                // is not a multiple of 17.
                field.set(changed, old instanceof Boolean ? !(Boolean) old : value(field.getType(), 1001));
                assertNotEquals(type.getName() + "." + field.getName(), original, changed);
                field.set(changed, null);
                // The argument order is swapped, so equals must also tell a null field apart when
                // called from the side that still has it set.
                assertNotEquals(type.getName() + "." + field.getName(), changed, original);
            }
        }

        // protobuf-javanano's own reader sees the declared wire types and values.
        cv.g g = fill(new cv.g(), 0);
        // Each tag is field number × 8 plus wire type. 8 is field 1 varint, 18 and 26 are fields 2
        // and 3 length-delimited, 32 is field 4 varint, 45 is field 5 fixed32 and 49 is field 6
        // fixed64. A tag of 0 means the input is used up.
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(MessageNano.toByteArray(g));
        assertEquals(8, in.readTag());
        assertEquals((long) g.a, in.readInt64());
        assertEquals(18, in.readTag());
        assertEquals(g.b, in.readString());
        assertEquals(26, in.readTag());
        assertEquals(g.c, in.readString());
        assertEquals(32, in.readTag());
        assertEquals((long) g.d, in.readInt64());
        assertEquals(45, in.readTag());
        assertEquals(g.e, in.readFloat(), 0f);
        assertEquals(49, in.readTag());
        assertEquals(g.f, in.readDouble(), 0d);
        assertEquals(0, in.readTag());
        SignInProtos.AuthRecord record = fill(new SignInProtos.AuthRecord(), 0);
        in = CodedInputByteBufferNano.newInstance(MessageNano.toByteArray(record));
        // For AuthRecord, 24 is field 3 as a varint and 34 is field 4, a length-delimited nested
        // message.
        assertEquals(8, in.readTag());
        assertEquals((long) record.timestamp, in.readInt64());
        assertEquals(18, in.readTag());
        assertEquals(record.name, in.readString());
        assertEquals(24, in.readTag());
        assertEquals((int) record.count, in.readInt32());
        assertEquals(34, in.readTag());
        SignInProtos.StringPair pair = new SignInProtos.StringPair();
        // readMessage reads the length prefix and merges only that many bytes. The nested message
        // read first must equal the first entry of pairs.
        in.readMessage(pair);
        assertEquals(record.pairs[0], pair);

        // cv.f reads both one value per tag and packed blocks, appending in arrival order.
        byte[] buffer = new byte[128];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        // A single unpacked value 5 for field 1.
        out.writeUInt64(1, 5);
        // A packed block for field 1 (wire type 2). Its length is the 10 bytes of −1 plus the 1
        // byte of 7.
        out.writeTag(1, 2);
        out.writeRawVarint32(CodedOutputByteBufferNano.computeUInt64SizeNoTag(-1L) + 1);
        out.writeRawVarint64(-1L);
        out.writeRawVarint64(7);
        // Field 3 is a string cv.f does not declare, so it must be skipped between the repeated
        // fields.
        out.writeString(3, "unknown");
        out.writeTag(2, 2);
        // Length 2 is the size of 300 as a varint, which needs two bytes.
        out.writeRawVarint32(2);
        out.writeRawVarint64(300);
        // An unpacked value for field 2 after its packed block. It is appended, so arrival order
        // decides the array's order.
        out.writeUInt64(2, Long.MAX_VALUE);
        cv.f f = MessageNano.mergeFrom(new cv.f(), Arrays.copyOf(buffer, buffer.length - out.spaceLeft()));
        assertArrayEquals(new long[] {5, -1L, 7}, f.a);
        assertArrayEquals(new long[] {300, Long.MAX_VALUE}, f.b);
    }
}
