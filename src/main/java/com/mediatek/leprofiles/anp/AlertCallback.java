package com.mediatek.leprofiles.anp;

/**
 * Sends new and unread alerts to the remote device.
 */
interface AlertCallback {
    /**
     * alertCount is a byte; AlertCategory caps counts at 255 before the cast.
     */
    void sendNewAlert(byte categoryId, byte alertCount, String contentText);

    void sendUnreadAlert(byte categoryId, byte alertCount);
}
