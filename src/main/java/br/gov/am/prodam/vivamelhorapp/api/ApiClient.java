/*
 * Wraps the Retrofit-generated ApiService in static methods, so callers get a Call for each
 * backend endpoint without holding a service instance. A static initializer builds the Retrofit
 * instance and the service once, when the class is first loaded, and every wrapper delegates to
 * that shared service. Each method only creates the Call, and the caller must enqueue or execute
 * it.
 */
package br.gov.am.prodam.vivamelhorapp.api;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import br.gov.am.prodam.vivamelhorapp.entity.LogApp;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;
import br.gov.am.prodam.vivamelhorapp.entity.PontuacaoDTO;
import br.gov.am.prodam.vivamelhorapp.entity.SugestaoDTO;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioRanking;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiService service;
    /**
     * Cached by the first createRetrofit call and returned unchanged afterwards, so the base URL
     * and client chosen at that time stay in use.
     */
    private static Retrofit retrofit = null;

    static {
        initService();
    }

    public static Call<List<UsuarioRanking>> getRanking() {
        return getService().getRanking();
    }

    public static Call<ResponseBody> postSuggestion(SugestaoDTO dto) {
        return getService().postSuggestion(dto);
    }

    public static Call<ResponseBody> postUser(UsuarioDTO dto) {
        return getService().postUser(dto);
    }

    public static Call<ResponseBody> getQuestion(Integer id) {
        return getService().getQuestion(id);
    }

    public static Call<ResponseBody> getUserRanking(String userId) {
        return getService().getUserRanking(userId);
    }

    public static Call<ResponseBody> updateScore(String userId, PontuacaoDTO dto) {
        return getService().updateScore(userId, dto);
    }

    public static Call<ResponseBody> postLogs(List<LogApp> dto) {
        return getService().postLogs(dto);
    }

    public static Call<List<Noticia>> getLatestNews() {
        return getService().getLatestNews();
    }

    public static Call<ResponseBody> getNews(Integer id) {
        return getService().getNews(id);
    }


    /**
     * A new OkHttpClient with 60-second timeouts is built on every call, but it is used only while
     * retrofit is still null. Gson conversion is what lets getRanking and getLatestNews return
     * typed lists.
     */
    public static Retrofit createRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        ApiConfig apiConfig = new ApiConfig();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(apiConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    /**
     * Returns the service created in the static initializer, which is never rebuilt.
     */
    public static ApiService getService() {
        return service;
    }

    private static void initService() {
        service = createRetrofit().create(ApiService.class);
    }

}
