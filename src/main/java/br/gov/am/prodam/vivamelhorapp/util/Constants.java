/*
 * Holds shared string keys, screen names and flag values, plus two mutable objects for answers in
 * progress that the whole process shares. Every field is public static and not final, so any code
 * can reassign them.
 */
package br.gov.am.prodam.vivamelhorapp.util;

import br.gov.am.prodam.vivamelhorapp.entity.RespostaQuiz;

import java.util.HashMap;

public class Constants {

    public static String PREFERENCES = "Preferencias";

    public static String DISPLAY_NAME = "displayName";
    public static String USER_ID = "userId";
    public static String USER_EMAIL = "userEmail";
    public static String POINTS = "pontos";
    public static String RANKING = "ranking";
    public static String NEWS = "noticias";
    public static String NEWS_ID = "noticiasId";
    public static String AVATAR = "avatar";
    public static String QUIZ_QUESTION_ID = "perguntaQuizId";
    public static String QUIZ_QUESTION = "perguntaQuiz";
    public static String TYPE = "tipo";
    public static String CURRENT_LEVEL = "nivelAtual";
    public static String NEXT_LEVEL = "proxNivel";
    public static String NEXT_LEVEL_POINTS = "pontuacaoProxNivel";
    public static String NEWS_READ_COUNT = "qtdeNoticiasLidas";
    public static String QUESTIONS_ANSWERED_COUNT = "qtdePerguntasRespondidas";
    public static String VULNERABILITY_TEST_DONE = "executouTesteVulnerabilidade";
    public static String READ_NEWS_LIST = "listaNoticiasLidas";
    public static String LOGS_LIST = "listaLogs";

    public static String SCREEN_QUIZ = "VivaMais.Quiz";
    public static String SCREEN_VULNERABILITY_TEST = "VivaMais.TesteVulnerabilidade";
    public static String SCREEN_HOME = "VivaMais.Home";
    public static String SCREEN_SERVICE = "VivaMais.Atendimento";

    /**
     * Yes and no are encoded as the strings S and N rather than as booleans.
     */
    public static String YES = "S";
    public static String NO = "N";

    /**
     * One map for the whole process, keyed by Integer, whose entries persist until they are
     * removed or the map is reassigned.
     */
    public static HashMap<Integer, String> VULNERABILITY_TEST_ANSWERS = new HashMap<>();

    /**
     * A single RespostaQuiz, created when the class loads and shared until it is reassigned.
     */
    public static RespostaQuiz QUIZ_ANSWER = new RespostaQuiz();


}
