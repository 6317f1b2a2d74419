package com.mediatek.leprofiles.anp;

/**
 * Which alert categories and types (1 new, 2 unread) may be sent.
 */
interface AlertPolicy {
    /**
     * type is 1 for new, 2 for unread.
     */
    boolean isEnabled(byte categoryId, int type);

    byte[] getCategoryIds();
}
