package br.com.lorravex.models.sma;

/**
 * A step record as the server stored it, in the form of the sibling SleepResponse.
 */
public class StepResponse {
    private Integer id;
    private String registered_at;
    /**
     * A primitive, so a reply without it gives 0, while the Integer fields stay null.
     */
    private long registered_timestamp;
    private Integer registered_id;
    private Integer mode;
    private Integer step;

    public Integer getId() {
        return id;
    }

    public String getRegistered_at() {
        return registered_at;
    }

    public long getRegistered_timestamp() {
        return registered_timestamp;
    }

    public Integer getRegistered_id() {
        return registered_id;
    }

    public Integer getMode() {
        return mode;
    }

    public Integer getStep() {
        return step;
    }
}
