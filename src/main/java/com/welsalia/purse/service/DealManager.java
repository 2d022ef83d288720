/*
 * Groups deals into monthly DealGroups with payment and receipt totals, and passes user-record
 * reads, saves and deletes to UserInfoDatabaseHelper. groupByMonth stores the server time in the
 * shared serverTime field, sorts deals newest first with timeComparator, and builds one group per
 * month. It then has calculateTotals fill each group's totals and getMonthName its label.
 */
package com.welsalia.purse.service;

import android.app.Activity;
import android.content.Context;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.database.UserInfoDatabaseHelper;
import com.welsalia.purse.model.DealGroup;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**交易服务
 * 
 */
public class DealManager{
	
	private static DealManager instance;
	private static Object lock = new Object();
	
	private UserInfoDatabaseHelper userDao;
    private PurseApplication app;
	
	/**
	 * Last server time read by groupByMonth; it persists between calls and is left unchanged when
	 * the application has no user info.
	 */
	private String serverTime = "";

	private Context context;
	
	private DealManager(Context context){
		this.context = context.getApplicationContext();
		userDao = new UserInfoDatabaseHelper(context.getApplicationContext());
		// The context must be an Activity, since this cast throws ClassCastException for any other
		// Context.
		app = (PurseApplication) ((Activity) context).getApplication();
	}
	
