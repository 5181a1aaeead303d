/*
 * Builds autocomplete suggestions for CheckNumberFragment from a phone-table prefix query. It
 * merges those with matching numbers from the bundled base on a background thread, then sets the
 * adapter on the UI thread.
 */
package app.settings;

import android.os.Build;
import android.widget.ArrayAdapter;

import com.jalvofen.apps.briradex.R;

import app.stops.Stop;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;
import java.util.stream.Collectors;

public class NumberSuggestionsCallback extends DisposableSingleObserver {


    public final CheckNumberFragment fragment;
    public final String number;

    public NumberSuggestionsCallback(CheckNumberFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onSuccess(Object result) {
        List<String> resultList = (List<String>) result;
        new Thread(() -> {

            // The bundled base matches come first and the database results are appended, so the
            // list returned by findNumbersByPrefix must be modifiable.
            List<String> localList = new Stop().findNumbersByPrefix(number);
            localList.addAll(resultList);

            List<String> suggestions = localList;
            // On API 24 and above, duplicates are dropped and first-seen order is kept; older
            // devices keep the duplicates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                suggestions = localList.stream().distinct().collect(Collectors.toList());
            }

            // Any exception while building or posting the adapter, such as the fragment no longer
            // having an activity, is swallowed and no suggestions are shown.
            try {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), R.layout.item_spinner, suggestions);
                fragment.getActivity().runOnUiThread(() -> fragment.numberInput.setAdapter(adapter));
            } catch (Exception e) {
            }
        }).start();
    }

    @Override
    public void onError(Throwable e) {

    }
}
