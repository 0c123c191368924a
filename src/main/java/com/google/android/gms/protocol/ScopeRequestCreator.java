/*
 * Converts ScopeRequest to and from a Parcel in the SafeParcel layout, with field id 1 for
 * versionCode, 2 for the boolean b and 3 for a typed list of Scope. readScopeRequest and
 * writeScopeRequest must keep these ids in step. Unknown ids are skipped, and absent fields read
 * back as 0, false or null.
 */
package com.google.android.gms.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class ScopeRequestCreator implements Parcelable.Creator {
    public ScopeRequest[] newScopeRequestArray(int size) {
        return new ScopeRequest[size];
    }

    public ScopeRequest readScopeRequest(Parcel parcel) {
        ArrayList scopes = null;
        // end is the position just past this object, taken from its header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    // createTypedList builds each element with Scope.CREATOR.
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read must stop exactly at the object's end, or it throws.
        if (parcel.dataPosition() == end) {
            return new ScopeRequest(versionCode, z, scopes);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * finishObjectHeader writes the size into the header that beginObjectHeader reserved at start.
     * Because writeNull is false, a null scopes list is not written and reads back as null.
     */
    static void writeScopeRequest(ScopeRequest object, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.versionCode);
        SafeParcelWriter.writeBoolean(parcel, 2, object.b);
        SafeParcelWriter.writeTypedList(parcel, 3, object.scopes, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readScopeRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newScopeRequestArray(size);
    }
}
