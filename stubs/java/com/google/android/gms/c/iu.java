/*
 * Stand-in for iu, the minified name of the nano protocol-buffer helpers
 * (com.google.protobuf.nano.InternalNano of protobuf-javanano) used by the Play services messages.
 * Each member hands on to InternalNano of protobuf-javanano 3.1.0.
 */
package com.google.android.gms.c;

import com.google.protobuf.nano.InternalNano;

/**
 * The lock for lazily made empty arrays, and equals / hashCode of repeated fields.
 */
public final class iu {
    /** InternalNano.LAZY_INIT_LOCK. */
    public static final Object c = InternalNano.LAZY_INIT_LOCK;

    private iu() {
    }

    /** InternalNano.equals(Object[], Object[]): null and empty count as equal, null elements are skipped. */
    public static boolean a(Object[] field1, Object[] field2) {
        return InternalNano.equals(field1, field2);
    }

    /** InternalNano.hashCode(Object[]), matching a(Object[], Object[]). */
    public static int a(Object[] field) {
        return InternalNano.hashCode(field);
    }

    /** InternalNano.equals(long[], long[]): null and empty count as equal. */
    public static boolean a(long[] field1, long[] field2) {
        return InternalNano.equals(field1, field2);
    }

    /** InternalNano.hashCode(long[]), matching a(long[], long[]). */
    public static int a(long[] field) {
        return InternalNano.hashCode(field);
    }
}
