/*
 * Stand-in for iy, the minified name of the nano protocol-buffer wire-format helpers
 * (com.google.protobuf.nano.WireFormatNano of protobuf-javanano) used by the Play services
 * messages. Each member hands on to WireFormatNano of protobuf-javanano 3.1.0.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Skipping unknown fields and counting repeated ones.
 */
public final class iy {
    /** WireFormatNano.EMPTY_LONG_ARRAY. */
    public static final long[] b = WireFormatNano.EMPTY_LONG_ARRAY;

    private iy() {
    }

    /**
     * WireFormatNano.parseUnknownField: skips the field of tag; false when tag ends the message
     * (an end-group tag).
     */
    public static boolean a(is input, int tag) throws IOException {
        return WireFormatNano.parseUnknownField(input.input, tag);
    }

    /**
     * WireFormatNano.getRepeatedFieldArrayLength: how many fields of tag follow one another from
     * the current one on; the position is left where it was.
     */
    public static int b(is input, int tag) throws IOException {
        return WireFormatNano.getRepeatedFieldArrayLength(input.input, tag);
    }
}
