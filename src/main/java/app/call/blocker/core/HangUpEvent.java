package app.call.blocker.core;

/**
 * Posted by CS to have NL press the dialer's "hang up" or "decline" action.
 */
public class HangUpEvent {
}
