package app.lifecycle

/**
 * An action that a partner app asks for by deep link (sale, cancel, last result, abort): the pending
 * action that DeeplinkViewModel answers.
 */
abstract class LifecycleLogSimpleButtonAction
