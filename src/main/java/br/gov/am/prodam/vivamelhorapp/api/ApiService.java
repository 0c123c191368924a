/*
 * Declares the backend endpoints as a Retrofit interface that ApiClient turns into an
 * implementation. Paths have no leading slash, so each resolves beneath the base path; for
 * example, "sugestao/" becomes the base path plus sugestao/. Only the ranking list and the latest
 * news are decoded by Gson, and the other methods return a raw ResponseBody that the caller reads
 * and closes.
 */
package br.gov.am.prodam.vivamelhorapp.api;

import okhttp3.ResponseBody;

import br.gov.am.prodam.vivamelhorapp.entity.LogApp;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;
import br.gov.am.prodam.vivamelhorapp.entity.PontuacaoDTO;
import br.gov.am.prodam.vivamelhorapp.entity.SugestaoDTO;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioDTO;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioRanking;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiService {

    @POST("sugestao/")
    Call<ResponseBody> postSuggestion(@Body SugestaoDTO sugestaoDTO);

    @POST("usuario/")
    Call<ResponseBody> postUser(@Body UsuarioDTO usuarioDTO);

    @GET("noticia/{idNoticia}")
    Call<ResponseBody> getNews(@Path("idNoticia") Integer idNoticia);

    @GET("noticia/ultimas")
    Call<List<Noticia>> getLatestNews();

    /**
     * idFirebase fills the path segment, and the body carries the new total score.
     */
    @PUT("usuario/pontuacao/firebaseId/{idFirebase}")
    Call<ResponseBody> updateScore(@Path("idFirebase") String idFirebase, @Body PontuacaoDTO pontuacaoDTO);

    @POST("logApp/")
    Call<ResponseBody> postLogs(@Body List<LogApp> logApps);

    @GET("pergunta/{idPergunta}")
    Call<ResponseBody> getQuestion(@Path("idPergunta") Integer idPergunta);

    @GET("usuario/rank/")
    Call<List<UsuarioRanking>> getRanking();

    /**
     * Returns one user's entry as raw text, which LevelManager parses into a UsuarioRanking.
     */
    @GET("usuario/rank/{idFirebase}")
    Call<ResponseBody> getUserRanking(@Path("idFirebase") String idFirebase);

}
