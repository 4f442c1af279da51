/*
 * A Runnable that calls clearAllTables on PelneLinDatabase, using the context kept in
 * AppContextHolder. It acts only when the opcode's remainder against the key-derived divisor
 * equals 995; any other opcode does nothing.
 */
package com.pelriren.pelnelin.results;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import orion.acquila.libra.core.AppContextHolder;
import orion.acquila.libra.core.ConstantPool;

class RootDetectionGuardTwo$1$1 implements Runnable {
	final RootDetectionGuardTwo$1 this$0;

	private Object clearDatabase(int opcode, Object... args) {
		if ((opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) == 995) {
			PelneLinDatabase.getInstance(AppContextHolder.appContext).clearAllTables();
		} return null;
	}

	public RootDetectionGuardTwo$1$1(RootDetectionGuardTwo$1 receiver) {
		this$0 = receiver;
    }



	@Override
	public void run() {
		// run depends on this fixed opcode landing on remainder 995 in order to clear.
		clearDatabase(122468);
	}

	public Object dispatchClear(int opcode, Object... args) {
		return clearDatabase(opcode, args);
	}
}
