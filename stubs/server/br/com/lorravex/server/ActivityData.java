// Stand-in for the app's backend server: one user's activity records (steps, analysed sleeps,
// heart rates) and the reports the backend computes from them.
package br.com.lorravex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ActivityData {
    static final String STEPS = "steps";
    static final String SLEEPS = "sleeps";
    static final String HEART_RATES = "heart_rates";

    /** Analysed sleep modes, as produced by the watch stand-in's SmaSleep.analyseSleeps. */
    static final int DEEP = 1;
    static final int LIGHT = 2;
    static final int AWAKE = 3;
    static final long NIGHT_GAP_MS = 12L * 3600 * 1000;

    private static final String[] MONTHS =
            {"Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez"};
    private static final ZoneId APP_ZONE = ZoneOffset.ofHours(-3);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final DateTimeFormatter DD_MM = DateTimeFormatter.ofPattern("dd/MM");
    private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter HH_MM_SS = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** One stored record of any kind; only the fields of its kind are meaningful. */
    static final class Rec {
        long sid;
        long time;
        Long id;
        int mode, step, soft, strong, type, value;
    }

    private static final class Night {
        LocalDate day;
        double deep, light;
    }

    private final int userId;
    private final Map<String, TreeMap<Long, Rec>> records = new HashMap<>();
    private long seq;
    private Long lastSynced;

    ActivityData(int userId) {
        this.userId = userId;
        records.put(STEPS, new TreeMap<Long, Rec>());
        records.put(SLEEPS, new TreeMap<Long, Rec>());
        records.put(HEART_RATES, new TreeMap<Long, Rec>());
    }

    /** Parses the records of one kind; a record with the same time replaces the stored one. */
    List<Rec> store(String kind, JsonElement list, long now) {
        List<Rec> stored = new ArrayList<>();
        if (list == null || list.isJsonNull()) {
            return stored;
        }
        if (!list.isJsonArray()) {
            throw new Fail(400, "'" + kind + "' deve ser uma lista");
        }
        List<Rec> parsed = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            parsed.add(parse(kind, e));
        }
        TreeMap<Long, Rec> map = records.get(kind);
        for (Rec r : parsed) {
            Rec old = map.get(r.time);
            r.sid = old != null ? old.sid : ++seq;
            map.put(r.time, r);
            stored.add(r);
        }
        lastSynced = now;
        return stored;
    }

    private static Rec parse(String kind, JsonElement e) {
        if (e == null || !e.isJsonObject()) {
            throw new Fail(400, "registro inválido em '" + kind + "'");
        }
        JsonObject o = e.getAsJsonObject();
        Rec r = new Rec();
        Long time = num(o, "time");
        if (time == null) {
            throw new Fail(400, "registro sem 'time' em '" + kind + "'");
        }
        r.time = time;
        r.id = num(o, "id");
        r.mode = (int) orZero(num(o, "mode"));
        r.step = (int) orZero(num(o, "step"));
        r.soft = (int) orZero(num(o, "soft"));
        r.strong = (int) orZero(num(o, "strong"));
        r.type = (int) orZero(num(o, "type"));
        r.value = (int) orZero(num(o, "value"));
        return r;
    }

    private static Long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsJsonPrimitive().getAsNumber().longValue();
        } catch (RuntimeException ex) {
            throw new Fail(400, "'" + key + "' deve ser um número");
        }
    }

    private static long orZero(Long v) {
        return v == null ? 0 : v;
    }

    // ----- computations -----

    static double distanceKm(long steps, Integer heightCm) {
        if (heightCm == null || heightCm <= 0) {
            return 0;
        }
        return steps * (0.415 * heightCm / 100.0) / 1000.0;
    }

    static int calories(double km, Float weightKg) {
        if (weightKg == null || weightKg <= 0) {
            return 0;
        }
        return (int) Math.round(weightKg * km * 1.036);
    }

    private static LocalDate day(long time, ZoneId zone) {
        return Instant.ofEpochMilli(time).atZone(zone).toLocalDate();
    }

    private Map<LocalDate, Long> stepsPerDay(ZoneId zone) {
        Map<LocalDate, Long> perDay = new HashMap<>();
        for (Rec r : records.get(STEPS).values()) {
            LocalDate d = day(r.time, zone);
            Long sum = perDay.get(d);
            perDay.put(d, (sum == null ? 0 : sum) + r.step);
        }
        return perDay;
    }

    /**
     * Splits the sleeps into nights: runs of records with no gap over 12 h. Each record's mode
     * lasts until the next record; the record before a gap (or the last one) lasts nothing. A
     * night belongs to the day of its last record; runs without any deep or light time are left
     * out.
     */
    private List<Night> nights(ZoneId zone) {
        List<Night> out = new ArrayList<>();
        List<Rec> list = new ArrayList<>(records.get(SLEEPS).values());
        Night cur = null;
        for (int i = 0; i < list.size(); i++) {
            Rec r = list.get(i);
            if (cur == null) {
                cur = new Night();
            }
            cur.day = day(r.time, zone);
            Rec next = i + 1 < list.size() ? list.get(i + 1) : null;
            if (next != null && next.time - r.time <= NIGHT_GAP_MS) {
                double hours = (next.time - r.time) / 3600000.0;
                if (r.mode == DEEP) {
                    cur.deep += hours;
                } else if (r.mode == LIGHT) {
                    cur.light += hours;
                }
            } else {
                if (cur.deep + cur.light > 0) {
                    out.add(cur);
                }
                cur = null;
            }
        }
        return out;
    }

    /** {deep, light} hours of the nights that belong to today. */
    private double[] lastNight(LocalDate today, ZoneId zone) {
        double[] h = new double[2];
        for (Night n : nights(zone)) {
            if (n.day.equals(today)) {
                h[0] += n.deep;
                h[1] += n.light;
            }
        }
        return h;
    }

    private String lastSynced(long now) {
        long t = lastSynced != null ? lastSynced : now;
        return Instant.ofEpochMilli(t).atZone(APP_ZONE).format(ISO);
    }

    // ----- responses -----

    JsonObject brief(long now, ZoneId zone, Integer height, Float weight) {
        LocalDate today = day(now, zone);
        Long steps = stepsPerDay(zone).get(today);
        long s = steps == null ? 0 : steps;
        Map.Entry<Long, Rec> hr = records.get(HEART_RATES).lastEntry();
        double[] night = lastNight(today, zone);
        JsonObject o = new JsonObject();
        o.addProperty("step", s);
        o.addProperty("heart_rate", hr == null ? 0 : hr.getValue().value);
        o.addProperty("calories", calories(distanceKm(s, height), weight));
        o.addProperty("sleep_report", (float) (night[0] + night[1]));
        return o;
    }

    JsonObject stepsReport(long now, ZoneId zone, Integer height, Float weight) {
        LocalDate today = day(now, zone);
        Map<LocalDate, Long> perDay = stepsPerDay(zone);
        Map<YearMonth, Long> perMonth = new HashMap<>();
        for (Map.Entry<LocalDate, Long> e : perDay.entrySet()) {
            YearMonth ym = YearMonth.from(e.getKey());
            Long sum = perMonth.get(ym);
            perMonth.put(ym, (sum == null ? 0 : sum) + e.getValue());
        }

        JsonArray dSteps = new JsonArray(), dCal = new JsonArray(), dDist = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.minusDays(6 - i);
            Long v = perDay.get(d);
            long steps = v == null ? 0 : v;
            double km = distanceKm(steps, height);
            String label = d.format(DD_MM);
            JsonObject st = new JsonObject();
            st.addProperty("id", i + 1);
            st.addProperty("registered_at", d.format(YMD));
            st.addProperty("steps", steps);
            st.addProperty("user_id", userId);
            st.addProperty("created_at", d.format(YMD) + "T00:00:00");
            st.addProperty("day", label);
            dSteps.add(st);
            dCal.add(point(i, "day", label, "calories", calories(km, weight)));
            dDist.add(point(i, "day", label, "distance", (float) km));
        }

        JsonArray mSteps = new JsonArray(), mCal = new JsonArray(), mDist = new JsonArray();
        YearMonth thisMonth = YearMonth.from(today);
        for (int i = 0; i < 12; i++) {
            YearMonth ym = thisMonth.minusMonths(11 - i);
            Long v = perMonth.get(ym);
            long steps = v == null ? 0 : v;
            double km = distanceKm(steps, height);
            String label = MONTHS[ym.getMonthValue() - 1];
            JsonObject st = new JsonObject();
            st.addProperty("id", i + 1);
            st.addProperty("steps", steps);
            st.addProperty("user_id", userId);
            st.addProperty("ym", ym.format(YM));
            st.addProperty("month", label);
            mSteps.add(st);
            mCal.add(point(i, "month", label, "calories", calories(km, weight)));
            mDist.add(point(i, "month", label, "distance", (float) km));
        }

        JsonObject daily = new JsonObject();
        daily.add("steps", dSteps);
        daily.add("calories", dCal);
        daily.add("distance", dDist);
        JsonObject monthly = new JsonObject();
        monthly.add("steps", mSteps);
        monthly.add("calories", mCal);
        monthly.add("distance", mDist);
        JsonObject o = new JsonObject();
        o.addProperty("last_synced", lastSynced(now));
        o.add("daily", daily);
        o.add("monthly", monthly);
        return o;
    }

    private static JsonObject point(int idx, String labelKey, String label, String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty("idx", idx);
        o.addProperty(labelKey, label);
        o.addProperty(key, value);
        return o;
    }

    JsonObject sleepsReport(long now, ZoneId zone) {
        LocalDate today = day(now, zone);
        double[] last = lastNight(today, zone);
        double deep = 0, light = 0;
        int count = 0;
        LocalDate from = today.minusDays(29);
        for (Night n : nights(zone)) {
            if (!n.day.isBefore(from) && !n.day.isAfter(today)) {
                deep += n.deep;
                light += n.light;
                count++;
            }
        }
        JsonObject daily = new JsonObject();
        daily.addProperty("deep", (float) last[0]);
        daily.addProperty("light", (float) last[1]);
        JsonObject monthly = new JsonObject();
        monthly.addProperty("deep", count == 0 ? 0f : (float) (deep / count));
        monthly.addProperty("light", count == 0 ? 0f : (float) (light / count));
        JsonObject o = new JsonObject();
        o.addProperty("last_synced", lastSynced(now));
        o.add("daily", daily);
        o.add("monthly", monthly);
        return o;
    }

    /** All readings, newest first, with their average. */
    JsonObject heartRateReport(long now, ZoneId zone) {
        JsonArray list = new JsonArray();
        long sum = 0;
        for (Rec r : records.get(HEART_RATES).descendingMap().values()) {
            JsonObject h = new JsonObject();
            h.addProperty("day", Instant.ofEpochMilli(r.time).atZone(zone).format(DD_MM_YYYY));
            h.addProperty("time", Instant.ofEpochMilli(r.time).atZone(zone).format(HH_MM));
            h.addProperty("value", r.value);
            list.add(h);
            sum += r.value;
        }
        JsonObject o = new JsonObject();
        o.addProperty("last_synced", lastSynced(now));
        o.addProperty("average", list.size() == 0 ? 0f : (float) sum / list.size());
        o.add("heart_rates", list);
        return o;
    }

    /** The echo lists of POST steps / sleeps / heart_rates (StepResponse, SleepResponse, HeartRateResult). */
    JsonArray echo(String kind, List<Rec> stored, ZoneId zone) {
        JsonArray out = new JsonArray();
        for (Rec r : stored) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.sid);
            String at = Instant.ofEpochMilli(r.time).atZone(zone).format(ISO);
            if (HEART_RATES.equals(kind)) {
                o.addProperty("registered_at", Instant.ofEpochMilli(r.time).atZone(zone).format(YMD));
                o.addProperty("registered_time", Instant.ofEpochMilli(r.time).atZone(zone).format(HH_MM_SS));
                o.addProperty("registered_type", (byte) r.type);
                o.addProperty("registered_value", r.value);
                o.addProperty("synced", 1);
                o.addProperty("user_id", userId);
            } else {
                o.addProperty("registered_at", at);
                o.addProperty("registered_timestamp", r.time);
                o.addProperty("registered_id", r.id);
                o.addProperty("mode", r.mode);
                if (STEPS.equals(kind)) {
                    o.addProperty("step", r.step);
                } else {
                    o.addProperty("soft", r.soft);
                    o.addProperty("strong", r.strong);
                }
            }
            out.add(o);
        }
        return out;
    }
}
