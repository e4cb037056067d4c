// Stand-in for the Google Mobile Ads SDK's internal zzbrd, which no registry here serves: only the
// nested zze that the lookup tables in package unnamed read.
package com.google.android.gms.internal.ads;

public class zzbrd {

    /** Seven 1-based int constants, in name order, and the method that lists them. */
    public static final class zze {
        public static final int zzfqb = 1;
        public static final int zzfqc = 2;
        public static final int zzfqd = 3;
        public static final int zzfqe = 4;
        public static final int zzfqf = 5;
        public static final int zzfqg = 6;
        public static final int zzfqh = 7;

        public static int[] values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0() {
            return new int[] {zzfqb, zzfqc, zzfqd, zzfqe, zzfqf, zzfqg, zzfqh};
        }
    }
}
