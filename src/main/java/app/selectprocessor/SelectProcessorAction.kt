package app.selectprocessor

/** What the processor-choice screen asks its view model to do. */
abstract class SelectProcessorAction {
    /** Save the picked processor. */
    object Submit : SelectProcessorAction()
}
