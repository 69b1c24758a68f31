/*
 * Builds, once at class load, a lookup from Status ordinal to the case number a switch on Status
 * uses.
 */
package app.valnelia;

import com.torvenor.digioupi.data.remote.Status;

// Maps Status ordinals to switch case labels.
public abstract class PennyDropStatusMap {
    public static final int[] $SwitchMap$com$torvenor$digioupi$data$remote$Status;

    static {
        // Unset slots stay 0 and match no case; ordinals 0, 2 and 1 map to cases 1, 2 and 3.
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
