/*
 * Orders DealInfo objects newest first by comparing trade-time strings in reverse; this matches
 * time order only when all time strings share one fixed-width layout, and a null time throws.
 */
package com.welsalia.purse.service;

import com.welsalia.purse.model.DealInfo;

import java.util.Comparator;

    class DealTimeComparator implements Comparator {

    	DealTimeComparator(DealManager dealManager)
    	{
    		manager = dealManager;
    	}
    	
    	public int compareByTradeTime(DealInfo dealInfo, DealInfo otherDealInfo)
        {
        	String tradeTime = dealInfo.getTradeTime();
        	String otherTradeTime = otherDealInfo.getTradeTime();
            
            return otherTradeTime.compareTo(tradeTime);
        }

        @Override
        public int compare(Object lhs, Object rhs)
        {
            return compareByTradeTime((DealInfo)lhs, (DealInfo)rhs);
        }

		final DealManager manager;
    }
