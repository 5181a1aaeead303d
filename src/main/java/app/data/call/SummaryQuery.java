package app.data.call;

import io.reactivex.Single;

/**
 * The Phone table's operations that callers reach without the implementation class.
 */
public interface SummaryQuery {
    void deletePhone(CallSummary summary);

    Single<CallSummary> observeByNumber(String number);

    CallSummary findByNumber(String number);

    void updatePhone(CallSummary summary);
}
