/*
 * Static helpers that keep user state in one private SharedPreferences file named by
 * Constants.PREFERENCES: name, email, id, tipo, points, level data, counters, the current quiz
 * question, the ranking, news lists and logs. Each setter opens an editor, puts one key and calls
 * apply, which updates the in-memory values at once and writes to disk in the background. Lists
 * and the quiz question are stored as Gson JSON strings, where an empty string means nothing
 * saved, and getters fall back to "", 0, an empty list or a blank object. Point changes also
 * recompute the level through LevelManager.updateLevel and set a badge on
 * Principal.bottomNavigation.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.gov.am.prodam.vivamelhorapp.activities.Principal;
import br.gov.am.prodam.vivamelhorapp.entity.LogApp;
import br.gov.am.prodam.vivamelhorapp.entity.Noticia;
import br.gov.am.prodam.vivamelhorapp.entity.PerguntaQuiz;
import br.gov.am.prodam.vivamelhorapp.entity.UsuarioRanking;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferencesManager {

    /**
     * Returns "" when no name has been saved.
     */
    public static String getNome(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.DISPLAY_NAME, "");
    }

    /**
     * Adds newPontos to the stored total. From stored 0, adding 10 stores 10 with no badge; from
     * stored 20, adding 10 stores 30 and shows "▲xp" at position 3. newPontos is unboxed, so null
     * throws NullPointerException, and a negative value lowers the total.
     */
    public static void addPontuacao(Context context, Integer newPontos) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        Integer pontuacao = sharedpreferences.getInt(Constants.POINTS, 0);
        // Since 0 plus newPontos is newPontos, both branches store the same total and differ only
        // in the badge.
        if (pontuacao == 0) {
            editor.putInt(Constants.POINTS, newPontos);
        } else {
            pontuacao = pontuacao + newPontos;
            editor.putInt(Constants.POINTS, pontuacao);
            // The static navigation may be unset, and this check lets the method run from any
            // context without it.
            if (Principal.bottomNavigation != null) {
                Principal.bottomNavigation.setNotification("▲xp", 3);
            }
        }

        // apply comes before updateLevel so that the new total is already in the in-memory
        // preferences when the level is recomputed.
        editor.apply();
        LevelManager.updateLevel(context);
        Log.i("PONTUAÇAO", String.valueOf(pontuacao));
    }

    public static void setNome(Context context, String value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Android treats a null string put as a removal, so setNome(null) makes getNome return "".
        editor.putString(Constants.DISPLAY_NAME, value);
        editor.apply();
    }

    /**
     * A null question stores "", which getPerguntaQuiz reads as nothing saved and answers with a
     * blank PerguntaQuiz.
     */
    public static void savePerguntaQuiz(PerguntaQuiz perguntaQuiz, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = "";
        if (perguntaQuiz != null) {
            json = gson.toJson(perguntaQuiz);
        }
        editor.putString(Constants.QUIZ_QUESTION, json);
        editor.apply();
    }

    /**
     * idQuiz is unboxed for putInt, so null throws NullPointerException. getIdQuiz returns 0 while
     * nothing is stored.
     */
    public static void saveIdQuiz(Integer idQuiz, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.QUIZ_QUESTION_ID, idQuiz);
        editor.apply();
    }

    /**
     * A null list stores "" and an empty list stores "[]", and getRanking reads both back as an
     * empty list.
     */
    public static void saveRanking(List<UsuarioRanking> usuarioRanking, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String ranking = "";
        if (usuarioRanking != null) {
            ranking = gson.toJson(usuarioRanking);
        }
        editor.putString(Constants.RANKING, ranking);
        editor.apply();
    }

    /**
     * Puts 0 under Constants.POINTS without calling LevelManager.updateLevel or setting a badge,
     * unlike the add and subtract methods.
     */
    public static void resetPontuacao(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.POINTS, 0);
        Log.i("PONTUAÇAO_ZERADA", String.valueOf(sharedpreferences.getInt(Constants.POINTS, 0)));
        editor.apply();
    }

    /**
     * Subtracts with no lower bound: stored 5 minus 10 stores -5. pontos is unboxed, so null
     * throws NullPointerException, and the "▼xp" badge is set whenever the navigation exists.
     */
    public static void subtractPontuacao(Context context, Integer pontos) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Integer pontuacao = sharedpreferences.getInt(Constants.POINTS, 0);
        pontuacao = pontuacao - pontos;
        editor.putInt(Constants.POINTS, pontuacao);
        editor.apply();

        // Runs after apply so the level is recomputed from the reduced total.
        LevelManager.updateLevel(context);
        if (Principal.bottomNavigation != null) {
            Principal.bottomNavigation.setNotification("▼xp", 3);
        }
        Log.i("PONTUAÇAO", String.valueOf(pontuacao));
    }

    /**
     * Stored under Constants.USER_EMAIL. getEmail returns "" when unset, and passing null removes
     * the key.
     */
    public static void setEmail(Context context, String value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_EMAIL, value);
        editor.apply();
    }

    /**
     * Overwrites the single id under Constants.NEWS_ID. idNoticia is unboxed, so null throws, and
     * getUltimaNoticiaId returns 0 while unset.
     */
    public static void saveUltimaNoticiaId(Integer idNoticia, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.NEWS_ID, idNoticia);
        editor.apply();
    }

    /**
     * Replaces the whole list under Constants.NEWS with its JSON. A null list writes "", and
     * getNoticias then returns an empty list.
     */
    public static void saveNoticias(List<Noticia> noticias, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = "";
        if (noticias != null) {
            json = gson.toJson(noticias);
        }
        editor.putString(Constants.NEWS, json);
        editor.apply();
    }

    public static String getEmail(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_EMAIL, "");
    }

    /**
     * Stores the id under the Constants.AVATAR key, which getNivelId reads. nivelId is unboxed, so
     * null throws.
     */
    public static void saveNivelId(Context context, Integer nivelId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.AVATAR, nivelId);

        editor.apply();
    }

    /**
     * Kept under Constants.USER_ID and read by getIdFirebase, which returns "" when unset.
     */
    public static void setIdFirebase(Context context, String value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_ID, value);
        editor.apply();
    }

    /**
     * Separate from saveNoticias: this list lives under Constants.READ_NEWS_LIST, so the two lists
     * are saved and replaced independently.
     */
    public static void saveNoticiasLidas(List<Noticia> noticias, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = "";
        if (noticias != null) {
            json = gson.toJson(noticias);
        }
        editor.putString(Constants.READ_NEWS_LIST, json);
        editor.apply();
    }

    public static String getIdFirebase(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_ID, "");
    }

    /**
     * Adds to Constants.QUESTIONS_ANSWERED_COUNT: stored 3 plus 2 stores 5, and from 0 the first
     * branch stores newQtdePerguntas as is. No level update or badge follows.
     */
    public static void addQtdePerguntas(Context context, Integer newQtdePerguntas) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        Integer qtdePerguntasRespondidas = sharedpreferences.getInt(Constants.QUESTIONS_ANSWERED_COUNT, 0);
        if (qtdePerguntasRespondidas == 0) {
            editor.putInt(Constants.QUESTIONS_ANSWERED_COUNT, newQtdePerguntas);
        } else {
            qtdePerguntasRespondidas = qtdePerguntasRespondidas + newQtdePerguntas;
            editor.putInt(Constants.QUESTIONS_ANSWERED_COUNT, qtdePerguntasRespondidas);
        }

        Log.i("QTDE_PERG_RESPONDIDAS", String.valueOf(qtdePerguntasRespondidas));
        editor.apply();
    }

    /**
     * Stored as text under Constants.CURRENT_LEVEL. getNivelAtual returns "" until this runs.
     */
    public static void setNivelAtual(Context context, String nivelAtual) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.CURRENT_LEVEL, nivelAtual);
        editor.apply();
    }

    /**
     * Writes the full list each time. To add one entry, the list from getLogs must be extended and
     * saved back, or the earlier entries are replaced.
     */
    public static void saveLogs(List<LogApp> logs, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();

        String json = "";
        if (logs != null) {
            json = gson.toJson(logs);
        }
        editor.putString(Constants.LOGS_LIST, json);
        editor.apply();
    }

    /**
     * Returns 0 when no points are stored, the same value as after resetPontuacao.
     */
    public static Integer getPontuacao(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.POINTS, 0);
    }

    /**
     * Accumulates under Constants.NEWS_READ_COUNT, the key getQtdeNoticiasLidas reads. Stored 4
     * plus 1 stores 5.
     */
    public static void addQtdeNoticiasLidas(Context context, Integer newQtdeNoticias) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        Integer qtdeNoticiasLidas = sharedpreferences.getInt(Constants.NEWS_READ_COUNT, 0);
        // From 0 the new count is stored as is, so both branches give stored plus new.
        if (qtdeNoticiasLidas == 0) {
            editor.putInt(Constants.NEWS_READ_COUNT, newQtdeNoticias);
        } else {
            qtdeNoticiasLidas = qtdeNoticiasLidas + newQtdeNoticias;
            editor.putInt(Constants.NEWS_READ_COUNT, qtdeNoticiasLidas);
        }
        Log.i("QTDE_PERG_RESPONDIDAS", String.valueOf(qtdeNoticiasLidas));
        editor.apply();
    }

    /**
     * Stored under Constants.TYPE. getTipo returns "" until set.
     */
    public static void setTipo(Context context, String tipo) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.TYPE, tipo);
        editor.apply();
    }

    /**
     * Reads the Constants.AVATAR key written by saveNivelId and returns 0 when unset.
     */
    public static Integer getNivelId(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.AVATAR, 0);
    }

    /**
     * Stored under Constants.NEXT_LEVEL and read back by getProxNivel.
     */
    public static void setProxNivel(Context context, String titulo) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.NEXT_LEVEL, titulo);
        editor.apply();
    }

    /**
     * Returns "" until setNivelAtual runs.
     */
    public static String getNivelAtual(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.CURRENT_LEVEL, "");
    }

    /**
     * Stored under Constants.NEXT_LEVEL_POINTS and read back by getPontuacaoProxNivel.
     */
    public static void setPontuacaoProxNivel(Context context, String pontuacao) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.NEXT_LEVEL_POINTS, pontuacao);
        editor.apply();
    }

    public static String getTipo(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.TYPE, "");
    }

    /**
     * Stored under Constants.VULNERABILITY_TEST_DONE and read back by
     * getExecutouTesteVulnerabilidade.
     */
    public static void setExecutouTesteVulnerabilidade(Context context, String valor) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.VULNERABILITY_TEST_DONE, valor);
        editor.apply();
    }

    /**
     * Returns "" until setProxNivel runs.
     */
    public static String getProxNivel(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.NEXT_LEVEL, "");
    }

    /**
     * Returns text, with "" when unset. Any numeric use needs parsing, and Integer.parseInt("")
     * throws NumberFormatException.
     */
    public static String getPontuacaoProxNivel(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.NEXT_LEVEL_POINTS, "");
    }

    /**
     * Starts from an empty list and decodes only when the stored JSON is non-empty, so a missing
     * key or "" gives an empty list.
     */
    public static List<UsuarioRanking> getRanking(Context context) {
        List<UsuarioRanking> usuarioRanking = new ArrayList<>();
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(Constants.RANKING, "");
        // The anonymous TypeToken subclass keeps the element type, so Gson builds UsuarioRanking
        // objects rather than generic maps.
        Type type = new TypeToken<ArrayList<UsuarioRanking>>() {}.getType();
        if (!json.equals("")) {
            usuarioRanking = gson.fromJson(json, type);
        }
        return usuarioRanking;
    }

    /**
     * Returns 0 when no id was saved.
     */
    public static Integer getIdQuiz(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.QUIZ_QUESTION_ID, 0);
    }

    /**
     * Never returns null for a missing value. With nothing stored it returns a fresh PerguntaQuiz
     * whose fields are all null, so a check for "no question" has to look at a field such as
     * getId().
     */
    public static PerguntaQuiz getPerguntaQuiz(Context context) {
        PerguntaQuiz perguntaQuiz = new PerguntaQuiz();
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(Constants.QUIZ_QUESTION, "");
        if (!json.equals("")) {
            // Nested RespostaQuiz entries are rebuilt too, because the respostas field is typed
            // List<RespostaQuiz>.
            perguntaQuiz = gson.fromJson(json, PerguntaQuiz.class);
        }
        return perguntaQuiz;
    }

    /**
     * Returns 0 when no id was saved.
     */
    public static Integer getUltimaNoticiaId(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.NEWS_ID, 0);
    }

    /**
     * Same pattern as getRanking, reading Constants.NEWS. Each call decodes a new list, so edits
     * to it are kept only after saveNoticias.
     */
    public static List<Noticia> getNoticias(Context context) {
        List<Noticia> noticias = new ArrayList<>();
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(Constants.NEWS, "");
        Type type = new TypeToken<ArrayList<Noticia>>() {}.getType();
        if (!json.equals("")) {
            noticias = gson.fromJson(json, type);
        }
        return noticias;
    }

    /**
     * Returns 0 until addQtdePerguntas first runs.
     */
    public static Integer getQtdePerguntas(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.QUESTIONS_ANSWERED_COUNT, 0);
    }

    /**
     * Returns 0 until addQtdeNoticiasLidas first runs.
     */
    public static Integer getQtdeNoticiasLidas(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.NEWS_READ_COUNT, 0);
    }

    /**
     * Returns "" until setExecutouTesteVulnerabilidade runs. The same value is also written to the
     * log under the tag TESTE.
     */
    public static String getExecutouTesteVulnerabilidade(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);

        Log.i("TESTE", sharedpreferences.getString(Constants.VULNERABILITY_TEST_DONE, ""));
        return sharedpreferences.getString(Constants.VULNERABILITY_TEST_DONE, "");
    }

    /**
     * Reads the list written by saveNoticiasLidas. It is empty when nothing is saved.
     */
    public static List<Noticia> getNoticiasLidas(Context context) {
        List<Noticia> noticias = new ArrayList<>();
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(Constants.READ_NEWS_LIST, "");
        Type type = new TypeToken<ArrayList<Noticia>>() {}.getType();
        // Each call decodes a new list, and changes to it are stored only through
        // saveNoticiasLidas.
        if (!json.equals("")) {
            noticias = gson.fromJson(json, type);
        }
        return noticias;
    }

    /**
     * Returns an empty list when Constants.LOGS_LIST holds "" or nothing. LogApp has no no-arg
     * constructor, yet Gson still builds it, leaving any field absent from the JSON at null or 0.
     */
    public static List<LogApp> getLogs(Context context) {
        List<LogApp> logs = new ArrayList<>();
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(Constants.LOGS_LIST, "");
        Type type = new TypeToken<ArrayList<LogApp>>() {}.getType();
        if (!json.equals("")) {
            logs = gson.fromJson(json, type);
        }
        return logs;
    }

}
