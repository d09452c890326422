/*
 * Pulls numeric codes out of incoming SMS messages and hands them to one listener shared by every
 * instance. This happens only when the READ_SMS permission is granted and the broadcast is an SMS
 * arrival. Each message body is then searched for the first run of six or more digits, and each
 * match goes to the listener. The listener is set through setListener or Companion.register and
 * stays until it is replaced.
 */
package com.pelleza.linkbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.SmsMessage;

import com.pelleza.PermissionWrapper;
import com.pelleza.TelephonyWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SmsCodeReceiver extends BroadcastReceiver {
    public static final Companion Companion;

    private final PermissionWrapper permissionWrapper;
    private final TelephonyWrapper telephonyWrapper;

    /**
     * The field is static, so the last listener set serves every receiver instance. While it is
     * null, matches are silently dropped.
     */
    private static SmsCodeListener listener;

    public SmsCodeReceiver(PermissionWrapper permissionWrapper, TelephonyWrapper telephonyWrapper) {
        super();
        Intrinsics.checkParameterIsNotNull(permissionWrapper, "permissionWrapper");
        Intrinsics.checkParameterIsNotNull(telephonyWrapper, "telephonyWrapper");
        this.permissionWrapper = permissionWrapper;
        this.telephonyWrapper = telephonyWrapper;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Does nothing unless READ_SMS is granted.
        if (this.permissionWrapper.checkPermission(context, "android.permission.READ_SMS") == PackageManager.PERMISSION_GRANTED) {
            String action = intent.getAction();
            // The comparison is case-sensitive, and a null action fails it, so other broadcasts
            // are ignored.
            if (StringsKt.equals(action, "android.provider.Telephony.SMS_RECEIVED", false)) {
                final SmsMessage[] smsMessages = this.telephonyWrapper.getMessagesFromIntent(intent);
                for (final SmsMessage smsMessage : smsMessages) {
                    // Takes the first run of at least six digits. A body of "code 1234567 or 99"
                    // yields "1234567", while a body holding only "12345" yields nothing.
                    Pattern pattern = Pattern.compile("(\\d{6,})");
                    Intrinsics.checkExpressionValueIsNotNull(smsMessage, "message");
                    Matcher matcher = pattern.matcher(smsMessage.getMessageBody());
                    if (matcher.find()) {
                        SmsCodeListener smsCodeListener = listener;
                        if (smsCodeListener != null) {
                            // A message with several long numbers reports only the first. Each
                            // message in one broadcast can report its own code.
                            smsCodeListener.onCodeReceived(matcher.group(0));
                        }
                    }
                }
            }
        }
    }

    public static final void setListener(SmsCodeListener smsCodeListener) {
        listener = smsCodeListener;
    }

    public interface SmsCodeListener {
        void onCodeReceived(String code);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void register(SmsCodeListener listener) {
            // Unlike setListener, register rejects a null listener.
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            setListener(listener);
        }

    }

    static {
        Companion = new Companion(null);
    }
}
