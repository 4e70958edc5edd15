// Stand-in for Play services' measurement initialization parameters (a plain holder filled by the host app).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzdz {

    public long zzb;

    public boolean zzc;

    public String zzd;

    public String zze;

    public String zzf;

    public Bundle zzg;

    public String zzh;
}
