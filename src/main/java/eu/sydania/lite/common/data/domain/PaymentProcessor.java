package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum PaymentProcessor
 implements Internal.EnumLite {
  /**
   * <code>Yazara = 0;</code>
   */
  Yazara(0),
  /**
   * <code>Softpay = 1;</code>
   */
  Softpay(1),
  /**
   * Holds any wire number not listed above. It has no number, so getNumber throws on it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>Yazara = 0;</code>
   */
  public static final int Yazara_VALUE = 0;
  /**
   * <code>Softpay = 1;</code>
   */
  public static final int Softpay_VALUE = 1;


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
  public static PaymentProcessor valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static PaymentProcessor forNumber(int value) {
    // Only 0 and 1 map to a constant. Every other number, negative ones included, yields null, so
    // callers must check for null.
    switch (value) {
      case 0: return Yazara;
      case 1: return Softpay;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      PaymentProcessor> internalValueMap =
        new Internal.EnumLiteMap<PaymentProcessor>() {
          @Override
          public PaymentProcessor findValueByNumber(int number) {
            return PaymentProcessor.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return PaymentProcessorVerifier.INSTANCE;
  }

  public static final class PaymentProcessorVerifier implements 
       Internal.EnumVerifier  {
          static final Internal.EnumVerifier           INSTANCE = new PaymentProcessorVerifier();

    private PaymentProcessorVerifier() {}

    @Override
    public boolean isInRange(int number) {
      // Defined through forNumber, so this accepts exactly 0 and 1 and changes together with it
      // when a processor is added.
      return PaymentProcessor.forNumber(number) != null;
    }
  };

  private final int value;

  PaymentProcessor(int value) {
    this.value = value;
  }

}
