package com.mediatek.leprofiles.anp;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Category Manager
 */
class AnsCategoryManager {
    private static final String TAG = "[BluetoothAns]"
            + "BluetoothAnsCategoryManager";
    private static final boolean LOG_ENABLED = true;
    private static final boolean TRACE_ENABLED = true;

    public static final int CATEGORY_1001 = 1001;
    public static final int CATEGORY_1002 = 1002;
    public static final int CATEGORY_1003 = 1003;
    public static final int CATEGORY_1004 = 1004;

    private final CategoryListener listener = new DetectorListener(this);

    private AlertPolicy policy;
    private AlertCallback callback;
    private SparseArray categories;
    void notifyNewAlert(byte categoryId, String detail) {
        if (categories != null) {
            AlertCategory categoryHolder = (AlertCategory) categories
                    .get(categoryId);
            if (categoryHolder != null) {
                categoryHolder.addDetail(1, detail);
            }
        }
    }

    /**
     * Update category
     *
     * @param categoryId
     *        category id
     * @param type
     *        alert type
     */
    final void updateCategory(byte categoryId, int type) {
        if (categories != null) {
            AlertCategory categoryHolder = (AlertCategory) categories
                    .get(categoryId);
            if (categoryHolder != null) {
                categoryHolder.refresh(type);
            }
        }
    }

    /**
     * Show alert if the policy allows it
     * @param categoryId
     *        alert category id
     * @param type
     *        alert type, NEW,UNREAD
     */
    public void alertImmediately(byte categoryId, int type) {
        if (LOG_ENABLED) {
            Log.d(TAG, "alertImmediately() categoryId = " + categoryId
                    + ", " + "type = " + type);
        }
        if (!policy.isEnabled(categoryId, type)) {
            return;
        }
        if (null != categories) {
            AlertCategory categoryHolder = (AlertCategory) categories
                    .get(categoryId);
            if (categoryHolder != null) {
                byte alertCount = 0;
                String contentText = null;
                if (categoryHolder != null) {
                    alertCount = categoryHolder.getAlertCount(type);
                    contentText = categoryHolder.getContentText(type);
                }

                if (LOG_ENABLED) {
                    Log.d(TAG, "alertImmediately() , alertCount:" + alertCount
                            + ", contentText:" + contentText);
                }
                if (LOG_ENABLED) {
                    Log.d(TAG, "alertImmediately() , categoryId = "
                            + categoryId + ", " + "type = " + type);
                }
                if (null != callback) {
                    switch (type) {
                    case 1:
                        if (LOG_ENABLED) {
                            Log.d(TAG, "alertImmediately() NEW");
                        }
                        callback.sendNewAlert(categoryId, alertCount, contentText);
                        break;
                    case 2:
                        if (LOG_ENABLED) {
                            Log.d(TAG, "alertImmediately() UNREAD");
                        }
                        callback.sendUnreadAlert(categoryId, alertCount);
                        break;
                    default:

                        break;
                    }
                }
            }
        }
    }

    /**
     * Constructor
     *
     * @param po
     *        AlertPolicy instance
     * @param cb
     *        AlertCallback instance
     */
    public AnsCategoryManager(AlertPolicy po,
            AlertCallback cb) {
        categories = new SparseArray();
        policy = po;
        callback = cb;
    }
    /**
     * Clear all the alert
     *
     */
    public void clearAll() {
        if (categories != null) {
            int size = categories.size();
            for (int i = 0; i < size; i++) {
                AlertCategory holder = (AlertCategory) categories
                        .valueAt(i);
                holder.clear();
            }
            categories.clear();
        }
    }
    /**
     * Alert category
     *
     * @param category
     *        alert category id, -1 for all categories
     * @param type
     *        alert type, NEW, UNREAD
     */
    public void alertCategory(byte category, int type) {
        if (category == -1) {
            byte[] ids = policy.getCategoryIds();
            for (int i = 0; i < ids.length; i++) {
                alertImmediately(ids[i], type);
            }
            return;
        }
        alertImmediately(category, type);
    }

    /**
     * Add alerts to their categories and start listening to them
     *
     * @param alerts
     *        list of AlertRecord
     */
    public void addAlerts(ArrayList alerts) {
        if ((alerts != null) && (categories != null)) {
            final Iterator it = alerts.iterator();
            while (it.hasNext()) {
                AlertRecord alert = (AlertRecord) it.next();
                final byte categoryId = alert.getCategoryId();
                AlertCategory category = (AlertCategory) categories
                        .get(categoryId);
                if (category == null) {
                    category = new AlertCategory();
                    category.addAlert(alert);
                    categories.put(categoryId, category);
                } else {
                    category.addAlert(alert);
                }
                alert.initialize();
                alert.setListener(listener);
            }
        }
    }
}
