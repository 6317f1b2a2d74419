package com.mediatek.leprofiles.anp;

/**
 * A source of alerts of one category; it reports to its listener once initialized.
 */
abstract class AlertRecord {
    private final byte categoryId;
    /**
     * Null until setListener; set it before initialize, since the record reports once initialized.
     */
    protected CategoryListener listener;

    AlertRecord(byte categoryId) {
        this.categoryId = categoryId;
    }

    byte getCategoryId() {
        return categoryId;
    }

    abstract void initialize();

    void setListener(CategoryListener listener) {
        this.listener = listener;
    }
}
