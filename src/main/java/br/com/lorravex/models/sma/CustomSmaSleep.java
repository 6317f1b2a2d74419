package br.com.lorravex.models.sma;

import br.com.lorravex.utils.DateUtil;

import com.bestmafen.smablelib.entity.SmaSleep;

import java.io.Serializable;
import java.util.Date;

public class CustomSmaSleep extends SmaSleep implements Serializable {

    /**
     * Copies the parent's fields field by field; the date is copied as is, not reformatted.
     */
    public CustomSmaSleep(SmaSleep smaSport) {
        this.id = smaSport.id;
        this.mode = smaSport.mode;
        this.time = smaSport.time;
        this.date = smaSport.date;
        this.strong = smaSport.strong;
        this.soft = smaSport.soft;
    }

    /**
     * Returns the input reformatted from "yyyy-MM-dd HH:mm:ss" to the millisecond, zone-offset
     * pattern; it leaves this object's date untouched.
     */
    public String setetDate(String date){
        Date date1 = DateUtil.getInstance().parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return DateUtil.getInstance().formatDate(date1, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    @Override
    public String toString() {
        // The id field is left out of this JSON-like string, and values are written without
        // quotes.
        return  "{\"date\":" +date+ "," +
                "\"time\":" +time+ "," +
                "\"mode\":" +mode+ "," +
                "\"strong\":" +strong+ "," +
                "\"soft\":" +soft+ "}";
    }
}
