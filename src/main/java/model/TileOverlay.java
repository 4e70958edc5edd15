package model;

import com.google.android.gms.internal.maps.zzam;

/** A tile overlay on the map, over its remote delegate. */
public final class TileOverlay {
    public final zzam delegate;

    public TileOverlay(zzam delegate) {
        this.delegate = delegate;
    }
}
