package errorhandling

/** The session's tokens were refused (NotAuthorizedException). */
class AuthException : Exception()

class TransactionNotFoundException : Exception()

/** The backend refused the request under one of its business rules. */
class BusinessRuleException : Exception()

class SessionExpiredException : Exception()

/** No user has the given address (UserNotFoundException). */
class LoginEvent : Exception()

/** The backend could not be reached or asked to wait (TooManyRequestsException). */
class NetworkException : Exception()

/** The one-time code did not match. */
class CodeMismatchException : Exception()
