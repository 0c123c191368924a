package br.gov.am.prodam.vivamelhorapp.api;

public class ApiConfig {

    public String getBaseUrl() {
        return "http://backend.example/vmsj-servico/api/v1/";
    }
}
