package V7;

/**
 * Call-type rule of the after-call popup: a missed call is answered by a message (reply box and
 * messaging icon) instead of a call back.
 */
public final class CallTypes {
    public static boolean isMissedCall(String callType) {
        return "Missed Call".equals(callType);
    }
}
