/*
 * Decides whether the active mobile connection uses a WAP APN and which proxy host goes with it.
 * getInstance must come first, because it stores the context in the static field that isWapProxy
 * and getProxy read. Both methods take the mobile network's extra info as the APN name and match
 * it case-insensitively against apnList.
 */
package com.welsalia.purse.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;

public class ProxyConfig {
	private static Context context;
	private static String currentExtraInfo;
	private static ProxyConfig instance;
	
	// APN names that go through a WAP proxy
	public static String[] apnList = {"cmwap","Uniwap","ctwap","3gwap"};
	
	private ProxyConfig(Context context, String[] apnArray) {
		super();
		ProxyConfig.context = context;
		// A non-empty apnArray replaces the shared static apnList for every caller.
		if(apnArray != null && apnArray.length > 0) {
			apnList = apnArray;
		}
	}

	public static ProxyConfig getInstance(Context context, String[] apnArray) {
		// The first call's context and APN array win; later arguments are ignored.
		if(instance == null) {
			instance =  new ProxyConfig(context, apnArray);
		}
		return instance;
	}

	/**
	 * Maps the first four apnList entries by position to a host on port 80; a null or unmatched
	 * name gives null.
	 */
	private static HttpHost getProxyHost(String currentExtraInfo){
		HttpHost proxy = null;
		if(apnList[0].equalsIgnoreCase(currentExtraInfo)){
			proxy = getCmwapHost();
		} else if(apnList[1].equalsIgnoreCase(currentExtraInfo)){
			proxy = getUniwapHost();
		} else if(apnList[2].equalsIgnoreCase(currentExtraInfo)){
			proxy = getCtwapHost();
		} else if(apnList[3].equalsIgnoreCase(currentExtraInfo)){
			proxy = get3gwapHost();					
		}
		return proxy;
	}
	
	private static String getActiveTypeName(){
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        // Both callers reach this only after isNetworkConnected returned true, so the active info
        // was non-null then.
        return info.getTypeName();
	}
	
	private static boolean isNetworkConnected(){		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();  
        if (mNetworkInfo != null) {  
            return mNetworkInfo.isConnected();  
        }  
        return false;        
	}
		
	private static HttpHost getCmwapHost(){
		return new HttpHost("10.0.0.172", 80);
	}
		
	private static HttpHost getUniwapHost(){
		return new HttpHost("10.0.0.172", 80);
	}
	
	private static HttpHost getCtwapHost(){
		return new HttpHost("10.0.0.200", 80);
	}
		 
	private static HttpHost get3gwapHost(){
		return new HttpHost("10.0.0.172", 80);
	}
	
	public boolean isWapProxy() {
		boolean isWap = false;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (isNetworkConnected() && getActiveTypeName().equalsIgnoreCase("MOBILE")) {
			currentExtraInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getExtraInfo();
			// Unlike getProxyHost, this checks every entry of apnList.
			for(int i=0;i<apnList.length;i++){
				if(currentExtraInfo != null && currentExtraInfo.equalsIgnoreCase(apnList[i])) {
					isWap = true;
					break;
				}
			}
		}
        return isWap;
	}
	
	 /**判断接入方式*/
    public HttpHost getProxy(){
    	ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        HttpHost proxy = null;
        // A disconnected or non-mobile network returns null, so no proxy is set.
        if (isNetworkConnected()) {
			if (getActiveTypeName().equalsIgnoreCase("MOBILE")){
				//先判断是否为cmwap，uniwap等wap接入
				currentExtraInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getExtraInfo();
				proxy = getProxyHost(currentExtraInfo);
			}			
		} 
		return proxy;
    }
}
