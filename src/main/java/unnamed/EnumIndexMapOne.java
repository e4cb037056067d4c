/*
 * Holds a static table, filled once during class initialization, that converts a zzbrd.zze
 * constant into one of the case numbers 1 to 7.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbrd;

// Switch lookup table: maps each zzbrd.zze constant (1-based) to a case index.
public final class EnumIndexMapOne {
    public static final int[] ordinalToIndex;

    static {
        // The length comes from the zze values array, so constants numbered 1 to that length each
        // have a slot; value 1 maps to slot 0.
        ordinalToIndex = new int[zzbrd.zze.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length
        ];

        // Per-field try blocks keep one missing constant from aborting the rest of the table.
        try {
            ordinalToIndex[zzbrd.zze.zzfqe - 1] = 1;
        }
        catch (NoSuchFieldError e) {
        }

        try {
            ordinalToIndex[zzbrd.zze.zzfqf - 1] = 2;
        }
        catch (NoSuchFieldError e) {
        }

        try {
            ordinalToIndex[zzbrd.zze.zzfqd - 1] = 3;
        }
        catch (NoSuchFieldError e) {
        }

        try {
            ordinalToIndex[zzbrd.zze.zzfqg - 1] = 4;
        }
        catch (NoSuchFieldError e) {
        }

        try {
            ordinalToIndex[zzbrd.zze.zzfqh - 1] = 5;
        }
        catch (NoSuchFieldError e) {
        }

        try {
            ordinalToIndex[zzbrd.zze.zzfqb - 1] = 6;
        }
        catch (NoSuchFieldError e) {
        }

        try {
            ordinalToIndex[zzbrd.zze.zzfqc - 1] = 7;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
