/*
 * TransactionDao over a DatabaseDriver that also creates four ParcelableWrapper queues on that
 * same driver, each built with the same argument 2 that is passed to the superclass constructor.
 */
package app.dispatch2;

import app.data.TransactionDao;

import app.database.DatabaseDriver;

import app.main.ParcelableWrapper;
import app.main.NavigationRoutes;

public final class DispatchBuckets extends TransactionDao implements NavigationRoutes {

    public final ParcelableWrapper highPriorityQueue;
    public final ParcelableWrapper normalQueue;
    public final ParcelableWrapper lowQueue;
    public final ParcelableWrapper idleQueue;

    public DispatchBuckets(DatabaseDriver driver) {
        super(driver, 2);
        this.highPriorityQueue = new ParcelableWrapper(driver, 2);
        this.normalQueue = new ParcelableWrapper(driver, 2);
        this.lowQueue = new ParcelableWrapper(driver, 2);
        this.idleQueue = new ParcelableWrapper(driver, 2);
    }

}
