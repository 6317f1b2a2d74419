/*
 * Holds the server base addresses and fixed page addresses. Each page address is the production
 * base plus a path, so changing that base moves every page with it. Interface fields are
 * implicitly public static final.
 */
package br.com.lorravex.retrofit;

public interface IBaseService
{
    static String URL_BASE_HOMOLOG = "https://homolog-api.watchbrand.example/";
    static String URL_BASE_PRODUCTION = "https://api.watchbrand.example/";

    static String URL_TERMS = URL_BASE_PRODUCTION + "revolution/termos_de_uso";
    static String URL_POLICIES = URL_BASE_PRODUCTION + "revolution/politica_de_privacidade";
    static String URL_FAQ = URL_BASE_PRODUCTION + "revolution/faq";
    /**
     * This one is a separate host and is not built from either base.
     */
    static String URL_CPTEC = "http://servicos.cptec.inpe.br/";

    /**
     * EndPoint for show an user guide on web view layout
     */
    static String URL_USER_GUIDE_SKYDIVER = URL_BASE_PRODUCTION + "watchbrand/skydiver_userguide";
    static String URL_USER_GUIDE_FULLDISPLAY = URL_BASE_PRODUCTION + "watchbrand/fulldisplay_userguide";
}
