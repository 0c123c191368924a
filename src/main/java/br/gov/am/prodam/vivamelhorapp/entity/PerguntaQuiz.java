/*
 * Mutable holder of a descricao, id, pontuacao, status and a list of RespostaQuiz, with no
 * constructor, so every field starts null. PreferencesManager.savePerguntaQuiz stores one as Gson
 * JSON, and getPerguntaQuiz rebuilds it with its nested answers.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;
import java.util.List;

public class PerguntaQuiz implements Serializable {

    private String descricao;
    private Integer id;
    private Integer pontuacao;
    private List<RespostaQuiz> respostas;
    private String status;

    public String getDescricao() {
        return descricao;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPontuacao() {
        return pontuacao;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object.
     */
    public List<RespostaQuiz> getRespostas() {
        return respostas;
    }

    public String getStatus() {
        return status;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPontuacao(Integer pontuacao) {
        this.pontuacao = pontuacao;
    }

    public void setRespostas(List<RespostaQuiz> respostas) {
        this.respostas = respostas;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
