package app.billing;

import android.app.Activity;
import android.widget.Toast;

import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.stops.Stop;
import app.util.AppHelpers;

import io.reactivex.observers.DisposableSingleObserver;

public final class SaveNumberObserver extends DisposableSingleObserver {
    public final String name;
    public final String number;
    public final int type;
    public final Activity activity;
    public final CallRepository repository;
    public final boolean showDetails;

    public SaveNumberObserver(String name, String number, int type, Activity activity, boolean showDetails, CallRepository repository) {
        this.name = name;
        this.number = number;
        this.type = type;
        this.activity = activity;
        this.showDetails = showDetails;
        this.repository = repository;
    }

    public static void persist(PhoneEntity phone) {
        App.instance.database.phoneDao().updatePhone(phone);
    }

    @Override
    public void onSuccess(Object data) {
        // записываем в БД
        PhoneEntity existing = (PhoneEntity) data;
        // An empty name keeps the stored title, and if that is also empty the number becomes the
        // title.
        String title = name.isEmpty() ? existing.title : name;
        PhoneEntity phone = new PhoneEntity(existing.number, title.isEmpty() ? number : title, existing.category, existing.rating, existing.region, type);
        // Carries the existing row's id over to the new phone.
        phone.id = existing.id;
        // проверяем на наличие номера в белом или черном списке
        if (type == 1 && existing.type == 2) {
            // пробуем добавить в черный, и номер уже есть в белом
            AppHelpers.showConfirmDialog(activity, activity.getString(R.string.dialog_black_change), phone);
            // On a list conflict only the confirmation dialog gets the phone; nothing is written
            // here.
            return;
        } else if (type == 2 && existing.type == 1) {
            // пробуем добавить в белый, и номер уже есть в черном
            AppHelpers.showConfirmDialog(activity, activity.getString(R.string.dialog_white_change), phone);
            return;
        } else if (type == 3 && existing.type == 4) {
            // добавляем правило в черный, но номер уже есть в белом
            AppHelpers.showConfirmDialog(activity, activity.getString(R.string.dialog_rule_black_change), phone);
            return;
        } else if (type == 4 && existing.type == 3) {
            // добавляем правило в белый, но номер уже есть в черном
            AppHelpers.showConfirmDialog(activity, activity.getString(R.string.dialog_rule_white_change), phone);
            return;
        }
        // Reached only when no conflict matched. The write runs on a new thread and is not
        // awaited, so the toast or details may appear before it finishes.
        new Thread(() -> persist(phone)).start();

        // Details appear only for type 1 with showDetails set: list type 0 shows a toast, and any
        // other list type needs the activity to be a MainActivity.
        if (type == 1 && showDetails) {
            // показываем информацию
            if (existing.type == 0) {
                Toast.makeText(activity, activity.getString(R.string.number_in_db), Toast.LENGTH_LONG).show();
            } else {
                ((MainActivity) activity).showSendNumber(number, title);
            }
        }
    }

    @Override
    public void onError(Throwable ignore) {
        // считаем, что номера нет в локальной БД - записываем номер
        int rating = (type == 1 || type == 3) ? -2 : 2;
        // The title falls back first to the name of the stop found by this number, then to the
        // number itself.
        String title = this.name;
        if (title.isEmpty()) {
            Stop stop = new Stop().findByNumber(number);
            if (stop != null) title = stop.name;
        }
        // A single space also counts as empty, e.g. number 123 gives the title " 123" with a
        // leading space.
        if(title.isEmpty() || title.equals(" ")) title = " " + this.number;
        repository.insertPhoneAsync(new PhoneEntity(number, title, 0, rating, null, type));
        // The cast requires the activity to be a MainActivity whenever type is 1 and showDetails
        // is set.
        if (type == 1 && showDetails) ((MainActivity) activity).showSendNumber(number, title);
    }
}
