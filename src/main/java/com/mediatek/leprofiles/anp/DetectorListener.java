package com.mediatek.leprofiles.anp;

import android.util.Log;

/**
 * Detector Listener
 */
class DetectorListener implements CategoryListener {

    final AnsCategoryManager manager;

    /**
     * Constructor
     *
     * @param ansCategoryManager
     *        AnsCategoryManager instance
     */
    DetectorListener(final AnsCategoryManager ansCategoryManager) {
        manager = ansCategoryManager;
    }

    @Override
    public void onNewAlert(byte categoryId, String detail) {
        manager.notifyNewAlert(categoryId, detail);
    }

    @Override
    public void onChanged(byte categoryId, int categoryType) {
        Log.d("[BluetoothAns]BluetoothAnsCategoryManager", "mDetectorListener.onChanged(), "
                + categoryId + ", " + categoryType);
        manager.updateCategory(categoryId, categoryType);
        manager.alertImmediately(categoryId, categoryType);
    }
}
