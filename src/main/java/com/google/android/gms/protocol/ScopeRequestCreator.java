package com.google.android.gms.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class ScopeRequestCreator implements Parcelable.Creator {
    public ScopeRequest[] newScopeRequestArray(int i) {
        return new ScopeRequest[i];
    }

    /**
     * Ids 1 to 3 match writeScopeRequest: an int, a boolean and a list of Scope. An absent id
     * leaves 0, false or null.
     */
    public ScopeRequest readScopeRequest(Parcel parcel) {
        ArrayList list = null;
        int b = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(a)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, a);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, a);
                    break;
                case 3:
                    list = SafeParcelReader.createTypedList(parcel, a, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, a);
                    break;
            }
        }
        // The read must stop exactly at b, or it throws.
        if (parcel.dataPosition() == b) {
            return new ScopeRequest(i, z, list);
        }
        // 37 fits the 26-character text plus an int of up to 11 characters.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(b);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * Field ids and types here must match readScopeRequest. The value from the opening call is
     * passed to the closing call.
     */
    static void writeScopeRequest(ScopeRequest object, Parcel parcel, int i) {
        int a = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.versionCode);
        SafeParcelWriter.writeBoolean(parcel, 2, object.b);
        SafeParcelWriter.writeTypedList(parcel, 3, object.scopes, false);
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readScopeRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newScopeRequestArray(i);
    }
}
