package source;

import java.util.Objects;

/** Names a media period: its uid and, for an ad, its ad group (-1 for content). */
public class PeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodKey(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeriodKey && ((PeriodKey) other).periodUid.equals(periodUid)
                && ((PeriodKey) other).adGroupIndex == adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex);
    }
}
