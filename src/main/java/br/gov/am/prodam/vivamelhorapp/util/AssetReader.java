/*
 * Reads an asset file into a UTF-8 string, printing the stack trace and returning null if opening
 * or reading throws.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    public static String readAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
