/*
 * Holds the strings and the one number that other classes share, so they agree on the same keys.
 * By name they fall into intent filters, preference names, bundle keys, service actions and
 * last-location keys.
 */
package br.com.lorravex.extra;

public class Constant {
    public static final String INTENT_FILTER_NO_CONNECTION = "br.com.lorravex.watch.intent_no_connection";
    public static final String INTENT_FILTER_CONNECTION = "br.com.lorravex.watch.intent_connection";
    public static final String INTENT_FILTER_UPDATE_PERFIL = "br.com.lorravex.watch.update_perfil";
    /**
     * Same string as INTENT_FILTER_CONNECTION, so a receiver that filters on one action also
     * matches broadcasts sent with the other.
     */
    public static final String INTENT_FILTER_HOME = "br.com.lorravex.watch.intent_connection";
    public static final String INTENT_FILTER_OPEN_CAMERA = "br.com.lorravex.watch.intent_open_camera";
    public static final String INTENT_FILTER_SETTINGS = "br.com.lorravex.layout.settings";
    public static final String INTENT_FILTER_CHANGE_WATCH = "br.com.lorravex.watch.change_watch";
    public static final String PREFERENCE_DEFAULT = "br.com.lorravex";
    public static final String PREFERENCE_USER = "br.com.lorravex.user";
    public static final String PREFERENCE_WATCH_MODEL = "br.com.lorravex.watch.model";
    public static final String PREFERENCE_WATCH_FAMILY = "br.com.lorravex.watch.family";
    public static final String PREFERENCE_WATER = "br.com.lorravex.water";
    public static final String PREFERENCE_APPS_NOTIFY = "br.com.lorravex.appsnotify";
    public static final String PREFERENCE_HEART_RATE = "br.com.lorravex.heartratesettings";
    /**
     * Same string as BUNDLE_ALARM; the two constants differ only in name.
     */
    public static final String PREFERENCE_ALARM = "br.com.lorravex.alarm";
    public static final String PREFERENCE_SEDENTARIMS = "br.com.lorravex.sedentarism";
    public static final String PREFERENCE_USER_SETTINGS = "br.com.lorravex.user_settings";
    public static final String PREFERENCE_HOME_DATA = "br.com.lorravex.homedata";
    public static final String PREFERENCE_HOME = "br.com.lorravex.home";
    public static final String RECEIVER_WATER = "br.com.lorravex.receivers.water";
    public static final String BUNDLE_WATCH = "br.com.lorravex.watch";
    public static final String BUNDLE_ALARM = "br.com.lorravex.alarm";
    public static final String START_CONNECTION_SERVICE = "br.com.lorravex.service.start_service_connection";
    public static final String STOP_CONNECTION_SERVICE = "br.com.lorravex.service.stop_service_connection";
    /**
     * These three use short plain strings instead of the namespaced form the other keys use.
     */
    public static final String LOCATION_PREF_NAME = "LastLocation";
    public static final String LOCATION_LATITUDE = "Latitude";
    public static final String LOCATION_LONGITUDE = "Longitude";
    /**
     * Same string as PREFERENCE_SEDENTARIMS, so code using either name reaches the same data.
     */
    public static final String PREFERENCE_SEDENTARISM = "br.com.lorravex.sedentarism";
    /**
     * Boxed Integer with the value 4, written in hex.
     */
    public static final Integer APP_CODE = 0x00000004;
    public static final String MAIN_ACTION = "br.com.lorravex.action.main";
    public static final String WEATHER = "Weather";
    public static final String INTENT_RESULT_LATITUDE = "br.com.lorravex.watch.result.latitude";
    /**
     * Shares the watch.result prefix with the latitude key; the constant name is spelled LOGITUDE,
     * so callers must use that spelling.
     */
    public static final String INTENT_RESULT_LOGITUDE = "br.com.lorravex.watch.result.longitude";

}
