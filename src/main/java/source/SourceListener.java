/*
 * Callback for a load event, given the window index, the period key and what was loaded.
 */
package source;

public interface SourceListener {
    void onEvent(int windowIndex, PeriodKey key, LoadInfo info);
}
