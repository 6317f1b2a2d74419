/*
 * Wraps a library heart-rate record so a device reading can be copied into it and written out as
 * JSON-style text. The copy constructor takes the fields over unchanged, and toString builds a
 * brace-delimited object from them.
 */
package br.com.lorravex.models.sma;

import br.com.lorravex.utils.DateUtil;

import com.bestmafen.smablelib.entity.SmaHeartRate;

import java.util.Date;

public class CustomSmaHeartRate extends SmaHeartRate {
    public CustomSmaHeartRate() {
    }

    /**
     * Copies date, id, time, type and value as-is. Unlike the sport wrapper, date is not passed
     * through convertDate here.
     */
    public CustomSmaHeartRate(SmaHeartRate smaHeartRate) {
        this.date = smaHeartRate.date;
        this.id = smaHeartRate.id;
        this.time = smaHeartRate.time;
        this.type = smaHeartRate.type;
        this.value = smaHeartRate.value;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and returns it reformatted with milliseconds and zone
     * offset.
     */
    public String convertDate(String date) {
        Date parsed = DateUtil.getInstance().parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return DateUtil.getInstance().formatDate(parsed, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }


    @Override
    public String toString() {
        // Each field is appended by plain string conversion with no added quotes, so it prints
        // exactly as its own toString gives it.
        return  "{\"date\":" +date+ "," +
                "\"id\":" +id+ "," +
                "\"time\":" +time+ "," +
                "\"type\":" +type+ "," +
                "\"value\":" +value+ "}";
    }
}
