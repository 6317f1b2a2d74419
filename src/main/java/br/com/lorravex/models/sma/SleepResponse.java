/*
 * Holds one sleep entry as a plain bean with a getter and setter per field. The snake_case field
 * names are kept as they are, so renaming one changes the name that any field-based serializer
 * sees.
 */
package br.com.lorravex.models.sma;

public class SleepResponse {
    private Integer id;
    /**
     * Kept as text; nothing in this class parses or checks its format.
     */
    private String registered_at;
    /**
     * This is the only primitive field, so it reads as 0 when never set, while the Integer fields
     * read as null.
     */
    private long registered_timestamp;
    private Integer registered_id;
    /**
     * mode, soft and strong share names with the sleep wrapper's copied fields, but nothing here
     * converts between the two types.
     */
    private Integer mode;
    private Integer soft;
    private Integer strong;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRegistered_at() {
        return registered_at;
    }

    public void setRegistered_at(String registered_at) {
        this.registered_at = registered_at;
    }

    public long getRegistered_timestamp() {
        return registered_timestamp;
    }

    public void setRegistered_timestamp(long registered_timestamp) {
        this.registered_timestamp = registered_timestamp;
    }

    public Integer getRegistered_id() {
        return registered_id;
    }

    public void setRegistered_id(Integer registered_id) {
        this.registered_id = registered_id;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getSoft() {
        return soft;
    }

    public void setSoft(Integer soft) {
        this.soft = soft;
    }

    public Integer getStrong() {
        return strong;
    }

    public void setStrong(Integer strong) {
        this.strong = strong;
    }
}
