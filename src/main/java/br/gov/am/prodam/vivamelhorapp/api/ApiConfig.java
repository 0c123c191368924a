/*
 * Returns the API base URL: the vivamelhor.api.url system property, or a built-in default.
 */
package br.gov.am.prodam.vivamelhorapp.api;

public class ApiConfig {

    public String getBaseUrl() {
        return System.getProperty("vivamelhor.api.url", "https://backend.example/vmsj-servico/api/v1/");
    }
}
