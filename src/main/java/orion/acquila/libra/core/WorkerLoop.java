/*
 * Runnable that sleeps for a jittered initial delay and then calls worker.execute repeatedly,
 * sleeping between calls, until the worker's stopped flag reads true. execute runs at least once,
 * and a failed or interrupted sleep is ignored.
 */
package orion.acquila.libra.core;

public class WorkerLoop implements Runnable{
	private final int initialDelay;
	private final int period;
	final RandomWorker worker;
	
	public WorkerLoop(RandomWorker worker,int init,int period){
		this.worker=worker;
		this.initialDelay=init;
		this.period=period;
	}
	
	@Override
	public void run(){
	long seed=ConstantPool.getSeed();
	// Each sleep length is a computeJitter result multiplied by this seed-derived unit.
	long baseUnit=(seed & 0x1E834712FE4FE674L)|(~seed & 0xE17CB8ED01B0198BL);
	    try{
				Thread.sleep(RandomWorker.computeJitter(worker,initialDelay)*baseUnit);
			}catch(Throwable t){
		}do{
			worker.execute();
			try{
				Thread.sleep(RandomWorker.computeJitter(worker,period)*baseUnit);
			}catch(Throwable t){
			}
		}while(!RandomWorker.getStopped(worker).get());
	}
}
