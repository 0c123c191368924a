/*
 * Stand-in for is, the minified name of the nano protocol-buffer input stream
 * (com.google.protobuf.nano.CodedInputByteBufferNano of protobuf-javanano) used by the Play
 * services messages. It wraps a CodedInputByteBufferNano of protobuf-javanano 3.1.0 and hands each
 * call on to the nano method of the same meaning.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/**
 * Reads protocol-buffer fields from a CodedInputByteBufferNano.
 */
public final class is {
    final CodedInputByteBufferNano input;

    is(CodedInputByteBufferNano input) {
        this.input = input;
    }

    /** readTag: the next tag, or 0 at the end of the message. */
    public int a() throws IOException {
        return input.readTag();
    }

    /** readMessage: merges a length-delimited nested message into message. */
    public void a(iw message) throws IOException {
        input.readMessage(message);
    }

    /** readDouble (wire type 1). */
    public double c() throws IOException {
        return input.readDouble();
    }

    /** readFloat (wire type 5). */
    public float d() throws IOException {
        return input.readFloat();
    }

    /** readUInt64 (wire type 0). */
    public long e() throws IOException {
        return input.readUInt64();
    }

    /** readInt64 (wire type 0). */
    public long f() throws IOException {
        return input.readInt64();
    }

    /** readInt32 (wire type 0). */
    public int g() throws IOException {
        return input.readInt32();
    }

    /** readBool (wire type 0). */
    public boolean h() throws IOException {
        return input.readBool();
    }

    /** readString (wire type 2). */
    public String i() throws IOException {
        return input.readString();
    }

    /** readRawVarint32: a length prefix. */
    public int j() throws IOException {
        return input.readRawVarint32();
    }

    /** pushLimit: limits reading to byteLimit more bytes and returns the old limit. */
    public int c(int byteLimit) throws IOException {
        return input.pushLimit(byteLimit);
    }

    /** popLimit: restores the limit pushLimit returned. */
    public void d(int oldLimit) {
        input.popLimit(oldLimit);
    }

    /** rewindToPosition: goes back to a position p() gave. */
    public void e(int position) {
        input.rewindToPosition(position);
    }

    /** getBytesUntilLimit: bytes left before the current limit, -1 when there is none. */
    public int n() {
        return input.getBytesUntilLimit();
    }

    /** getPosition: the current position in the buffer. */
    public int p() {
        return input.getPosition();
    }
}
