/*
 * Holds a unit's name, address, phone and coordinates kept as strings, and turns those coordinates
 * into a distance from a given point. calcularDistancia stores kilometres in distancia, and
 * compareTo orders by that field. It must therefore run on every unit before sorting, so that
 * Collections.sort puts the nearest first.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import android.location.Location;

import java.io.Serializable;

public class UnidadeSaude implements Serializable, Comparable<UnidadeSaude> {

    private Integer id;
    private String nome;
    private String endereco;
    private String telefone;
    private String lng;
    private String lat;
    private String zona;
    private String queryNome;
    private double distancia;

    /**
     * Arguments take lat before lng. id, zona and queryNome stay null, and distancia stays 0,
     * until set.
     */
    public UnidadeSaude(final String nome, final String endereco, final String telefone, final String lat, final String lng) {
        this.nome = nome;
        this.endereco = endereco;
        this.telefone = telefone;
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0]. Measuring from the
     * given point to this unit's parsed coordinates, 2500 m is stored as 2.5.
     */
    public void calcularDistancia(final double latitude, final double longitude) {
        final float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, getLatitude(), getLongitude(), results);
        final float distanceInMeters = results[0];
        final float distanceInKm = distanceInMeters / 1000;
        setDistancia(distanceInKm);
    }

    @Override
    public int compareTo(UnidadeSaude unidadeSaudeDTO) {
        // Ascending by distancia: 1.2 against 3.4 gives -1, and equal values give 0. A unit never
        // measured keeps 0.0 and sorts with the nearest.
        return this.distancia < unidadeSaudeDTO.distancia ? -1 : (this.distancia > unidadeSaudeDTO.distancia) ? 1 : 0;
    }

    public double getDistancia() {
        return distancia;
    }

    public String getEndereco() {
        return endereco;
    }

    public Integer getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public double getLatitude() {
        // Null or blank text yields 0, so such a unit is measured from latitude 0. Any other
        // non-numeric text makes parseDouble throw NumberFormatException.
        if (lat == null || lat.trim().equals("")) return 0;
        return Double.parseDouble(lat);
    }

    public String getLng() {
        return lng;
    }

    public double getLongitude() {
        // Same rule as getLatitude: null or blank gives 0, and unparsable text throws.
        if (lng == null || lng.trim().equals("")) return 0;
        return Double.parseDouble(lng);
    }

    public String getNome() {
        return nome;
    }

    public String getQueryNome() {
        return queryNome;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getZona() {
        return zona;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setQueryNome(String queryNome) {
        this.queryNome = queryNome;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }
}
