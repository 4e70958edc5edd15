// Stand-in for Play services' remote tile overlay interface.
package com.google.android.gms.internal.maps;

import android.os.IInterface;

public interface zzam extends IInterface {
}
