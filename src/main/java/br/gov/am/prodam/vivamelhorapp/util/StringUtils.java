/*
 * Tests for null or exactly empty text, so a single space counts as non-empty.
 */
package br.gov.am.prodam.vivamelhorapp.util;

public class StringUtils {

    public static boolean isNullOrEmpty(String texto) {
        return texto == null || texto.equals("");
    }
}
