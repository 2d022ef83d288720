/*
 * Process-wide store of session and payment state held in static fields, read and written through
 * static getters and setters from anywhere in the app. The selected pay type, the payee transfer
 * and the cash info are kept here between screens. getCashInfo creates its object lazily, so
 * callers never get null from it. The two study lists are built once from string-array resources
 * and then served from memory. reset clears the session data, so later loads rebuild the lists and
 * the next getCashInfo returns a fresh object.
 */
package com.welsalia.purse.tools;

import android.content.Context;

import com.welsalia.purse.bean.DealSearchType;
import com.welsalia.purse.bean.PayType;
import com.welsalia.purse.bean.Transfer;
import com.welsalia.purse.model.CashInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppState {

    /**
     * Shared string cache; reset empties it.
     */
    public static Map<String, String> cache = new HashMap<String, String>();
    public static boolean loggedIn = false;
    public static boolean autoCheck = true;
    public static boolean showDialog = true;
    public static boolean debugMode = false;
    public static boolean firstRun = true;
    private static boolean ready = true;
    public static boolean visible = true;
    public static int amountLimit = 0;
    public static int payCount = 0;
    /**
     * Both setLastSource and reset store "0" instead of null, so after either runs this is never
     * null.
     */
    private static String lastSource;
    public static int fee = 0;
    /**
     * Arrival time picked for a bank transfer: 0, 1 or 2 for the first, second or third option.
     */
    public static int cashTimeType = 0;
    private static int supportForeign = 0;
    public static List<PayType> payTypes;
    public static PayType payType;
    public static Transfer transfer;
    public static CashInfo cashInfo;
    /**
     * Lists built from string-array resources; they are null until first loaded and become null
     * again after reset.
     */
    static List<DealSearchType> studyTypes, studyInfos;
    private static int searchIndex;

    public static int getSupportForeign() {
        return supportForeign;
    }

    public static void setSupportForeign(int supportForeign) {
        AppState.supportForeign = supportForeign;
    }

    public static void setPayType(PayType payType) {
        AppState.payType = payType;
    }

    public static void setTransfer(Transfer mTransfer) {
        transfer = mTransfer;
    }

    public static void setLastSource(String lastSource) {
        if (lastSource != null) {
            AppState.lastSource = lastSource;
        } else {
            AppState.lastSource = "0";
        }
    }

    public static void setPayTypes(List<PayType> payTypes) {
        AppState.payTypes = payTypes;
    }

    public static void setAutoCheck(boolean autoCheck) {
        AppState.autoCheck = autoCheck;
    }

    public static void setShowDialog(boolean showDialog) {
        AppState.showDialog = showDialog;
    }

    public static int getSearchIndex() {
        return searchIndex;
    }

    public static void setSearchIndex(int searchIndex) {
        AppState.searchIndex = searchIndex;
    }

    public static List<PayType> getPayTypes() {
        return payTypes;
    }

    public static void setPayCount(int count) {
        payCount = count;
    }

    public static Transfer getTransfer() {
        return transfer;
    }

    public static void setAmountLimit(int amountLimit) {
        AppState.amountLimit = amountLimit;
    }

    public static PayType getPayType() {
        return payType;
    }

    /** Same as getPayType. */
    public static PayType getPayTypeInfo() {
        return payType;
    }

    /** Same as getTransfer: the payee picked from the list. */
    public static Transfer getPayeeInfo() {
        return transfer;
    }

    public static void setCashTimeType(int type) {
        cashTimeType = type;
    }

    private static final AppState instance = new AppState();

    /**
     * The state is static; this gives callers that use an instance the one shared object.
     */
    public static AppState getInstance() {
        return instance;
    }

    public static void setFee(int fee) {
        AppState.fee = fee;
    }

    public static int getPayCount() {
        return payCount;
    }

    public static int getAmountLimit() {
        return amountLimit;
    }

    /**
     * Creates an empty CashInfo on first use, or after reset has dropped it. The returned object
     * is then shared by every caller until the next reset.
     */
    public static CashInfo getCashInfo() {
        if (null == cashInfo) {
            cashInfo = new CashInfo();
        }
        return cashInfo;
    }

    public static int getFee() {
        return fee;
    }

    /** Same as getCashInfo: the transfer being filled in. */
    public static CashInfo getTransferInfo() {
        return getCashInfo();
    }

    /**
     * Builds the list once, turning each string of the study_type array into a DealSearchType with
     * that name, in array order. For example, a three-item array gives three entries. Later calls
     * return the same list object without touching the context, so the context only matters on the
     * first call or after reset.
     */
    public static List<DealSearchType> loadStudyTypes(Context context) {
        List<DealSearchType> result = null;
        if (null == studyTypes) {
            result = new ArrayList<DealSearchType>();
            // The array id is looked up by name through CommonHelper rather than through the
            // generated R class.
            String[] typeArray = context.getResources().getStringArray(
                    CommonHelper.getResourceId("R.array.study_type"));
            for (int i = 0; i < typeArray.length; i++) {
                DealSearchType studyInfo = new DealSearchType();
                studyInfo.setName(typeArray[i]);
                result.add(studyInfo);
            }
            studyTypes = result;
        } else {
            result = studyTypes;
        }
        return result;
    }

    /**
     * Same pattern as loadStudyTypes, but reads the study_info array and caches the result in
     * studyInfos.
     */
    public static List<DealSearchType> loadStudyInfos(Context context) {
        List<DealSearchType> result = null;
        if (null == studyInfos) {
            result = new ArrayList<DealSearchType>();
            String[] infoArray = context.getResources().getStringArray(
                    CommonHelper.getResourceId("R.array.study_info"));
            for (int i = 0; i < infoArray.length; i++) {
                DealSearchType studyInfo = new DealSearchType();
                studyInfo.setName(infoArray[i]);
                result.add(studyInfo);
            }
            studyInfos = result;
        } else {
            result = studyInfos;
        }
        return result;
    }

    /**
     * Clears session data only; autoCheck, showDialog, fee, amountLimit, searchIndex and the
     * foreign-support flag keep their values.
     */
    public static void reset() {
        cache.clear();
        loggedIn = false;
        firstRun = true;
        cashInfo = null;
        payType = null;
        transfer = null;
        payCount = 0;
        payTypes = null;
        // Each list is cleared before being dropped, so a caller still holding a list returned by
        // a load method sees it become empty.
        if (null != studyInfos) {
            studyInfos.clear();
            studyInfos = null;
        }
        if (null != studyTypes) {
            studyTypes.clear();
            studyTypes = null;
        }
        lastSource = "0";
    }
}
