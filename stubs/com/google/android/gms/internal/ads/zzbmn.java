// Stand-in for the Google Mobile Ads SDK's internal zzbmn, which no registry here serves: only the
// type that unnamed.BmnTypeAdapter names.
package com.google.android.gms.internal.ads;

public class zzbmn {
}
