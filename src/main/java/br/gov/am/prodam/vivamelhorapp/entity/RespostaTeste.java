/*
 * Holds one answer as plain data with getters and no setters, so its values come only from
 * deserialization; a key missing from the JSON leaves its field null, including the boxed id.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

/**
 * One answer of a vulnerability-test question, nested inside PerguntaTeste.respostas and filled by
 * Gson from assets/pergRespostas.json, so the field names are the JSON keys.
 */
public class RespostaTeste implements Serializable {

    private Integer id;
    private String descricao;
    /**
     * The answer's colour: "A", "L" or "V".
     */
    private String cor;

    public String getCor() {
        return cor;
    }

    public String getDescricao() {
        return descricao;
    }

    public Integer getId() {
        return id;
    }
}
