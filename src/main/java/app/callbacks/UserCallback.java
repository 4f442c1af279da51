package app.callbacks;

import eu.sydania.lite.common.data.domain.UserDetails;

public interface UserCallback {

  void onStateChanged(AmountStrikeContent amountStrikeContent);

  void onRetry();

  void onUserDetails(UserDetails userDetails);

  void onErrorMessage(String message);

  void onSuccessMessage(String message);

  void setDescription(String description);

  /** The user's data could neither be fetched nor read from storage. */
  default void onUserDataUnavailable() {}

  /** Properties that describe this user or device from now on (e.g. the card processor's SDK versions). */
  default void onUserProperties(java.util.Map<String, String> properties) {}

}
