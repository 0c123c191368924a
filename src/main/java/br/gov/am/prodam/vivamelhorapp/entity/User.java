/*
 * Holds a displayName, pontos and nivelAtual. toMap copies only displayName and pontos into a new
 * HashMap under those names, so nivelAtual is never part of the map.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.util.HashMap;
import java.util.Map;

public class User {

    private String displayName;
    private Integer pontos;
    private String nivelAtual;

    /**
     * Leaves all three fields null.
     */
    public User() {
    }

    public User(String displayName, Integer pontos){
        this.displayName = displayName;
        this.pontos = pontos;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNivelAtual() {
        return nivelAtual;
    }

    public Integer getPontos() {
        return pontos;
    }

    public void setNivelAtual(String nivelAtual) {
        this.nivelAtual = nivelAtual;
    }

    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("displayName", displayName);
        // Null values are still put, so the map always has both keys.
        result.put("pontos", pontos);

        return result;
    }
}
