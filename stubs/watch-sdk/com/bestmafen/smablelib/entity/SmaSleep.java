// Stand-in for the watch SDK's sleep record and its sleep analysis (raw watch records in,
// DEEP/LIGHT/AWAKE periods out).
package com.bestmafen.smablelib.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmaSleep {
    /** Analysed modes, produced by analyseSleeps. */
    public static final int DEEP = 1;
    public static final int LIGHT = 2;
    public static final int AWAKE = 3;

    /** Raw modes sent by the watch: fell asleep, woke up, sample with motion counts. */
    private static final int RAW_START = 17;
    private static final int RAW_END = 34;
    private static final int RAW_SAMPLE = 1;

    public int id;
    public int mode;
    /** Epoch milliseconds. */
    public long time;
    /** "yyyy-MM-dd HH:mm:ss" when delivered by SmaManager. */
    public String date;
    public int soft;
    public int strong;

    public SmaSleep() {
    }

    /**
     * Sorts the raw records by time and turns them into one record per change of state: a
     * sample with soft + 2 * strong <= 2 is DEEP, other samples are LIGHT, a start is LIGHT and
     * an end is AWAKE. Each output record keeps id, time, date, soft and strong of the raw record
     * that started the period; a period lasts until the next output record.
     */
    public static List<SmaSleep> analyseSleeps(List<SmaSleep> raw) {
        List<SmaSleep> result = new ArrayList<>();
        if (raw == null) {
            return result;
        }
        List<SmaSleep> sorted = new ArrayList<>();
        for (SmaSleep sleep : raw) {
            if (sleep != null) {
                sorted.add(sleep);
            }
        }
        Collections.sort(sorted, (a, b) -> Long.compare(a.time, b.time));

        int state = 0;
        for (SmaSleep sleep : sorted) {
            int next;
            if (sleep.mode == RAW_START) {
                next = LIGHT;
            } else if (sleep.mode == RAW_END) {
                next = AWAKE;
            } else if (sleep.mode == RAW_SAMPLE) {
                next = sleep.soft + 2 * sleep.strong <= 2 ? DEEP : LIGHT;
            } else {
                continue;
            }
            if (next == state) {
                continue;
            }
            state = next;

            SmaSleep period = new SmaSleep();
            period.id = sleep.id;
            period.mode = next;
            period.time = sleep.time;
            period.date = sleep.date;
            period.soft = sleep.soft;
            period.strong = sleep.strong;
            result.add(period);
        }
        return result;
    }
}
