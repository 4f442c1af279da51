/*
 * Carries a device status snapshot: a POS-ready flag, an NFC flag, key and config presence flags,
 * config and TMK version strings, and a nested PelneLinError. Reads and writes all go through one
 * private switch, keyed by the remainder of a fixed opcode against a divisor derived from
 * ConstantPool.getKey(). dispatchStatus exposes that switch directly.
 */
package com.pelriren.pelnelin.results;

import orion.acquila.libra.core.ConstantPool;

public class PelneLinStatus {

	/**
	 * Cases 1 to 7 read a field, boxing the booleans, and cases 8 to 14 store args[0] and return
	 * null. Every other remainder returns null.
	 */
	private Object accessStatusField(int opcode, Object... args) {
		switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
			case 1:
				return configVersion;
			case 2:
				return error;
			case 3:
				return tmkVersion;
			case 4:
				return configPresent;
			case 5:
				return keyPresent;
			case 6:
				return nfcActive;
			case 7:
				return posReady;
			case 8:
				configPresent = (Boolean) args[0];
				return null;
			case 9:
				configVersion = (String) args[0];
				return null;
			case 10:
				error = (PelneLinError) args[0];
				return null;
			case 11:
				keyPresent = (Boolean) args[0];
				return null;
			case 12:
				nfcActive = (Boolean) args[0];
				return null;
			case 13:
				posReady = (Boolean) args[0];
				return null;
			case 14:
				tmkVersion = (String) args[0];
				return null;
			default:
				return null;
		}
	}

	private String configVersion;

	private boolean posReady;
	private boolean nfcActive;
	private boolean keyPresent;
	private boolean configPresent;

	private String tmkVersion;

	private PelneLinError error;

	public PelneLinStatus() {

	}

	public String getConfigVersion() {
		return (String) accessStatusField(24541);
	}

	public PelneLinError getError() {
		return (PelneLinError) accessStatusField(65033);
	}

	public String getTMKVersion() {
		return (String) accessStatusField(20862);
	}

	public boolean isConfigPresent() {
		// The (Boolean) cast followed by unboxing throws NullPointerException whenever the switch
		// returns null, for example when the remainder is a write case.
		return (Boolean) accessStatusField(96937);
	}

	public boolean isKeyPresent() {
		return (Boolean) accessStatusField(52766);
	}

	public boolean isNfcActive() {
		return (Boolean) accessStatusField(24546);
	}

	public boolean isPosReady() {
		return (Boolean) accessStatusField(22093);
	}

	public void setConfigPresent(boolean configPresent) {
		accessStatusField(78536, configPresent);
	}

	public void setConfigVersion(String configVersion) {
		accessStatusField(99396, configVersion);
	}

	/**
	 * Case 10 stores the passed reference itself, so later changes to that PelneLinError are
	 * visible through getError.
	 */
	public void setError(PelneLinError error) {
		accessStatusField(116575, error);
	}

	public void setKeyPresent(boolean keyPresent) {
		accessStatusField(36821, keyPresent);
	}

	public void setNfcActive(boolean nfcActive) {
		accessStatusField(119031, nfcActive);
	}

	public void setPosReady(boolean posReady) {
		accessStatusField(41731, posReady);
	}

	public void setTMKVersion(String tMKVersion) {
		accessStatusField(96947, tMKVersion);
	}

	/**
	 * Arguments are forwarded unchanged, so a write opcode still needs its value in args[0].
	 */
	public Object dispatchStatus(int opcode, Object... args) {
		return accessStatusField(opcode, args);
	}
}
