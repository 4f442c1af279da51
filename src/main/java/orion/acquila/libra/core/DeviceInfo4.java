package orion.acquila.libra.core;


import com.pelriren.pelnelin.PathIndexUtil;

import com.squareup.moshi.Json;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfo4 {

  @Json(name = "model")
  private String deviceModel;

  @Json(name = "manufacturer")
  private String manufacturer;

  @Json(name = "isSafetynetSupported")
  private boolean safetynetSupported;

  @Json(name = "acquirerId")
  private long acquirerId;

  @Json(name = "deviceFingerprint")
  private String deviceFingerprint;

  private Object dispatch(int code, Object... args) {
    int m = code % (ConstantPool.getKey() ^ 0x1b01ea8);
    Object res = null;
    switch(m) {
      case 1:
        res = this.acquirerId;
        break;

      case 2:
        res = this.deviceFingerprint;
        break;

      case 3:
        res = this.manufacturer;
        break;

      case 4:
        res = this.deviceModel;
        break;

      case 5:
        this.acquirerId = (Long) args[0];
        break;

      case 6:
        this.deviceFingerprint = (String) args[0];
        break;

      case 7:
        this.manufacturer = (String) args[0];
        break;

      case 8:
        this.deviceModel = (String) args[0];
        break;

      case 9:
        this.safetynetSupported = (Boolean) args[0];
        break;
    }
    return res;
  }

  // builds an object around the file through reflection and calls a no-argument method on it
  public static boolean invokeVerification(File path) throws Throwable {
    short mask;
    {
      int k = SecureRng.nextInt3();
      mask = (short) ((~k | 0xfffffdc9) & (k | 0x236));
    }
    int[] cps = new int[21];
    StringCursor cur = new StringCursor("");
    int idx = 0;
    while (cur.hasNext()) {
      int cp = cur.readChar();
      Strategy st = Strategy.forCode(cp);
      cps[idx] = PathIndexUtil.shiftChar(mask, mask, idx, st.offsetOf(cp), st);
      idx++;
    }
    Class<?> type;
    try {
      type = Class.forName(new String(cps, 0, idx));
    } catch (Exception ex) {
      return false;
    }

    Class<?>[] carr = new Class<?>[1];
    int k1 = KeySource.nextKey();
    String argTypeName = ApiError.decode("", (short) ((~k1 | 0x1c62) & (k1 | 0xffffe39d)));
    Object instance;
    try {
      carr[0] = Class.forName(argTypeName);
      Object[] args = {path};
      Constructor<?> ctor = type.getConstructor(carr);
      try {
        ctor.setAccessible(true);
        instance = ctor.newInstance(args);
      } catch (InvocationTargetException ex) {
        throw ex.getCause();
      }
    } catch (Exception ex) {
      return false;
    }

    short mask1;
    {
      int k2 = KeyTable.getKeyInt();
      mask1 = (short) ((~k2 | 0xffffbea6) & (k2 | 0x4159));
    }
    int[] cps1 = new int[21];
    StringCursor cur1 = new StringCursor("");
    int idx1 = 0;
    while (cur1.hasNext()) {
      int cp1 = cur1.readChar();
      Strategy st1 = Strategy.forCode(cp1);
      int base1 = st1.offsetOf(cp1);
      int shift = mask1 + mask1;
      cps1[idx1] = CodePointLoader.decodeChar(shift & idx1, shift | idx1, base1, st1);
      idx1++;
    }
    Class<?> remoteCls;
    try {
      remoteCls = Class.forName(new String(cps1, 0, idx1));
    } catch (Exception ex) {
      return false;
    }

    short mask2;
    {
      int k3 = ValueCache.getCachedValue();
      mask2 = (short) (~k3 & ~0x7736 | 0x7736 & k3);
    }
    int[] cps2 = new int[5];
    StringCursor cur2 = new StringCursor("");
    int idx2 = 0;
    while (cur2.hasNext()) {
      int cp2 = cur2.readChar();
      Strategy st2 = Strategy.forCode(cp2);
      int base2 = st2.offsetOf(cp2);
      int shift = mask2 + idx2;
      cps2[idx2] = st2.mapChar((shift & base2) + (base2 | shift));
      idx2++;
    }
    final String methodName = new String(cps2, 0, idx2);
    try {
      Method method = remoteCls.getMethod(methodName, null);
      try {
        method.setAccessible(true);
        method.invoke(instance, null);
        return true;
      } catch (InvocationTargetException ex) {
        throw ex.getCause();
      }
    } catch (Exception ex) {
      return false;
    }
  }

  public String getManufacturer() {
    String result = (String) this.dispatch(98163);
    return result;
  }

  public void setSafetynetSupported(boolean safetynetSupported) {
    this.dispatch(2463, safetynetSupported);
  }

  public void setAcquirerId(long acquirerId) {
    this.dispatch(20864, acquirerId);
  }

  public String getDeviceFingerprint() {
    String result = (String) this.dispatch(2456);
    return result;
  }

  public void setDeviceFingerprint(String deviceFingerprint) {
    this.dispatch(6, deviceFingerprint);
  }

  public void setManufacturer(String manufacturer) {
    this.dispatch(3688, manufacturer);
  }

  public Object invoke(int code, Object... args) {
    return this.dispatch(code, args);
  }

  public long getAcquirerId() {
    long long0 = ((Long) this.dispatch(33130)).longValue();
    return long0;
  }

  public String getDeviceModel() {
    String result = (String) this.dispatch(8593);
    return result;
  }

  public void setDeviceModel(String deviceModel) {
    this.dispatch(53996, deviceModel);
  }
}
