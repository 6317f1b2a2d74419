package br.com.lorravex.utils;

import java.text.Normalizer;

public class StringUtils {


    /**
     * This is an instance field, not a static one, so each object caches its own copy and there is
     * no shared singleton.
     */
    StringUtils instance;

    public StringUtils getInstance() {

        if (this.instance == null) {
            this.instance = new StringUtils();
        }

        return this.instance;

    }

    /**
     * Método que faz lpad de uma String caso tenha menos
     * caracteres do que pretendido
     */
    public static String lpad(String valueToPad, String filler, int size) {
        // The filler is prepended whole each time, so a filler longer than one character can
        // overshoot; for example "7" padded with "00" to size 4 gives "00007". An empty filler
        // loops forever.
        while (valueToPad.length() < size) {
            valueToPad = filler + valueToPad;
        }
        return valueToPad;
    }

    /**
     * Método que faz rpad de uma String caso tenha menos
     * caracteres do que pretendido
     */
    public static String rpad(String valueToPad, String filler, int size) {
        // Same overshoot and empty-filler rules as lpad, appending on the right.
        while (valueToPad.length() < size) {
            valueToPad =  valueToPad + filler;
        }
        return valueToPad;
    }

    public static String unaccent(String src) {
        // NFD splits accented letters into a base letter and a combining mark, and the marks are
        // then removed; for example "ção" becomes "cao". This removes every non-ASCII character as
        // well, not only accents.
        return Normalizer.normalize(src, Normalizer.Form.NFD)
                .replaceAll("[^\\p{Print}]", "");
    }
}
