package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum PaymentMode
 implements Internal.EnumLite {
  /**
   * <code>Regular = 0;</code>
   */
  Regular(0),
  /**
   * <code>PendingPayment = 1;</code>
   */
  PendingPayment(1),
  /**
   * <code>Ecr17Listening = 2;</code>
   */
  Ecr17Listening(2),
  /**
   * Stands for a wire number this version does not list. getNumber throws on it, so it cannot be
   * turned back into a number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>Regular = 0;</code>
   */
  public static final int Regular_VALUE = 0;
  /**
   * <code>PendingPayment = 1;</code>
   */
  public static final int PendingPayment_VALUE = 1;
  /**
   * <code>Ecr17Listening = 2;</code>
   */
  public static final int Ecr17Listening_VALUE = 2;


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
  public static PaymentMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static PaymentMode forNumber(int value) {
    // Any number other than 0, 1 or 2 yields null rather than UNRECOGNIZED, so callers must handle
    // null. Adding a mode means adding a case here.
    switch (value) {
      case 0: return Regular;
      case 1: return PendingPayment;
      case 2: return Ecr17Listening;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      PaymentMode> internalValueMap =
        new Internal.EnumLiteMap<PaymentMode>() {
          @Override
          public PaymentMode findValueByNumber(int number) {
            return PaymentMode.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return PaymentModeVerifier.INSTANCE;
  }

  public static final class PaymentModeVerifier implements 
       Internal.EnumVerifier  {
          static final Internal.EnumVerifier           INSTANCE = new PaymentModeVerifier();

    private PaymentModeVerifier() {}

    @Override
    public boolean isInRange(int number) {
      // Validity comes only from forNumber, so this verifier and the value map cannot disagree
      // about which numbers are known.
      return PaymentMode.forNumber(number) != null;
    }
  };

  private final int value;

  PaymentMode(int value) {
    this.value = value;
  }

}
