/*
 * Carries eight values, seven of them set by the constructor. queryNome stays null until
 * setQueryNome is called, and descricao can later be replaced through setDescricao. All other
 * values keep what the constructor was given.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

/**
 * Lists are saved as JSON by saveNoticias and saveNoticiasLidas. Field names are the JSON
 * keys, so renaming one drops that value from lists saved earlier.
 */
public class Noticia implements Serializable {

    private Integer id;
    private String titulo;
    private String descricao;
    private String dtNoticia;
    private String status;
    private String link;
    private Integer categoriaId;
    /**
     * Not a constructor parameter, so it is null until setQueryNome runs. While it is null, Gson
     * leaves this key out of the saved JSON.
     */
    private String queryNome;

    /**
     * Argument order puts link and categoriaId before status, unlike the field order. Most
     * arguments are Strings, so a swapped pair of them compiles.
     */
    public Noticia(Integer id, String titulo, String descricao, String dtNoticia, String link, Integer categoriaId, String status) {
        this.id = id;
        this.titulo = titulo;
        this.descricao = descricao;
        this.dtNoticia = dtNoticia;
        this.link = link;
        this.categoriaId = categoriaId;
        this.status = status;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getDtNoticia() {
        return dtNoticia;
    }

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getQueryNome() {
        return queryNome;
    }

    public String getStatus() {
        return status;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setQueryNome(String queryNome) {
        this.queryNome = queryNome;
    }
}
