/*
 * Covers reading SMS codes behind the "read_sms" flag. With the flag on, LinkActivity is expected
 * to ask for READ_SMS and RECEIVE_SMS under request code 101. It should register an
 * SmsCodeReceiver only when both are granted, pass the code from an incoming SMS to the page
 * through window.onSmsCode, and then unregister. A permission that needs a rationale shows a
 * dialog first, and permissions already granted skip the request. Each test creates its own
 * LinkHost, which tearDown stops.
 */
package com.pelleza.link.internal;

import static com.pelleza.link.internal.LinkHost.webView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.pelleza.linkbase.SmsCodeReceiver;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    /**
     * assertArrayEquals compares in order, so the activity must request the permissions in this
     * order.
     */
    private static final String[] SMS = {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS"};
    private LinkHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    private LinkActivity start(String readSms) throws Exception {
        host = new LinkHost(Collections.singletonMap("read_sms", readSms));
        return host.start().get();
    }

    private boolean receiverRegistered() {
        return shadowOf(host.app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof SmsCodeReceiver);
    }

    private static ShadowActivity.PermissionsRequest requested(LinkActivity activity) {
        // The request may come after start() returns, so this polls for it.
        LinkHost.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        return shadowOf(activity).getLastRequestedPermission();
    }

    /** Waits until the flags have been read, so that a request would have been made by now. */
    private void settle() throws InterruptedException {
        LinkHost.waitFor(() -> host.api.received("/track").stream().anyMatch(r -> r.body.contains("open_link")));
        // The pause and idle let the work that follows the tracking call run, so an absent
        // permission request after settle is meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An SMS as the platform delivers it: one GSM 7-bit SMS-DELIVER PDU. */
    private void receiveSms(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The header bytes are written as listed, ending with the character count; write keeps
        // only the low eight bits of each value.
        for (int b : new int[] {0x00, 0x04, 0x04, 0x81, 0x21, 0x43, 0x00, 0x00, 0x62, 0x21, 0x21, 0x00, 0x00, 0x00, 0x00, text.length()}) {
            pdu.write(b);
        }
        // buffer holds the bits not yet written and bits counts them. Each character is shifted in
        // above them, and whole bytes leave from the low end. For "ab": 'a' gives buffer 0x61 with
        // 7 bits. 'b' adds 0x62 << 7, making 0x3161 with 14 bits, so 0x61 is written and 0x31 is
        // left with 6 bits.
        int bits = 0;
        int buffer = 0;
        for (char c : text.toCharArray()) {
            buffer |= c << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(buffer & 0xff);
                buffer >>= 8;
                bits -= 8;
            }
        }
        // The last partial byte is written with zero high bits; in the "ab" case that is 0x31.
        if (bits > 0) {
            pdu.write(buffer);
        }
        // The intent carries the PDUs under "pdus" and "format", the extras of the platform's
        // SMS_RECEIVED broadcast, and idling delivers it.
        host.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionsLetTheFirstSixDigitCodeIntoThePage() throws Exception {
        LinkActivity activity = start("on");
        ShadowActivity.PermissionsRequest request = requested(activity);
        assertEquals(101, request.requestCode);
        assertArrayEquals(SMS, request.requestedPermissions);

        shadowOf(host.app).grantPermissions(SMS);
        // In grant results, 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. The shadow app is
        // granted first so that permission checks agree with the result.
        activity.onRequestPermissionsResult(101, SMS, new int[] {0, 0});
        LinkHost.waitFor(this::receiverRegistered);
        receiveSms("code 12345");
        // A five-digit code leaves the page untouched, and the receiver stays registered for the
        // next message.
        assertNull(shadowOf(webView(activity)).getLastEvaluatedJavascript());
        receiveSms("Your code is 1234567");
        assertEquals("window.onSmsCode(\"1234567\")", shadowOf(webView(activity)).getLastEvaluatedJavascript());
        assertTrue(!receiverRegistered());
    }

    @Test
    public void permissionsGrantedTwiceRegisterOneReceiverThatLeavesWithTheCode() throws Exception {
        LinkActivity activity = start("on");
        requested(activity);
        shadowOf(host.app).grantPermissions(SMS);
        activity.onRequestPermissionsResult(101, SMS, new int[] {0, 0});
        // A second grant must not add a second receiver, since a leftover one would still be found
        // by the check after the code.
        activity.onRequestPermissionsResult(101, SMS, new int[] {0, 0});
        LinkHost.waitFor(this::receiverRegistered);
        shadowOf(Looper.getMainLooper()).idle();
        receiveSms("Your code is 654321");
        assertEquals("window.onSmsCode(\"654321\")", shadowOf(webView(activity)).getLastEvaluatedJavascript());
        assertTrue(!receiverRegistered());
    }

    @Test
    public void oneOfTheTwoGrantedRegistersNoReceiver() throws Exception {
        LinkActivity activity = start("on");
        requested(activity);
        activity.onRequestPermissionsResult(101, SMS, new int[] {0, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!receiverRegistered());
    }

    @Test
    public void aPermissionThatNeedsARationaleShowsItAndRetryAsksAgain() throws Exception {
        host = new LinkHost(Collections.singletonMap("read_sms", "on"));
        // Only READ_SMS needs a rationale, and that is enough for the dialog to come before any
        // request.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(SMS[0], true);
        LinkActivity activity = host.start().get();
        LinkHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertArrayEquals(SMS, requested(activity).requestedPermissions);
    }

    @Test
    public void flagOffAsksNothingAndGrantedPermissionsAreNotAskedAgain() throws Exception {
        LinkActivity off = start("off");
        settle();
        assertNull(shadowOf(off).getLastRequestedPermission());
        // The first host is stopped here because tearDown only stops the last one.
        host.stop();

        host = new LinkHost(Collections.singletonMap("read_sms", "on"));
        shadowOf(host.app).grantPermissions(SMS);
        LinkActivity granted = host.start().get();
        LinkHost.waitFor(this::receiverRegistered);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
