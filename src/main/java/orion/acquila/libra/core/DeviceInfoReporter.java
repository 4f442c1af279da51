/*
 * Builds an AppInfo holding the acquirer id, a package name and a version name, then sends it
 * through PosApi.checkAppVersion2 and hands the outcome to an ApiCallback2 built with this
 * reporter. run calls reportDeviceInfo, which does anything only when its opcode reduces to 995
 * under a key-derived modulus. The work is a chain of reflective steps: each step decodes a class
 * name and a method name at run time, then invokes that method either on the context held by
 * AppContextHolder or on the previous step's result. Every failure is logged and reported to
 * errorHandler as E100. Success ends at the enqueue, and errorHandler hears nothing.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfoReporter implements Runnable {
  final HostManager service;
  /**
   * Receives E100 with the failure's localized message when any step of the report fails.
   */
  final OperationListener errorHandler;

  public DeviceInfoReporter(HostManager host, OperationListener handler) {
    this.service = host;
    this.errorHandler = handler;
  }

  @Override
  public void run() {
    // This fixed opcode must reduce to 995 under the key-derived modulus. Otherwise
    // reportDeviceInfo returns at once and no report is sent.
    this.reportDeviceInfo(45167);
  }

  /**
   * Returns null on every path. Results leave only through the enqueued request or through
   * errorHandler.
   */
  private Object reportDeviceInfo(int opcode, Object... args) {
    // Both sides of this check depend on ConstantPool.getKey(), so any change to that key changes
    // which opcodes pass.
    if (opcode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
      return null;
    }
    AppInfo appInfo;
    Context appContext;
    // Failures while building AppInfo, reading the acquirer id or reading the held context are
    // reported here directly. The shared error variable below covers only the labelled block.
    try {
      appInfo = new AppInfo();
      appInfo.setAcquirerId(PelneLinInfo.getAcquirerId());
      appContext = AppContextHolder.context;
    } catch (Throwable e) {
      PelneLinLogger.logStackTrace(e, false);
      this.errorHandler.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
      return null;
    }

    // class and member names for the reflective calls are decoded at run time
    short contextOwnerKey = (short) (PrimarySeed.current() ^ 0xffff9cf1);
    // Each decode loop reads code points from an encoded literal and maps each one to an index in
    // its character set. It shifts that index by an offset built from a key and the position, then
    // maps it back. The array size caps the decoded length, and a longer input would overflow it.
    int[] contextOwnerChars = new int[23];
    CodePointReader contextOwnerReader = new CodePointReader("");
    int contextOwnerLength = 0;
    while (contextOwnerReader.hasNext()) {
      int codePoint = contextOwnerReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      int index = mapper.toIndex(codePoint);
      contextOwnerChars[contextOwnerLength] = mapper.fromIndex(contextOwnerKey + contextOwnerLength + index);
      contextOwnerLength++;
    }
    // Only the filled prefix of the buffer becomes the name.
    String contextOwnerName = new String(contextOwnerChars, 0, contextOwnerLength);
    Throwable error;
    // Each failing step stores its Throwable in error and breaks out of this block to the shared
    // logging and E100 report after it. Only the last step returns from inside the block.
    lookup: {
      Class contextOwner;
      try {
        // A decoded name that names no loadable class throws here and ends the chain.
        contextOwner = Class.forName(contextOwnerName);
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      int firstSeed = SecondarySeed.current();
      int secondSeed = SecondarySeed.current();
      String contextGetterName = StringDecoder.decode("", (short) (firstSeed ^ 0x5bd5), (short) (secondSeed ^ 0x6735));
      Context context;
      try {
        // getMethod with null parameter types finds a public method that takes no arguments. It is
        // invoked on the held application context.
        Method method = contextOwner.getMethod(contextGetterName, (Class[]) null);
        Object result;
        try {
          method.setAccessible(true);
          result = method.invoke(appContext, (Object[]) null);
        } catch (InvocationTargetException e) {
          // Rethrowing the cause makes the report carry the invoked method's own exception and
          // message, not the reflection wrapper.
          throw e.getCause();
        }
        // The result must be a Context, because it is the receiver of the next step.
        context = (Context) result;
      } catch (Throwable e) {
        error = e;
        break lookup;
      }

      short nameOwnerKey = (short) (ConstantPool.getKey() ^ 0x66e8);
      int[] nameOwnerChars = new int[23];
      CodePointReader nameOwnerReader = new CodePointReader("");
      int nameOwnerLength = 0;
      while (nameOwnerReader.hasNext()) {
        int codePoint = nameOwnerReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        int index = mapper.toIndex(codePoint);
        // Same decoding pattern as above, but the position is XORed into the key instead of added
        // to it.
        nameOwnerChars[nameOwnerLength] = mapper.fromIndex((nameOwnerKey ^ nameOwnerLength) + index);
        nameOwnerLength++;
      }
      String nameOwnerName = new String(nameOwnerChars, 0, nameOwnerLength);
      Class nameOwner;
      try {
        nameOwner = Class.forName(nameOwnerName);
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      short nameGetterKey = (short) (ConstantPool.getKey() ^ 0x22cb);
      int nameSeed = ConstantPool.getKey();
      // The method name here comes from TextDecoder, with two key-derived shorts, rather than from
      // an inline loop.
      String nameGetterName = TextDecoder.decode("", nameGetterKey, (short) (nameSeed ^ 0x6dc3));
      Context holderContext;
      try {
        Method method = nameOwner.getMethod(nameGetterName, (Class[]) null);
        Object result;
        try {
          method.setAccessible(true);
          // Invoked on the Context from the previous step. The String it returns is stored as
          // AppInfo's package name.
          result = method.invoke(context, (Object[]) null);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        appInfo.setPackageName((String) result);
        // The next step starts again from the held application context, not from the previous
        // result.
        holderContext = AppContextHolder.context;
      } catch (Throwable e) {
        error = e;
        break lookup;
      }

      short holderOwnerKey = (short) (ConstantPool.getKey() ^ 0x58e8);
      int[] holderOwnerChars = new int[23];
      CodePointReader holderOwnerReader = new CodePointReader("");
      int holderOwnerLength = 0;
      while (holderOwnerReader.hasNext()) {
        int codePoint = holderOwnerReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        int index = mapper.toIndex(codePoint);
        // Here the offset is three times the key plus the position, then added to the index.
        holderOwnerChars[holderOwnerLength] = mapper.fromIndex(holderOwnerKey + holderOwnerKey + holderOwnerKey + holderOwnerLength + index);
        holderOwnerLength++;
      }
      String holderOwnerName = new String(holderOwnerChars, 0, holderOwnerLength);
      Class holderOwner;
      try {
        holderOwner = Class.forName(holderOwnerName);
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      int holderBaseSeed = ConstantPool.getKey();
      short holderGetterKey = (short) (holderBaseSeed ^ 0x4a36);
      int holderStepSeed = ConstantPool.getKey();
      short holderGetterStep = (short) (holderStepSeed ^ 0x46e4);
      int[] holderGetterChars = new int[21];
      CodePointReader holderGetterReader = new CodePointReader("");
      int holderGetterLength = 0;
      while (holderGetterReader.hasNext()) {
        int codePoint = holderGetterReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        int index = mapper.toIndex(codePoint);
        short[] table = KeyTable.values;
        // The position modulo the table length picks a KeyTable entry, so the table is reused in a
        // cycle whatever the name length.
        short tableValue = table[holderGetterLength % table.length];
        int mixed = (holderGetterKey + holderGetterKey + holderGetterLength * holderGetterStep) ^ tableValue;
        holderGetterChars[holderGetterLength] = mapper.fromIndex(mixed + index);
        holderGetterLength++;
      }
      String holderGetterName = new String(holderGetterChars, 0, holderGetterLength);
      Context managerContext;
      try {
        Method method = holderOwner.getMethod(holderGetterName, (Class[]) null);
        Object result;
        try {
          method.setAccessible(true);
          // The result must be a Context, because it becomes the receiver for finding the package
          // manager.
          result = method.invoke(holderContext, (Object[]) null);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        managerContext = (Context) result;
      } catch (Throwable e) {
        error = e;
        break lookup;
      }

      short managerOwnerKey = (short) (RollingSeed.current() ^ 0x19f4);
      short managerOwnerStep = (short) (RollingSeed.current() ^ 0x4335);
      int[] managerOwnerChars = new int[23];
      CodePointReader managerOwnerReader = new CodePointReader("");
      int managerOwnerLength = 0;
      while (managerOwnerReader.hasNext()) {
        int codePoint = managerOwnerReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        int index = mapper.toIndex(codePoint);
        short[] table = KeyTable.values;
        short tableValue = table[managerOwnerLength % table.length];
        int offset = managerOwnerLength * managerOwnerStep + managerOwnerKey;
        // This variant subtracts the mixed offset from the index instead of adding it.
        managerOwnerChars[managerOwnerLength] = mapper.fromIndex(index - (tableValue ^ offset));
        managerOwnerLength++;
      }
      String managerOwnerName = new String(managerOwnerChars, 0, managerOwnerLength);
      Class managerOwner;
      try {
        managerOwner = Class.forName(managerOwnerName);
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      short managerGetterKey = (short) (StaticSeed.current() ^ 0xffffed08);
      int managerSeed = StaticSeed.current();
      short managerGetterStep = (short) ~(managerSeed ^ 0x4760);
      int[] managerGetterChars = new int[17];
      CodePointReader managerGetterReader = new CodePointReader("");
      int managerGetterLength = 0;
      while (managerGetterReader.hasNext()) {
        int codePoint = managerGetterReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        int index = mapper.toIndex(codePoint);
        int offset = managerGetterLength * managerGetterStep;
        // The step times the position is XORed with the key and subtracted from the index. The
        // step is the bitwise complement of a seed value.
        managerGetterChars[managerGetterLength] = mapper.fromIndex(index - (offset ^ managerGetterKey));
        managerGetterLength++;
      }
      String managerGetterName = new String(managerGetterChars, 0, managerGetterLength);
      PackageManager packageManager;
      Context sourceContext;
      try {
        Method method = managerOwner.getMethod(managerGetterName, (Class[]) null);
        Object result;
        try {
          method.setAccessible(true);
          result = method.invoke(managerContext, (Object[]) null);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        // The invoked method must return a PackageManager, which is the receiver of the final
        // query.
        packageManager = (PackageManager) result;
        // The package name for that query is fetched a second time, starting again from the held
        // context and taking two more steps.
        sourceContext = AppContextHolder.context;
      } catch (Throwable e) {
        error = e;
        break lookup;
      }

      // Here NameDecoder decodes the class name from one key.
      String sourceOwnerName = NameDecoder.decode("", (short) (PrimarySeed.current() ^ 0xffffa6b7));
      Class sourceOwner;
      try {
        sourceOwner = Class.forName(sourceOwnerName);
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      int sourceSeed = PrimarySeed.current();
      short sourceGetterKey = (short) ~(sourceSeed ^ 0x7877);
      int[] sourceGetterChars = new int[21];
      CodePointReader sourceGetterReader = new CodePointReader("");
      int sourceGetterLength = 0;
      while (sourceGetterReader.hasNext()) {
        int codePoint = sourceGetterReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        int index = mapper.toIndex(codePoint);
        sourceGetterChars[sourceGetterLength] = mapper.fromIndex(index - (sourceGetterLength ^ sourceGetterKey));
        sourceGetterLength++;
      }
      String sourceGetterName = new String(sourceGetterChars, 0, sourceGetterLength);
      Context packageContext;
      try {
        Method method = sourceOwner.getMethod(sourceGetterName, (Class[]) null);
        Object result;
        try {
          method.setAccessible(true);
          // The result must be a Context, because it is the receiver of the package-name getter.
          result = method.invoke(sourceContext, (Object[]) null);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        packageContext = (Context) result;
      } catch (Throwable e) {
        error = e;
        break lookup;
      }

      int packageOwnerSeed = NonceSeed.current();
      short packageOwnerKey = (short) (packageOwnerSeed ^ 0x16e3);
      short packageOwnerStep = (short) (NonceSeed.current() ^ 0x5384);
      int[] packageOwnerChars = new int[23];
      CodePointReader packageOwnerReader = new CodePointReader("");
      int packageOwnerLength = 0;
      while (packageOwnerReader.hasNext()) {
        int codePoint = packageOwnerReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        int index = mapper.toIndex(codePoint);
        int offset = packageOwnerLength * packageOwnerStep ^ packageOwnerKey;
        packageOwnerChars[packageOwnerLength] = mapper.fromIndex(offset + index);
        packageOwnerLength++;
      }
      String packageOwnerName = new String(packageOwnerChars, 0, packageOwnerLength);
      Class packageOwner;
      try {
        packageOwner = Class.forName(packageOwnerName);
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      int packageGetterSeed = RollingSeed.current();
      short packageGetterKey = (short) (packageGetterSeed ^ 0x756);
      int[] packageGetterChars = new int[14];
      CodePointReader packageGetterReader = new CodePointReader("");
      int packageGetterLength = 0;
      while (packageGetterReader.hasNext()) {
        int codePoint = packageGetterReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        // Decoding of each character is handed to a_2.w, which receives the key, the position, the
        // mapped index and the mapper.
        packageGetterChars[packageGetterLength] = a_2.w(packageGetterKey, packageGetterLength, mapper.toIndex(codePoint), mapper);
        packageGetterLength++;
      }
      String packageGetterName = new String(packageGetterChars, 0, packageGetterLength);
      String packageName;
      try {
        Method method = packageOwner.getMethod(packageGetterName, (Class[]) null);
        Object result;
        try {
          method.setAccessible(true);
          result = method.invoke(packageContext, (Object[]) null);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        // This second package name, not the one stored in AppInfo, is the argument of the final
        // query.
        packageName = (String) result;
      } catch (Throwable e) {
        error = e;
        break lookup;
      }

      // The class that declares the final method is named through SymbolDecoder.
      String managerClassName = SymbolDecoder.decode("", (short) (ShiftSeed.current() ^ 0x6f1e));
      Class managerClass;
      try {
        managerClass = Class.forName(managerClassName);
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      int typeSeed = ShiftSeed.current();
      short typeKey = (short) (typeSeed ^ 0x3920);
      short typeStep = (short) (ShiftSeed.current() ^ 0x5284);
      int[] typeChars = new int[16];
      CodePointReader typeReader = new CodePointReader("");
      int typeLength = 0;
      while (typeReader.hasNext()) {
        int codePoint = typeReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        // Each character comes from a_2.y, which receives the key, the position, the index, a step
        // and the mapper.
        typeChars[typeLength] = a_2.y(typeKey, typeLength, mapper.toIndex(codePoint), typeStep, mapper);
        typeLength++;
      }
      String typeName = new String(typeChars, 0, typeLength);
      Class[] parameterTypes;
      Object[] arguments;
      try {
        // The final method is found by its exact parameter list: a class loaded from a decoded
        // name, then int. The arguments passed are this package name and 0.
        parameterTypes = new Class[] {Class.forName(typeName), int.class};
        arguments = new Object[] {packageName, 0};
      } catch (Throwable e) {
        error = e;
        break lookup;
      }
      short infoGetterKey = (short) (OffsetSeed.current() ^ 0x33d7);
      int infoSeed = OffsetSeed.current();
      // LabelDecoder gives the final method name from two shorts derived from OffsetSeed.
      String infoGetterName = LabelDecoder.decode("", infoGetterKey, (short) (infoSeed ^ 0x459f));
      try {
        Method method = managerClass.getMethod(infoGetterName, parameterTypes);
        Object result;
        try {
          method.setAccessible(true);
          // Invoked on the PackageManager from the earlier step.
          result = method.invoke(packageManager, arguments);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        // The result must be a PackageInfo. Its versionName becomes the reported version, and a
        // null versionName is stored as null.
        appInfo.setVersion(((PackageInfo) result).versionName);
        // The request is enqueued here rather than awaited. Its outcome goes to ApiCallback2,
        // which is built with this reporter.
        PosApi.checkAppVersion2(appInfo).enqueue(new ApiCallback2(this));
        return null;
      } catch (Throwable e) {
        error = e;
      }
    }
    // Reached only by leaving the lookup block through a catch, so error is always set here.
    PelneLinLogger.logStackTrace(error, false);
    this.errorHandler.onError(InternalErrorCodes.E100, error.getLocalizedMessage());
    return null;
  }

  /**
   * Passes the opcode straight to reportDeviceInfo, so outside callers face the same 995 gate.
   */
  public Object dispatch(int opcode, Object... args) {
    return this.reportDeviceInfo(opcode, args);
  }
}
