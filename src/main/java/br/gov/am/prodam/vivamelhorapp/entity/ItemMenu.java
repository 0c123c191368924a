/*
 * Mutable pair of an Integer id and an int image value. The id stays null and the image 0 until
 * set.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

public class ItemMenu {

    private Integer id;
    private int image;

    public ItemMenu() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
