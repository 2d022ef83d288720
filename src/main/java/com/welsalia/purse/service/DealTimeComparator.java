package com.welsalia.purse.service;

import com.welsalia.purse.model.DealInfo;

import java.util.Comparator;

    /**
     * Orders by tradeTime descending, using string comparison. The result is chronological only if
     * all times share one fixed-width, sortable format. A null tradeTime throws.
     */
    class DealTimeComparator implements Comparator {

    	DealTimeComparator(DealManager dealManager)
    	{
    		manager = dealManager;
    	}
    	
    	public int compareByTradeTime(DealInfo dealInfo, DealInfo dealInfo1)
        {
        	String tradeTime = dealInfo.getTradeTime();
        	String tradeTime1 = dealInfo1.getTradeTime();
            
            return tradeTime1.compareTo(tradeTime);
        }

        @Override
        public int compare(Object obj, Object obj1)
        {
            // Raw Comparator: any element that is not a DealInfo throws ClassCastException.
            return compareByTradeTime((DealInfo)obj, (DealInfo)obj1);
        }

		final DealManager manager;
    }
