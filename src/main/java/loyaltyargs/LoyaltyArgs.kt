package loyaltyargs

/** The loyalty screen's arguments; shiftinfo.ShiftInfoLambdaFactory kind 9 hands them to loyalty.LoyaltyViewModel. No file reads a member. */
class LoyaltyArgs
