/*
 * Copies the settings of one app from a config object into plain fields and keeps the application
 * context instead of the context passed in. Without a config every field keeps its default:
 * dataCollectionEnabled stays true, installTime stays 0, and the strings, config and
 * defaultConsent stay null. firstOpenTime is stored whether or not a config is given.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzdz;

import util.Preconditions;

/**
 * A class used to store data that is relevant to logging related to a specific app.
 */
public final class AppMetadata {

    public final Context context;

    public final Long firstOpenTime;

    public zzdz config;

    public String packageName;

    public String appId;

    public String appVersion;

    public boolean dataCollectionEnabled = true;

    public long installTime;

    /**
     * Read from the {@code dataCollectionDefaultEnabled} entry of the config's bundle, when present.
     */
    public Boolean defaultConsent;

    public String appInstanceId;

    public AppMetadata(Context context, zzdz config, Long firstOpenTime) {
        Preconditions.checkNotNull(context);
        // Only the application context is kept, so the object does not hold on to an activity
        // context. Both contexts go through checkNotNull.
        final Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.firstOpenTime = firstOpenTime;
        if (config != null) {
            this.config = config;
            this.appId = config.zzf;
            this.appVersion = config.zze;

            this.packageName = config.zzd;
            this.dataCollectionEnabled = config.zzc;

            this.installTime = config.zzb;

            this.appInstanceId = config.zzh;
            final BaseBundle bundle = config.zzg;
            if (bundle != null) {
                // A bundle without the key yields true, so defaultConsent stays null only when the
                // config or its bundle is missing.
                defaultConsent = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
