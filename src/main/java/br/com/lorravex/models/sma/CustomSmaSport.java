/*
 * Wraps a library sport (step) record. The copy constructor rewrites its date into T-separated
 * form, and toString then quotes that date in its JSON-style output.
 */
package br.com.lorravex.models.sma;

import br.com.lorravex.utils.DateUtil;

import com.bestmafen.smablelib.entity.SmaSport;

import java.io.Serializable;
import java.util.Date;

public class CustomSmaSport extends SmaSport implements Serializable {

    public CustomSmaSport() {
    }

    public CustomSmaSport(SmaSport smaSport) {
        this.id = smaSport.id;
        this.mode = smaSport.mode;
        this.time = smaSport.time;
        // This is the only field changed on copy: a space-separated "yyyy-MM-dd HH:mm:ss" value
        // becomes T-separated, with .SSS milliseconds and a Z zone offset appended.
        this.date = convertDate(smaSport.date);
        this.step = smaSport.step;
    }

    public String convertDate(String date){
        Date parsed = DateUtil.getInstance().parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return DateUtil.getInstance().formatDate(parsed, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    @Override
    public String toString() {
        // date is quoted because it holds the reformatted string; time, mode and step go in
        // unquoted, and id is omitted.
        return  "{\"date\":\"" +this.date+ "\"," +
                "\"time\":" +time+ "," +
                "\"mode\":" +mode+ "," +
                "\"step\":" +step+ "}";
    }
}
