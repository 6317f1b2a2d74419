/*
 * Models step, calorie and distance data at two granularities, daily and monthly, plus last sync
 * text. Each granularity holds three lists, and its chart-label methods map one list to its day or
 * month strings in list order, so label i belongs to entry i. Distance and Calories are shared by
 * both granularities and carry both a day and a month field; which one is read depends on the
 * caller. All nested classes are inner (non-static), so creating one outside reflective code needs
 * an enclosing instance.
 */
package br.com.lorravex.models.sma.responses;

import java.util.ArrayList;
import java.util.List;

public class StepsResponse {

    private Daily daily;
    private Monthly monthly;

    public String last_synced;

    public Daily getDaily() {
        return daily;
    }

    public void setDaily(Daily daily) {
        this.daily = daily;
    }

    public Monthly getMonthly() {
        return monthly;
    }

    public void setMonthly(Monthly monthly) {
        this.monthly = monthly;
    }

    public String getLast_synced() {
        return last_synced;
    }

    public void setLast_synced(String last_synced) {
        this.last_synced = last_synced;
    }

    /**
     * Daily lists are labelled by each entry's day string.
     */
    public class Daily {
        public List<Steps> steps;
        public List<Calories> calories;
        public List<Distance> distance;

        /**
         * A null steps list throws NullPointerException, and an empty list gives an empty label
         * list.
         */
        public List<String> getStepsChartlabel() {
            List<String> dias = new ArrayList<>();
            for (Steps steps : this.steps) {
                dias.add(steps.day);
            }
            return dias;
        }

        /**
         * Reads day from each Distance; an entry without a day adds a null label instead of being
         * skipped.
         */
        public List<String> getDistanciesChartlabel() {
            List<String> dias = new ArrayList<>();
            for (Distance distance : this.distance) {
                dias.add(distance.day);
            }
            return dias;
        }

        public List<String> getCaloriesChartlabel() {
            List<String> dias = new ArrayList<>();
            for (Calories calories : this.calories) {
                dias.add(calories.day);
            }
            return dias;
        }

        /**
         * Daily step entry. It is a different type from Monthly.Steps, which has ym and month in
         * place of registered_at, created_at and day.
         */
        public class Steps {
            public int id;
            public String registered_at;
            public int steps;
            public int user_id;
            public String created_at;
            public String day;

            public Steps() {
            }

            public Steps(int id, String registered_at, int steps, int user_id, String created_at, String day) {
                this.id = id;
                this.registered_at = registered_at;
                this.steps = steps;
                this.user_id = user_id;
                this.created_at = created_at;
                this.day = day;
            }
        }
    }

    /**
     * Same shape as Daily, but labels come from the month field.
     */
    public class Monthly {
        public List<Steps> steps;
        public List<Calories> calories;
        public List<Distance> distance;

        /**
         * For two entries whose month values are A and B, this returns [A, B]; a null steps list
         * throws NullPointerException.
         */
        public List<String> getStepsChartlabel() {
            List<String> meses = new ArrayList<>();
            for (Steps steps : this.steps) {
                meses.add(steps.month);
            }
            return meses;
        }

        public List<String> getDistanciesChartlabel() {
            List<String> meses = new ArrayList<>();
            for (Distance distance : this.distance) {
                meses.add(distance.month);
            }
            return meses;
        }

        public List<String> getCaloriesChartlabel() {
            List<String> meses = new ArrayList<>();
            for (Calories calories : this.calories) {
                meses.add(calories.month);
            }
            return meses;
        }

        /**
         * ym and month are both strings, and only month feeds the labels.
         */
        public class Steps {
            public int id;
            public int steps;
            public int user_id;
            public String ym;
            public String month;

            public Steps() {
            }

            public Steps(int id, int steps, int user_id, String ym, String month) {
                this.id = id;
                this.steps = steps;
                this.user_id = user_id;
                this.ym = ym;
                this.month = month;
            }
        }
    }

    /**
     * Shared by Daily and Monthly. The constructor takes day before month, the reverse of the
     * field order.
     */
    public class Distance {
        public int idx;
        public String month;
        public String day;
        public float distance;

        public Distance() {}

        public Distance(int idx, String day, String month, float distance) {
            this.idx = idx;
            this.day = day;
            this.month = month;
            this.distance = distance;
        }
    }
    /**
     * Like Distance but with an integer calories count, and the same day-then-month constructor
     * order.
     */
    public class Calories {
        public int idx;
        public String month;
        public String day;
        public int calories;

        public Calories() {}

        public Calories(int idx, String day, String month, int calories) {
            this.idx = idx;
            this.day = day;
            this.month = month;
            this.calories = calories;
        }
    }

}
