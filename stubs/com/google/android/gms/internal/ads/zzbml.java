// Stand-in for the Google Mobile Ads SDK's internal zzbml, which no registry here serves: only the
// type that unnamed.BmlTypeAdapter names.
package com.google.android.gms.internal.ads;

public class zzbml {
}
