package vela.fornax.lupus.trace;

/** Runnable that calls terminate on a Watchdog. */
class CallbackRunner implements Runnable
{
	/** Wrapped instance of Watchdog */
	final Watchdog	target;
	public	CallbackRunner(Watchdog	host)	{target	= host;}
	@Override
	public void run()
	{
		target.terminate();
	}
}
