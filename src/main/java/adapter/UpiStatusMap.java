/*
 * Builds, once at class load, a lookup from Status ordinal to the case number that a switch on
 * Status uses.
 */
package adapter;

import com.torvenor.digioupi.data.remote.Status;

// Maps Status ordinals to switch case labels.
public abstract class UpiStatusMap {
    public static final int[] $SwitchMap$com$torvenor$digioupi$data$remote$Status;

    static {
        // Slots left unset stay 0 and match no case; here ordinals 0, 2 and 1 get cases 1, 2 and
        // 3.
        int[] is = new int[Status.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torvenor$digioupi$data$remote$Status = is;
    }
}
