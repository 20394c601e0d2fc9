package callstate;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jaltanix.aftercall.CallDetectService;

/**
 * Follows the phone's call state for CallDetectService. When a call ends (back to idle) it names
 * the call: ringing straight to idle is a "Missed Call", a call that went off-hook is a
 * "Completed Call". The type is stored as "callType" (the popup settings read it) and the popup is
 * asked for.
 */
public class CallStateListener extends PhoneStateListener {
    private final CallDetectService service;
    private final String phoneNumber;
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    public CallStateListener(CallDetectService service, String phoneNumber) {
        this.service = service;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_IDLE && lastState != TelephonyManager.CALL_STATE_IDLE) {
            String callType = lastState == TelephonyManager.CALL_STATE_RINGING ? "Missed Call" : "Completed Call";
            service.getPreferencesUtil().putString("callType", callType);
            String number = incomingNumber != null && !incomingNumber.isEmpty() ? incomingNumber : phoneNumber;
            CallDetectService.Companion.showPopup(service, callType, number);
        }
        lastState = state;
    }
}
