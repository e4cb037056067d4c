// Stand-in for the Google Mobile Ads SDK's internal zzbrh, which no registry here serves: the
// adapters in package unnamed implement it and call no member of it.
package com.google.android.gms.internal.ads;

public interface zzbrh<T> {
}
