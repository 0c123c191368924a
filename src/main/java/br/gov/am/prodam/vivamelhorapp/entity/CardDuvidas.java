/*
 * Holds a name and an int image id in public, mutable fields.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

public class CardDuvidas {

    public String name;
    public int imageId;
}
