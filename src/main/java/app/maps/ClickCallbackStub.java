package app.maps;

import com.google.android.gms.maps.internal.zzbv;

import click.ClickCallback;

/**
 * The zzbv stub wrapping a ClickCallback.
 */
public final class ClickCallbackStub extends zzbv
{
	/**
	 * Final and set only in the constructor, so the wrapped callback never changes.
	 */
	public final ClickCallback listener;

	public ClickCallbackStub (ClickCallback listener)
	{
		this.listener = listener;
	}
}
