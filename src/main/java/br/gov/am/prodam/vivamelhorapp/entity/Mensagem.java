package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

/**
 * Holds id, message and tipo of a push message. Gson fills the fields from the message's data.
 */
public class Mensagem implements Serializable {
    private Integer id;
    private String tipo;
    private String message;

    /**
     * Argument order is id, message, tipo.
     */
    public Mensagem(Integer id, String message, String tipo) {
        this.id = id;
        this.message = message;
        this.tipo = tipo;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTipo() {
        return tipo;
    }
}
