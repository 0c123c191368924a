/*
 * Holds one ranking entry (a name, a type, a score and a rank position) set through the
 * constructor; only the type can change later, through setTipo.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

/**
 * Representacao dos dados do usuario para o ranking
 */
public class UsuarioRanking {

    private String nome;

    private String tipo;

    /**
     * Boxed Integer, so a score or rank may be null.
     */
    private Integer pontuacao;

    private Integer rank;


    public UsuarioRanking(String nome, String tipo, Integer pontuacao, Integer rank) {
        this.nome = nome;
        this.tipo = tipo;
        this.pontuacao = pontuacao;
        this.rank = rank;
    }

    public String getNome() {
        return nome;
    }

    public Integer getPontuacao() {
        return pontuacao;
    }

    public Integer getRank() {
        return rank;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
