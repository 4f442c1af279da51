package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum LocalPaymentProcessor
 implements Internal.EnumLite {
  /**
   * <code>Auto = 0;</code>
   */
  Auto(0),
  /**
   * <code>LocalYazara = 1;</code>
   */
  LocalYazara(1),
  /**
   * <code>LocalSoftpay = 2;</code>
   */
  LocalSoftpay(2),
  /**
   * Stands for any wire number not listed above. It has no number of its own, so getNumber throws
   * on it and it cannot be written back as a number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>Auto = 0;</code>
   */
  public static final int Auto_VALUE = 0;
  /**
   * <code>LocalYazara = 1;</code>
   */
  public static final int LocalYazara_VALUE = 1;
  /**
   * <code>LocalSoftpay = 2;</code>
   */
  public static final int LocalSoftpay_VALUE = 2;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static LocalPaymentProcessor valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static LocalPaymentProcessor forNumber(int value) {
    // Unknown numbers give null here, not UNRECOGNIZED, so callers must check for null. A new
    // constant needs its own case here or it is treated as unknown.
    switch (value) {
      case 0: return Auto;
      case 1: return LocalYazara;
      case 2: return LocalSoftpay;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      LocalPaymentProcessor> internalValueMap =
        new Internal.EnumLiteMap<LocalPaymentProcessor>() {
          @Override
          public LocalPaymentProcessor findValueByNumber(int number) {
            return LocalPaymentProcessor.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return LocalPaymentProcessorVerifier.INSTANCE;
  }

  public static final class LocalPaymentProcessorVerifier implements 
       Internal.EnumVerifier  {
          static final Internal.EnumVerifier           INSTANCE = new LocalPaymentProcessorVerifier();

    private LocalPaymentProcessorVerifier() {}

    @Override
    public boolean isInRange(int number) {
      // Range checking goes through forNumber, so only the numbers 0, 1 and 2 listed there count
      // as valid.
      return LocalPaymentProcessor.forNumber(number) != null;
    }
  };

  private final int value;

  LocalPaymentProcessor(int value) {
    this.value = value;
  }

}
