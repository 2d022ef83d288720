/*
 * Switches how the payment password field is drawn when the slide switch changes. An unchecked
 * switch applies HideReturnsTransformationMethod, showing the characters. A checked switch applies
 * PasswordTransformationMethod, masking them. Only the display changes; the text itself is
 * untouched.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.welsalia.purse.customcontrol.OnSwitchChangedListener;
import com.welsalia.purse.customcontrol.SlideSwitchView;

// Referenced classes of package com.welsalia.purse.activity:
//            DeleteBindBankCardActivity

class PasswordVisibilityListener
    implements OnSwitchChangedListener
{

    PasswordVisibilityListener(DeleteBindBankCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(SlideSwitchView view, boolean isChecked)
    {
        if (!isChecked)
            activity.payPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            activity.payPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    final DeleteBindBankCardActivity activity;
}
