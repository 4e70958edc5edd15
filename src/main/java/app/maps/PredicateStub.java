package app.maps;

import com.google.android.gms.maps.internal.zzau;

/**
 * The zzau stub wrapping a MapEventPredicate.
 */
public final class PredicateStub extends zzau
{
	/**
	 * Final, so the predicate consulted never changes after construction.
	 */
	public final MapEventPredicate listener;

	public PredicateStub (MapEventPredicate listener)
	{
		this.listener = listener;
	}
}
