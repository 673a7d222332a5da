/*
 * On tap, opens the dialer with the span's URL as the number, but only on devices that report a
 * phone radio.
 */
package com.ixraren.jixue.text.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.text.style.URLSpan;
import android.view.View;

public class PhoneSpan extends URLSpan {
    public PhoneSpan(String url) {
        super(url);
    }

    public PhoneSpan(Parcel src) {
        super(src);
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means the device has no telephony, so the tap does nothing there.
        if (mgr.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
            // ACTION_DIAL only fills in the number; the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getURL()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
