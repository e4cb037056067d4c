/*
 * Declares an empty final class that implements zzbrh for zzbmn.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbrh;

public final class BmnTypeAdapter implements zzbrh<zzbmn> {
}
