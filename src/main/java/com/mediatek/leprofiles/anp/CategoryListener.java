package com.mediatek.leprofiles.anp;

/**
 * Told when an alert record of a category gets a new alert or changes.
 */
interface CategoryListener {
    void onNewAlert(byte categoryId, String detail);

    /**
     * Reports a change of an alert type in a category, with no text.
     */
    void onChanged(byte categoryId, int categoryType);
}
