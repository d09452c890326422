/*
 * Instance wrapper over the platform's static call that turns an SMS-received intent into
 * SmsMessage objects.
 */
package com.pelleza;

import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * The platform's telephony calls.
 */
public final class TelephonyWrapper {

    public final SmsMessage[] getMessagesFromIntent(Intent intent) {
        return Telephony.Sms.Intents.getMessagesFromIntent(intent);
    }
}
