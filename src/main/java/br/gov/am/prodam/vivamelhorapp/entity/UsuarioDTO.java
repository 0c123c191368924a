/*
 * Holds nome, email, pontuacao, idFirebase and tipo, fixed by the constructor, with no accessors.
 * Arguments come in a different order from the fields, with pontuacao third.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

public class UsuarioDTO implements Serializable {

    private String nome;
    private String email;
    private String idFirebase;
    private String tipo;
    private Integer pontuacao;

    public UsuarioDTO(final String nome, final String email, final Integer pontuacao, final String idFirebase, final String tipo) {
        this.nome = nome;
        this.email = email;
        this.pontuacao = pontuacao;
        this.idFirebase = idFirebase;
        this.tipo = tipo;
    }
}
