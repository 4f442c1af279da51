/*
 * Holds an encrypted data blob together with its key serial number, key, acquirer id, SDK version
 * and attestation MAC values, and Moshi's @Json annotations fix each field's JSON name. Every
 * public getter and setter goes through dispatchData with a fixed selector, and the remainder
 * modulo a key-derived divisor picks a branch: 1 to 7 read a field, and 8 to 14 write one from the
 * first argument. Each constructor fills a different subset of fields and leaves the rest at null
 * or 0.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class EncryptedPayload {
	
	@Json(name = "encData")
	private String encData;
	
	@Json(name = "acquirerId")
	private long acquirerId;
	
	@Json(name = "ksn")
	private String ksn;

	@Json(name = "encKey")
	private String encKey;

	@Json(name = "sdkVersion")
	private String sdkVersion;

	/**
	 * Setter branches cast args[0] to the field's type, so a wrong type or an empty array fails at
	 * runtime; remainders outside 1 to 14 return null.
	 */
	private Object dispatchData(int cate, Object... a1gs) {
		switch (cate % (ConstantPool.getKey() ^ 0x1b01ea8)) {
		case 8: {
			acquirerId = (long) a1gs[0];
			return null;
		}
		case 9: {
			attestMac = (String) a1gs[0];
			return null;
		}
		case 10: {
			attestMacKsn = (String) a1gs[0];
			return null;
		}
		case 11: {
			encData = (String) a1gs[0];
			return null;
		}
		case 12: {
			encKey = (String) a1gs[0];
			return null;
		}
		case 13: {
			ksn = (String) a1gs[0];
			return null;
		}
		case 14: {
			sdkVersion = (String) a1gs[0];
			return null;
		}
		case 1: {
			return acquirerId;
		}
		case 2: {
			return attestMac;
		}
		case 3: {
			return attestMacKsn;
		}
		case 4: {
			return encData;
		}
		case 5: {
			return encKey;
		}
		case 6: {
			return ksn;
		}
		case 7: {
			return sdkVersion;
		}
		default:
			return null;
		}
	}

	public Object dispatch(int w, Object... ciphertext) {
		return dispatchData(w, ciphertext);
	}
	
	

	
	/**
	 * encKey and sdkVersion stay null.
	 */
	public EncryptedPayload(String encData, long acquirerId, String ksn, String attestMac, String attestMacKsn) {
		this.encData = encData;
		this.acquirerId = acquirerId;
		this.ksn = ksn;
		this.attestMac = attestMac;
		this.attestMacKsn = attestMacKsn;
	}

	/**
	 * The attestation fields, encKey and sdkVersion stay null.
	 */
	public EncryptedPayload(String encData, long acquirerId, String ksn) {
		this.encData = encData;
		this.acquirerId = acquirerId;
		this.ksn = ksn;
	}
	
	/**
	 * acquirerId stays 0 and all other strings stay null.
	 */
	public EncryptedPayload(String encData, String ksn) {
		this.encData = encData;
		this.ksn = ksn;
	}

	/**
	 * ksn and both attestation fields stay null.
	 */
	public EncryptedPayload(String encData, String encKey, long acquirerId, String sdkVersion) {
		this.encData = encData;
		this.encKey = encKey;
		this.acquirerId = acquirerId;
		this.sdkVersion = sdkVersion;
	}

	/**
	 * Leaves every field at its default.
	 */
	public EncryptedPayload() {}
	

	public String getEncKey() {
		return (String) dispatchData(7366);
	}

	public void setEncData(String encData) {
		dispatchData(73632, encData);
	}
	
	
	@Json(name = "attestMac")
	private String attestMac;

	@Json(name = "attestMacKsn")
	private String attestMacKsn;

	public String getAttestMac() {
		return (String) dispatchData(9819);
	}

	public String getAttestMacKsn() {
		return (String) dispatchData(19638);
	}
	

	public void setAcquirerId(long acquirerId) {
		dispatchData(47861, acquirerId);
	}
	
	public void setKsn(String ksn) {
		dispatchData(117803, ksn);
	}


	public String getEncData() {
		return (String) dispatchData(38044);
	}
	

	public void setAttestMac(String attestMac) {
		dispatchData(117801, attestMac);
	}
	
	public void setAttestMacKsn(String attestMacKsn) {
		dispatchData(24554, attestMacKsn);
	}

	public String getKsn() {
		return (String) dispatchData(1232);
	}
	public long getAcquirerId() {
		// The read branch boxes acquirerId as a Long; the cast unboxes it, so a null from an
		// unmatched remainder throws NullPointerException.
		return (long) dispatchData(89572);
	}

	


	public String getSdkVersion() {
		return (String) dispatchData(103070);
	}

	public void setEncKey(String encKey) {
		dispatchData(22099, encKey);
	}

	public void setSdkVersion(String sdkVersion) {
		dispatchData(28231, sdkVersion);
	}
	
    /**
     * These statics are shared by every instance, and Moshi's reflective adapter does not
     * serialize them.
     */
    public static PinAppController session = null;
    public static int revision = 274;
	
}
