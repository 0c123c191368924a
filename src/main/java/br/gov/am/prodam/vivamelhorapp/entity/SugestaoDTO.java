/*
 * Holds titulo, descricao and email fixed by the constructor, with no accessors. Outside code
 * reaches them only through reflection, as Gson does.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

public class SugestaoDTO implements Serializable {

    private String titulo;
    private String descricao;
    private String email;



    public SugestaoDTO(String titulo, String descricao, String email) {
        this.titulo = titulo;
        this.descricao = descricao;
        this.email = email;
    }
}
