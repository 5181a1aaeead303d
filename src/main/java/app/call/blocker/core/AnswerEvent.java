package app.call.blocker.core;

/**
 * Posted by CS to have NL press the dialer's "answer" action.
 */
public class AnswerEvent {
}
