/*
 * Mutable holder of an id, a descricao and a list of RespostaTeste. It has no constructor, so all
 * three start null.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;
import java.util.List;

public class PerguntaTeste implements Serializable {

    private Integer id;
    private String descricao;
    private List<RespostaTeste> respostas;

    public String getDescricao() {
        return descricao;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The accessors say RespostaTestes but the field is respostas. Field-based mappers such as
     * Gson use respostas as the key.
     */
    public List<RespostaTeste> getRespostaTestes() {
        return respostas;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRespostaTestes(List<RespostaTeste> respostas) {
        this.respostas = respostas;
    }
}
