/*
 * Builds once, at class initialization, a static int array that turns seven zzbrd.zze constants
 * into case numbers 1 to 7 through their value minus one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbrd;

// Switch lookup table: maps each zzbrd.zze constant (1-based) to a case index.
public final class EnumIndexMapThree {
    /**
     * Read by indexing with a constant minus one; 0 means the constant has no case here.
     */
    public static final int[] ordinalToIndex;

    static {
        ordinalToIndex = new int[zzbrd.zze.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length
        ];

        // A constant missing at runtime throws NoSuchFieldError, which is ignored so its slot
        // stays 0 and later stores still run.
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
