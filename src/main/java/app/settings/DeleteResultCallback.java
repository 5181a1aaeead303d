package app.settings;

import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.jalvofen.apps.briradex.R;

import app.data.call.PhoneEntity;

import io.reactivex.observers.DisposableSingleObserver;

public class DeleteResultCallback extends DisposableSingleObserver {

  public final PhoneListFragment fragment;

  public DeleteResultCallback(PhoneListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object result) {
    PhoneEntity entry = (PhoneEntity) result;

    // The removed entry is kept on the fragment before the database write starts.
    fragment.selectedPhone = entry;
    // The database write runs off the main thread. Position 1 with a rating other than -2, or
    // position 2 with a rating other than 2, tries an update first and deletes if that throws.
    // Anything else is deleted.
    new Thread(() -> {
      // try updating the entry first, delete it if that fails
      if (((fragment.position == 1) && (entry.rating != -2))
              || (fragment.position == 2) && (entry.rating != 2)
              ) {
        PhoneEntity update = new PhoneEntity(entry.number, entry.title, entry.category, entry.rating, entry.region, 0);
        // Keeping id makes the update target the same row.
        update.id = entry.id;
        try {
          fragment.database.phoneDao().updatePhone(update);
        } catch (Exception e) {
          fragment.database.phoneDao().deletePhone(entry);
        }
      } else {
        fragment.database.phoneDao().deletePhone(entry);
      }
    }).start();

    // List types 1 and 2 use the number text; the masks (3, 4) use the mask text.
    String snackbarText = fragment.getString((entry.type == 1) || (entry.type == 2) ? R.string.snackbar_number_delete : R.string.snackbar_mask_delete, entry.number);
    Snackbar snack = Snackbar.make(fragment.getActivity().findViewById(R.id.viewpager), snackbarText, Snackbar.LENGTH_LONG);
    snack.setAction(fragment.getString(R.string.dialog_cancel), view -> fragment.onUndoDelete(view));

    // The action text is red on position 1 and cyan otherwise.
    int actionColor = ContextCompat.getColor(fragment.getActivity(), fragment.position == 1 ? R.color.red : R.color.cyan);
    ((SnackbarContentLayout)snack.view.getChildAt(0)).getActionView().setTextColor(actionColor);

    TextView textView = snack.view.findViewById(R.id.snackbar_text);
    textView.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorSnackbarTitle));

    snack.show();
  }

  @Override
  public void onError(Throwable e) {

  }
}
