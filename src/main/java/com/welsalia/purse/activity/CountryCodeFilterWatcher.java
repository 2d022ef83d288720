/*
 * Filters the country list as the user types, rebuilding the activity's shared filteredList after
 * each edit and showing it. Exact matches on name or numeric code win. Only when there are none
 * does it fall back to substring matches. Empty text shows the full countryList instead.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.bean.CountryCode;

// Referenced classes of package com.welsalia.purse.activity:
//            CountryCodeActivity

class CountryCodeFilterWatcher
    implements TextWatcher
{

    CountryCodeFilterWatcher(CountryCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (editable.toString() != null && !"".equals(editable.toString()))
        {
            // filteredList is reused across keystrokes, so it must be cleared first or results for
            // earlier text would pile up.
            activity.filteredList.clear();
            // exact matches on name or code first
            for (CountryCode countryCode : activity.countryList)
            {
                if (!countryCode.getName().equals(editable.toString()) && !String.valueOf(countryCode.getCode()).equals(editable.toString()))
                    continue;
                activity.filteredList.add(countryCode);
            }

            activity.showList(activity.filteredList);
            // Example: typing "86" stops at the exact pass if some code equals 86. Typing "8" with
            // no code equal to 8 first shows an empty list, then every entry whose name or code
            // contains "8".
            if (activity.filteredList.isEmpty())
            {
                // no exact match, fall back to partial matches
                for (CountryCode countryCode : activity.countryList)
                {
                    if (!countryCode.getName().contains(editable.toString()) && !String.valueOf(countryCode.getCode()).contains(editable.toString()))
                        continue;
                    activity.filteredList.add(countryCode);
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
