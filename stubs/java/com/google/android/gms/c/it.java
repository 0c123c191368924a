/*
 * Stand-in for it, the minified name of the nano protocol-buffer output stream
 * (com.google.protobuf.nano.CodedOutputByteBufferNano of protobuf-javanano) used by the Play
 * services messages. It wraps a CodedOutputByteBufferNano of protobuf-javanano 3.1.0 and hands each
 * write and each size computation on to the nano method for the field's wire type and Java type.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Writes protocol-buffer fields to a CodedOutputByteBufferNano, and computes their sizes.
 */
public final class it {
    final CodedOutputByteBufferNano output;

    it(CodedOutputByteBufferNano output) {
        this.output = output;
    }

    /** writeString. */
    public void a(int fieldNumber, String value) throws IOException {
        output.writeString(fieldNumber, value);
    }

    /** writeBool. */
    public void a(int fieldNumber, boolean value) throws IOException {
        output.writeBool(fieldNumber, value);
    }

    /** writeInt32. */
    public void a(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    /** writeUInt64. */
    public void a(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, value);
    }

    /** writeInt64. */
    public void b(int fieldNumber, long value) throws IOException {
        output.writeInt64(fieldNumber, value);
    }

    /** writeDouble. */
    public void a(int fieldNumber, double value) throws IOException {
        output.writeDouble(fieldNumber, value);
    }

    /** writeFloat. */
    public void a(int fieldNumber, float value) throws IOException {
        output.writeFloat(fieldNumber, value);
    }

    /** writeMessage: the tag, the message's cached size, then the message through its a(it). */
    public void a(int fieldNumber, iw value) throws IOException {
        output.writeMessage(fieldNumber, value);
    }

    /** computeStringSize. */
    public static int b(int fieldNumber, String value) {
        return CodedOutputByteBufferNano.computeStringSize(fieldNumber, value);
    }

    /** computeBoolSize. */
    public static int b(int fieldNumber, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(fieldNumber, value);
    }

    /** computeInt32Size. */
    public static int b(int fieldNumber, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(fieldNumber, value);
    }

    /** computeFloatSize. */
    public static int b(int fieldNumber, float value) {
        return CodedOutputByteBufferNano.computeFloatSize(fieldNumber, value);
    }

    /** computeDoubleSize. */
    public static int b(int fieldNumber, double value) {
        return CodedOutputByteBufferNano.computeDoubleSize(fieldNumber, value);
    }

    /** computeMessageSize: also caches the message's size in its H. */
    public static int b(int fieldNumber, iw value) {
        return CodedOutputByteBufferNano.computeMessageSize(fieldNumber, value);
    }

    /** computeInt64Size. */
    public static int c(int fieldNumber, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(fieldNumber, value);
    }

    /** computeUInt64SizeNoTag. */
    public static int c(long value) {
        return CodedOutputByteBufferNano.computeUInt64SizeNoTag(value);
    }
}
