/*
 * One entry of a PerguntaQuiz respostas list. It holds an id, descricao, ehCorreta, justificativa
 * and the owning perguntaId, each with a getter and setter.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

public class RespostaQuiz implements Serializable {

    private Integer id;
    private String descricao;
    /**
     * Kept as a String rather than a boolean, so its meaning rests on the text that fills it.
     */
    private String ehCorreta;
    private String justificativa;

    private Integer perguntaId;

    public String getDescricao() {
        return descricao;
    }

    public String getEhCorreta() {
        return ehCorreta;
    }

    public Integer getId() {
        return id;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public Integer getPerguntaId() {
        return perguntaId;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * The parameter is named correta but it writes ehCorreta, the field name Gson uses as key.
     */
    public void setEhCorreta(String correta) {
        ehCorreta = correta;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public void setPerguntaId(Integer perguntaId) {
        this.perguntaId = perguntaId;
    }

}
