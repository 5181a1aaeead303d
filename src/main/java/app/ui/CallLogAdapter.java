/*
 * Shows CallLogEntry objects as list rows, one row per entry. getView inflates item_call_logs and
 * fills it with a formatted phone number, the call time, a duration text and an icon chosen by the
 * call type. Entries are read by position from the items field, which holds the same list that is
 * passed to the ArrayAdapter superclass.
 */
package app.ui;

import android.content.Context;
import android.provider.CallLog;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.jalvofen.apps.briradex.R;

import app.stops.CallLogEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * a ArrayAdapter for lists of CallLogEntry-objects<br>
 * one call log per row is shown
 */
public class CallLogAdapter extends ArrayAdapter<CallLogEntry> {
    public final Context context;
    /**
     * getView reads entries from this list directly, so it must stay in step with the list held by
     * the superclass.
     */
    public ArrayList<CallLogEntry> items;

    public CallLogAdapter(Context context, ArrayList<CallLogEntry> items) {
        super(context, R.layout.item_call_logs, items);
        this.context = context;
        this.items = items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is never reused, so each call inflates a fresh row and its views.
        View rowView = inflater.inflate(R.layout.item_call_logs, parent, false);

        ImageView imageView = rowView.findViewById(R.id.phoneImg);
        TextView phone = rowView.findViewById(R.id.phone);
        TextView date = rowView.findViewById(R.id.date);
        TextView info = rowView.findViewById(R.id.info);

        // Added before setText so that the number is formatted as a phone number.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        phone.setText(items.get(position).number);


        // format call time
        DateFormat formatter = new SimpleDateFormat("H:mm\nd MMM", Locale.getDefault());
        // translate long call time to date
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(items.get(position).time);
        // H prints hours without padding, and the newline moves the day and the short month name
        // to a second line, in the default locale.
        date.setText(formatter.format(calendar.getTime()));

        // calculate call duration
        int duration = items.get(position).duration;
        // duration is in seconds: 3725 gives 1:02:05. Hours do not wrap, so 90000 gives 25:00:00.
        String durationText = String.format("%d:%02d:%02d", duration / 3600, (duration % 3600) / 60, (duration % 60));

        // Missed and rejected calls share one text and icon and show no duration. Blocked calls
        // use the "off" text and icon. A type not listed here leaves the info text and the icon as
        // the layout defines them.
        switch (items.get(position).type) {
            case CallLog.Calls.OUTGOING_TYPE:
                // The duration text fills the placeholder of the string resource. Incoming calls
                // do the same with their own string.
                info.setText(context.getString(R.string.phone_outgoing, durationText));
                // VectorDrawableCompat builds the vector icon from resources, and
                // DrawableCompat.wrap returns a drawable that can be tinted.
                imageView.setImageDrawable(DrawableCompat.wrap(VectorDrawableCompat.create(context.getResources(), (R.drawable.ic_phone_outgoing), null)));
                break;
            case CallLog.Calls.INCOMING_TYPE:
                info.setText(context.getString(R.string.phone_incoming, durationText));
                imageView.setImageDrawable(DrawableCompat.wrap(VectorDrawableCompat.create(context.getResources(), (R.drawable.ic_phone_incoming), null)));
                break;
            case CallLog.Calls.MISSED_TYPE:
            case CallLog.Calls.REJECTED_TYPE:
                info.setText(context.getString(R.string.phone_missed));
                imageView.setImageDrawable(DrawableCompat.wrap(VectorDrawableCompat.create(context.getResources(), (R.drawable.ic_phone_missed), null)));

                break;
            case CallLog.Calls.BLOCKED_TYPE:
                info.setText(context.getString(R.string.phone_off));
                imageView.setImageDrawable(DrawableCompat.wrap(VectorDrawableCompat.create(context.getResources(), (R.drawable.ic_phone_off), null)));
                break;
        }

        return rowView;
    }


}
