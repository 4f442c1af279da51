/*
 * When its opcode passes the same key gate, run joins the text of the owner's observer and store,
 * hashes it with the host's session object and saves the hash through the host's listener. It then
 * reloads session data and reports success. Any failure is logged and sent to the owner's listener
 * as E100. fetchInstance reads a static field, found by decoded names, and returns it as a
 * SharedService, or null on failure.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.Field;

public class SessionUploader implements Runnable {
  final ResponseCallback owner;

  public SessionUploader(ResponseCallback cb) {
    this.owner = cb;
  }

  @Override
  public void run() {
    this.uploadSession(78296);
  }

  private Object uploadSession(int opcode, Object... args) {
    if (opcode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
      return null;
    } else {
      try {
        // The observer text comes before the store text, so swapping them would change the hash.
        String payload = this.owner.observer.toString() + this.owner.store.toString();
        // The save comes before the reload and the success report, so if the save throws, neither
        // of them runs.
        HostManager.listenerOf(this.owner.service).save(HostManager.sessionOf(this.owner.service).computeHash(payload));
        HostManager.loadSessionData(true);
        // Success carries no payload, so the listener receives null.
        this.owner.listener.onSuccess2((Object) null);
      } catch (Throwable e) {
        PelneLinLogger.logStackTrace(e, false);
        this.owner.listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
      }

      return null;
    }
  }

  public Object dispatch(int opcode, Object... args) {
    return this.uploadSession(opcode, args);
  }

  /**
   * Errors are swallowed, so this returns null if the class, the field or the read fails. Callers
   * must handle null.
   */
  public static SharedService fetchInstance() {
    int classSeed = StaticSeed.current();
    short classKey = (short) ~(classSeed ^ 0x759c);
    int[] classChars = new int[25];
    CodePointReader classReader = new CodePointReader("");
    int classLength = 0;
    while (classReader.hasNext()) {
      int codePoint = classReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      int index = mapper.toIndex(codePoint);
      classChars[classLength] = mapper.fromIndex((classLength ^ classKey) + index);
      classLength++;
    }
    String className = new String(classChars, 0, classLength);
    int offsetSeed = OffsetSeed.current();
    int offsetMask = ~(offsetSeed ^ 0x2dacc127);
    int shiftSeed = ShiftSeed.current();
    short fieldKey = (short) (offsetMask ^ shiftSeed);
    int stepSeed = ShiftSeed.current();
    short fieldStep = (short) (stepSeed ^ 0x41c9);
    int[] fieldChars = new int[2];
    CodePointReader fieldReader = new CodePointReader("");
    int fieldLength = 0;
    while (fieldReader.hasNext()) {
      int codePoint = fieldReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      int index = mapper.toIndex(codePoint);
      // Each character is decoded by PathIndexUtil.decodeChar, from the key plus the position, the
      // index, a step and the mapper.
      fieldChars[fieldLength] = PathIndexUtil.decodeChar(fieldKey + fieldLength, index, fieldStep, mapper);
      fieldLength++;
    }
    String fieldName = new String(fieldChars, 0, fieldLength);
    Object value = null;
    try {
      Field field = Class.forName(className).getDeclaredField(fieldName);
      field.setAccessible(true);
      // get(null) reads a static field. On an instance field it throws, and the result stays null.
      value = field.get(null);
    } catch (Throwable e) {
      // the result stays null when the field cannot be read
    }
    // This cast runs outside the try, so a value of another type throws ClassCastException to the
    // caller.
    return (SharedService) value;
  }
}
