package app.data.call;

/**
 * Declares no members of its own.
 */
public interface SummaryQuery {
}
