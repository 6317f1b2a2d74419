/*
 * Wraps a library sleep record, copies its fields from a device entry and prints them as
 * JSON-style text. It is Serializable so instances can go through Java serialization.
 */
package br.com.lorravex.models.sma;

import br.com.lorravex.utils.DateUtil;

import com.bestmafen.smablelib.entity.SmaSleep;

import java.io.Serializable;
import java.util.Date;

public class CustomSmaSleep extends SmaSleep implements Serializable {

    /**
     * Copies id, mode, time, date, strong and soft without converting any of them.
     */
    public CustomSmaSleep(SmaSleep smaSleep) {
        this.id = smaSleep.id;
        this.mode = smaSleep.mode;
        this.time = smaSleep.time;
        this.date = smaSleep.date;
        this.strong = smaSleep.strong;
        this.soft = smaSleep.soft;
    }

    /**
     * Parses with "yyyy-MM-dd HH:mm:ss" and formats with milliseconds and zone offset, the same as
     * the heart-rate wrapper. The constructor does not call it.
     */
    public String convertDate(String date){
        Date parsed = DateUtil.getInstance().parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return DateUtil.getInstance().formatDate(parsed, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    @Override
    public String toString() {
        // id is copied in but left out of this output.
        return  "{\"date\":" +date+ "," +
                "\"time\":" +time+ "," +
                "\"mode\":" +mode+ "," +
                "\"strong\":" +strong+ "," +
                "\"soft\":" +soft+ "}";
    }
}
