/*
 * Declares an empty final class implementing zzbrh typed on zzbml.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzbrh;

public final class BmlTypeAdapter implements zzbrh<zzbml> {
}
