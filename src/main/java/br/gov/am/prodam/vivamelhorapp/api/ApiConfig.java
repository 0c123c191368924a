package br.gov.am.prodam.vivamelhorapp.api;

public class ApiConfig {

    public String getBaseUrl() {
        return System.getProperty("vivamelhor.api.url", "http://backend.example/vmsj-servico/api/v1/");
    }
}
