package tagselection

import app.receipt.ErrorType

/** "Continue" was tapped on the tag selection: the chosen tags go with the sale. */
object ContinueClick : ErrorType()

/** "Skip" was tapped on the tag selection: the sale goes on without tags. */
object SkipClick : ErrorType()
