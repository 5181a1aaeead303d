/*
 * Fills an AutoCompleteTextView with place-name suggestions. onSuccess receives a cached list of
 * strings and hands it to a new thread. That thread runs a DBFlow query for the names of Stop rows
 * whose type is 0, drops the unnamed label, appends the cached strings and removes duplicates
 * where streams are available. The finished adapter is then set on the UI thread.
 */
package app.billing;

import android.app.Activity;
import android.os.Build;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.jalvofen.apps.briradex.R;

import app.config.AppConstants;
import app.stops.Stop;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class SuggestionsObserver extends DisposableSingleObserver {
    public final Activity activity;
    public final AutoCompleteTextView view;

    public SuggestionsObserver(Activity activity, AutoCompleteTextView view) {
        this.activity = activity;
        this.view = view;
    }

    public static void populateSuggestions(List<String> cached, Activity activity, AutoCompleteTextView view) {
        // получаем локальные
        List<String> suggestions = new ArrayList<>();
        Select select = new Select("name");
        select.selectQualifier = 0;
        From from = new From(select, Stop.class);
        SQLCondition[] conditions = new SQLCondition[1];
        Condition condition = Condition.column("type");
        condition.is(0);
        conditions[0] = condition;
        List<Stop> stops = (List<Stop>) from.where(conditions).queryList();
        for (Stop stop : stops) {
            suggestions.add(stop.name);
        }
        // remove(Object) drops only the first occurrence, and it runs before the cached strings
        // are added, so the label can still arrive from the cached list.
        suggestions.remove(AppConstants.unnamedLabel);
        suggestions.addAll(cached);
        // удаляем дубли для API>=24
        List<String> filtered = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? suggestions.stream().distinct().collect(Collectors.toList()) : suggestions;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_spinner, filtered);
        // The adapter is built on the worker thread, but setAdapter must run on the UI thread.
        activity.runOnUiThread(() -> view.setAdapter(adapter));
    }

    @Override
    public void onSuccess(Object data) {
        List<String> cached = (List<String>) data;
        new Thread(() -> populateSuggestions(cached, activity, view)).start();
    }

    @Override
    public void onError(Throwable ignore) {
    }
}
