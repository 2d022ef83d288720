package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.bean.CountryCode;

// Referenced classes of package com.welsalia.purse.activity:
//            CountryCodeActivity

class CountryCodeFilterWatcher
    implements TextWatcher
{

    CountryCodeFilterWatcher(CountryCodeActivity countrycodeactivity)
    {
        activity = countrycodeactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (editable.toString() != null && !"".equals(editable.toString()))
        {
            activity.filteredList.clear();
            // exact matches on name or code first
            for (CountryCode countrycode : activity.countryList)
            {
                if (!countrycode.getName().equals(editable.toString()) && !String.valueOf(countrycode.getCode()).equals(editable.toString()))
                    continue;
                activity.filteredList.add(countrycode);
            }

            activity.showList(activity.filteredList);
            if (activity.filteredList.isEmpty())
            {
                // no exact match, fall back to partial matches
                for (CountryCode countrycode : activity.countryList)
                {
                    if (!countrycode.getName().contains(editable.toString()) && !String.valueOf(countrycode.getCode()).contains(editable.toString()))
                        continue;
                    activity.filteredList.add(countrycode);
                }

                activity.showList(activity.filteredList);
            }
        } else
        {
            activity.showList(activity.countryList);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final CountryCodeActivity activity;
}
