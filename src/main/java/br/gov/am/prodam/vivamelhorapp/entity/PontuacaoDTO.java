/*
 * Wraps one Integer pontuacao, set in the constructor, with no accessors.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

public class PontuacaoDTO implements Serializable {
    private Integer pontuacao;

    public PontuacaoDTO(Integer pontuacao) {
        this.pontuacao = pontuacao;
    }
}
