/*
 * Immutable pair of connected and visible flags with value equality over both fields.
 */
package app.main;

public final class DorvaTiaBannerState
{
	public final boolean connected;
	public final boolean visible;

	public DorvaTiaBannerState(boolean connected, boolean visible)
	{
		this.connected = connected;
		this.visible = visible;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof DorvaTiaBannerState))
		{
			return false;
		}
		DorvaTiaBannerState other = (DorvaTiaBannerState) obj;
		if (this.connected != other.connected)
		{
			return false;
		}
		if (this.visible != other.visible)
		{
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// With Boolean hashes of 1231 for true and 1237 for false, connected=true and
		// visible=false give 1231 * 31 + 1237 = 39398.
		return Boolean.hashCode(this.visible) + (Boolean.hashCode(this.connected) * 31);
	}

	@Override
	public final String toString()
	{
		return "DorvaTiaBannerState(connected=" + this.connected + ", visible=" + this.visible + ")";
	}
}
