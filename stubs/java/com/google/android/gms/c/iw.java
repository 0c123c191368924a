/*
 * Stand-in for iw, the minified name of the nano protocol-buffer message base class
 * (com.google.protobuf.nano.MessageNano of protobuf-javanano) used by the Play services messages
 * in c/cv.java and protocol/SignInProtos.java. It extends the real MessageNano of
 * protobuf-javanano 3.1.0 and routes nano's writeTo, mergeFrom, computeSerializedSize and cached
 * size through the hooks the messages override (a(it), b(is), c() and H), so that
 * MessageNano.toByteArray(message) and MessageNano.mergeFrom(message, bytes) work on them and a
 * message nested in another is written and read through the same hooks.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * A nano message: a(it) writes its fields, b(is) merges fields read from a stream, c() gives the
 * size of what a(it) writes and H keeps that size once computed (-1 while not computed).
 */
public abstract class iw extends MessageNano {
    /**
     * The cached serialized size (MessageNano.cachedSize); -1 until c() has been run.
     */
    protected volatile int H = -1;

    /**
     * Writes the message's fields (MessageNano.writeTo). This base class has none.
     */
    public void a(it output) throws IOException {
    }

    /**
     * Merges the fields read from input into this message (MessageNano.mergeFrom).
     */
    public abstract iw b(is input) throws IOException;

    /**
     * The number of bytes a(it) writes (MessageNano.computeSerializedSize). This base class
     * writes none.
     */
    protected int c() {
        return 0;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        a(new it(output));
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return b(new is(input));
    }

    @Override
    protected final int computeSerializedSize() {
        return c();
    }

    /**
     * The size kept in H, computed first if it is not known yet. CodedOutputByteBufferNano's
     * writeMessage writes this as the length of a nested message.
     */
    @Override
    public final int getCachedSize() {
        if (H < 0) {
            getSerializedSize();
        }
        return H;
    }

    /**
     * Computes the size with c() and keeps it in H.
     */
    @Override
    public final int getSerializedSize() {
        int size = c();
        H = size;
        return size;
    }
}
