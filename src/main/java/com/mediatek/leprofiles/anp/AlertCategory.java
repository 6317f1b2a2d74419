package com.mediatek.leprofiles.anp;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert records of one category, with the count and latest text of each alert type.
 */
class AlertCategory {
    private final List<AlertRecord> alerts = new ArrayList<>();
    /**
     * Counts and texts are indexed by alert type, which must be 0 to 2.
     */
    private final int[] counts = new int[3];
    private final String[] texts = new String[3];

    void addAlert(AlertRecord alert) {
        alerts.add(alert);
    }

    void addDetail(int type, String detail) {
        texts[type] = detail;
    }

    void refresh(int type) {
        counts[type]++;
    }

    byte getAlertCount(int type) {
        // Capped at 255, then read as unsigned: 300 gives 255, stored as byte -1 (0xFF).
        return (byte) Math.min(counts[type], 255);
    }

    String getContentText(int type) {
        return texts[type];
    }

    /**
     * Resets counts and texts to their start values; the arrays themselves are kept.
     */
    void clear() {
        alerts.clear();
        for (int i = 0; i < counts.length; i++) {
            counts[i] = 0;
            texts[i] = null;
        }
    }
}