	/**
	 * The application context of the first context passed is kept for the life of the singleton.
	 * Contexts passed on later calls are ignored.
	 */
	public static DealManager getInstance(Context context){
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new DealManager(context);
				}
			}
		}
		return instance;
	}
	
	private static String getStringById(int id) {
		return PurseApplication.getInstance().getResString(id);
	}
	
	private String getMonthName(String month) {
		String monthName = "";
		try {
			// Maps 1 to 12 to the localized month name; any other number, or text that does not
			// parse, gives an empty string because the exception is swallowed.
			int i = Integer.valueOf(month);
			if (i == 1) {
				
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month1"));
			} else if (i == 2) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month2"));
			} else if (i == 3) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month3"));
			} else if (i == 4) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month4"));
			} else if (i == 5) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month5"));
			} else if (i == 6) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month6"));
			} else if (i == 7) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month7"));
			} else if (i == 8) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month8"));
			} else if (i == 9) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month9"));
			} else if (i == 10) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month10"));
			} else if (i == 11) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month11"));
			} else if (i == 12) {
				monthName = getStringById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.month12"));
			}
		} catch (Exception ex) {

		}
		return monthName;
	}
	
	//查询用户信息
	public UserInfo getUser(String tradeNo){
		return userDao.queryUserInfo(tradeNo);
	}
	public List<UserInfo> getUsers(){
		return userDao.loadAllUsers();
	}
	
	
	public List<DealGroup> groupByMonth(List<DealInfo> listSource) {
		if (app.getUserInfo() != null) {
			serverTime = app.getUserInfo().getServerTime();
			if (StringUtil.isEmpty(serverTime)) {
				serverTime = CommonHelper.getToday();
			}
		}
		Map<String, String> timeSum = new LinkedHashMap<String, String>();
		List<DealGroup> managedList = null;
		if (listSource != null && listSource.size() > 0) {
			// Sorting first keeps each group's deals newest first, since the grouping loop below
			// copies them in list order.
			Collections.sort(listSource, timeComparator);

			// The current month and the two before it, from serverTime, are put in first so the
			// LinkedHashMap lists them first and they get groups even with no deals.
			int month1 = AppUtils.getMonthOffset(serverTime, 0);
			int month2 = AppUtils.getMonthOffset(serverTime, -1);
			int month3 = AppUtils.getMonthOffset(serverTime, -2);
			timeSum.put(String.valueOf(month1), String.valueOf(month1));
			timeSum.put(String.valueOf(month2), String.valueOf(month2));
			timeSum.put(String.valueOf(month3), String.valueOf(month3));
			
			for (int i = 0; i < listSource.size(); i++) {
				DealInfo item = listSource.get(i);
				if(item!=null){
					// Keys are getMonthOf plus one with no year, so the same month of different
					// years shares a group; the filter below applies the same plus one.
					int month = AppUtils.getMonthOf(item.getTradeTime()) + 1;
					if (!timeSum.containsKey(String.valueOf(month))) {
						timeSum.put(String.valueOf(month), String.valueOf(month));
					}
				}
			}
			if (timeSum != null && timeSum.size() != 0) {
				managedList = new ArrayList<DealGroup>();
				// For example, if the offsets give 5, 4 and 3 and deals fall in months 5 and 1,
				// groups come out as 5, 4, 3, 1, and groups 4 and 3 get placeholders.
				for (String item : timeSum.keySet()) {
					DealGroup dgBean = new DealGroup();
					dgBean.setConsumeTime(getMonthName(item));
					List<DealInfo> successList = new ArrayList<DealInfo>();
					for (int i = 0; i < listSource.size(); i++) {
						DealInfo subItem = listSource.get(i);
						if(subItem!=null){
							if (item.equals(String.valueOf(AppUtils.getMonthOf(subItem.getTradeTime()) + 1))) {
								successList.add(subItem);
							}
						}
					}
					calculateTotals(successList, dgBean);
					dgBean.setListSub(successList);
					managedList.add(dgBean);
				}
				for (int k = 0; k < managedList.size(); k++) {
					DealGroup dgBean = managedList.get(k);
					// A month with no deals gets one blank DealInfo with trade number "-1", so no
					// group's list is empty.
					if (dgBean.getListSub().size() == 0) {
						DealInfo diBean = new DealInfo();
						diBean.setTradeNo("-1");
						dgBean.getListSub().add(diBean);
					}
				}
			} else {
				return managedList;
			}
		} else {
			return null;
		}
		timeSum.clear();
		// The caller's list is emptied here, so it cannot be reused after grouping; the groups
		// hold the same DealInfo objects.
		listSource.clear();
		return managedList;
	}

	/**
	 * Sums each deal's amount into payment or receipt totals by fund flow, and writes them
	 * truncated to the group: paymentTotal to payin, receiptTotal to payout.
	 */
	public void calculateTotals(List<DealInfo> successList, DealGroup dgBean) {
		double paymentTotal = 0;
		double receiptTotal = 0;
		for (int i = 0; i < successList.size(); i++) {
			DealInfo item = successList.get(i);
			if(item!=null){
				double amount=0;
				if(item.getAmount()==null){
					amount = 0;
				}else{
					amount = Double.valueOf(item.getAmount());
				}
				double charges=0;
				if(item.getCharges()==null){
					charges=0;
				}else{
					charges=Double.valueOf(item.getCharges());
				}
				String fundFlow = item.getFundFlow();
				String tradeType = item.getTradeType();
				String feeMethod = item.getFeeMethod();
				
				//手续费扣费方式为"1"时，金额需要包含手续费
				if(!StringUtil.isEmpty(feeMethod) && "1".equals(feeMethod)){
					// The item's amount is overwritten with the sum, so a second run over the same
					// deals adds the charges again; amount "100" and charges "2" become "102.0".
					amount = amount+charges;
					item.setAmount(String.valueOf(amount));
				}
				
				String tradeStatus = item.getTradeStatus();
				// Types 5, 4 and 7 count statuses 1, 0 and 4; types 6 and 9 count only status 1;
				// other types count statuses 2 and 7. A fundFlow of "1" adds to paymentTotal,
				// anything else, null included, to receiptTotal.
				if ("5".equals(tradeType) || "4".equals(tradeType) || "7".equals(tradeType)) {
					if ("1".equals(tradeStatus) || "0".equals(tradeStatus) || "4".equals(tradeStatus)) {
						if ("1".equals(fundFlow)) {
							paymentTotal += amount;
						} else {
							receiptTotal += amount;
						}
					}
				} else if ("6".equals(tradeType) || "9".equals(tradeType)) {
					if ("1".equals(tradeStatus)) {
						if ("1".equals(fundFlow)) {
							paymentTotal += amount;
						} else {
							receiptTotal += amount;
						}
					}
				} else if ("2".equals(tradeStatus) || "7".equals(tradeStatus)) {
					if ("1".equals(fundFlow)) {
						paymentTotal += amount;
					} else {
						receiptTotal += amount;
					}
				}
			}
		}
		dgBean.setPayin("" + ArithUtils.truncate(paymentTotal));
		dgBean.setPayout("" + ArithUtils.truncate(receiptTotal));
	}
	
	//交易时间倒序
	Comparator<DealInfo> timeComparator= new DealTimeComparator(this);
	
	public boolean saveUser(UserInfo user){
		// A null user returns false without touching the database. After a successful save,
		// deleteUserInfo is also called with an empty trade number and its result is ignored.
		if(user==null)
			return false;
		boolean result=userDao.saveUserInfo(user);
		if(result){
			userDao.deleteUserInfo("");
		}
		return result;
    }
    public boolean deleteUser(String tradeNo){
    	return userDao.deleteUserInfo(tradeNo);
    }
}
