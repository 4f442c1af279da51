package eu.sydania.lite.registration.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The onboarding backend's answers that the serializer tables (app.session.FactoryProvider, app.realtime.ModuleInitializers)
// name; their wire names are the ones those tables give. Nothing in the app reads their fields.

@Serializable
enum class AccountStatus { @SerialName("pending") Pending, @SerialName("created") Created }

@Serializable
enum class Au10tixTicketStatus { @SerialName("notFound") NotFound, @SerialName("approved") Approved, @SerialName("declined") Declined }

@Serializable
enum class CheckIbanAccountNumberStatusResult { ACTIVE, INACTIVE, NOT_SUPPORTED, NOT_FOUND, UNKNOWN }

@Serializable
enum class CheckIbanAccountNumberValidationResult { VALID, NOT_VALID }

@Serializable
enum class CheckIbanAccountTypeResult { NP, ORG, UNKNOWN }

@Serializable
enum class CheckIbanNameMatchResult { MATCH, NO_MATCH, CLOSE_MATCH, COULD_NOT_MATCH, NAME_TOO_SHORT }

@Serializable
class CheckIbanAccountStatus

@Serializable
class CheckIbanAccountResult

@Serializable
class FullBusinessDataPersonDto

@Serializable
class FullBusinessDataSbiCode

@Serializable
class CreateBusinessRequestOnboardingFlag

@Serializable
class RegistrationStatus

@Serializable
class BusinessAutoCompleteResponse
