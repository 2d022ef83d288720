/*
 * Enables the finish button only while the watched field holds text. An empty field gets the plain
 * background and a disabled button. Any character switches to the red background and enables it.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

// Referenced classes of package com.welsalia.purse.activity:
//            DeleteBindBankCardActivity

class DeleteCardInputWatcher
    implements TextWatcher
{

    DeleteCardInputWatcher(DeleteBindBankCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The length is checked after every edit, so deleting the last character disables the
        // button again. Spaces count as input because nothing is trimmed here.
        if (editable.length() == 0)
        {
            activity.finishButton.setBackgroundDrawable(activity.getResources().getDrawable(Resource.getResId(activity.context, "R.drawable.btn_newversion_bg")));
            activity.finishButton.setEnabled(false);
        } else
        {
            activity.finishButton.setBackgroundDrawable(activity.getResources().getDrawable(Resource.getResId(activity.context, "R.drawable.btn_newversion_bg_red")));
            activity.finishButton.setEnabled(true);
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

    final DeleteBindBankCardActivity activity;
}
