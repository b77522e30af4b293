package ir.tapsell.tapselldevelopersdk.utils.cache;

/**
 * Two flags with the moment (epoch ms) they were made; taken as true for VALIDITY_PERIOD ms.
 */
public class TimestampedFlags {
    /**
     * Five minutes: 5 × 60 × 1000 = 300,000 ms.
     */
    public static final long VALIDITY_PERIOD = 5 * 60 * 1000;

    private final long timestamp;
    private final boolean firstFlag;
    private final boolean secondFlag;

    public TimestampedFlags(boolean firstFlag, boolean secondFlag) {
        // The device clock at creation. Gson restores the saved value when flags are read back
        // from preferences.
        this.timestamp = System.currentTimeMillis();
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }
}
