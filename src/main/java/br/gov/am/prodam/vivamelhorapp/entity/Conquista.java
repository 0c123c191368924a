/*
 * Holds an image id string, a quantity and a type, all set once in the constructor and read
 * through getters. With no setters, they cannot change afterwards.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

public class Conquista {

    private String idImg;
    private Integer qtde;
    private String tipo;
    private String nome;

    public Conquista(String idImg, Integer qtde, String tipo) {
        this.idImg = idImg;
        this.qtde = qtde;
        this.tipo = tipo;
    }

    public String getTipo() {
        return tipo;
    }

    public String getIdImg() {
        return idImg;
    }

    public Integer getQtde() {
        return qtde;
    }
}
