/*
 * Binds one call entry and an icon loader to a card row, filling the category, date, title and
 * number text views and the icon. setVariable() stores either object, sets its dirty bit and asks
 * for a rebind. executeBindings() then takes and clears the bits under the lock and recomputes
 * only what those bits touch. Icon, title, category and date are built only when the presenter is
 * set, the number text comes from the entry, and the number field's text watcher comes from the
 * presenter.
 */
package app.ui.binding;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.android.tools.r8.GeneratedOutlineSupport;

import com.jalvofen.apps.briradex.App;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalvofen.apps.briradex.R;

import app.config.AppConstants;
import app.data.call.CallEntity;
import app.ui.filter.IconLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dirty bits: 0x1 presenter, 0x2 entry, 0x4 the full rebind from invalidateAll().
 */
public class CardItemBinding extends InfoBinding {
	/**
	 * Maps the delete view's id to slot 6 of the seven-slot array that mapBindings() fills; the
	 * constructor passes that slot on as the delete layout.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();

	public final CardView cardView;
	public final TextView dateView;
	public final TextView numberView;

	public long dirtyFlags;
	/** The watcher the last pass put on numberView, taken off before another is put on. */
	public TextWatcher addedWatcher;

	static {
		viewIds.put(R.id.delete, 6);
	}

	public CardItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
	}

	private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent,
				root,
				0,
				(TextView) bindings[5],
				(LinearLayout) bindings[6],
				(TextView) bindings[3],
				(ImageView) bindings[1]
		);

		// Starts with every bit set; invalidateAll() at the end of the constructor then replaces
		// it with 0x4.
		this.dirtyFlags = -1L;
		this.categoryView.setTag(null);
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		this.dateView = (TextView) bindings[2];
		this.dateView.setTag(null);
		this.numberView = (TextView) bindings[4];
		this.numberView.setTag(null);
		this.nameView.setTag(null);
		this.iconView.setTag(null);

		// Tags the root view so the data binding library can find this binding from it.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Snapshot and clear happen in one locked step, so a variable set during this pass raises
		// new bits and gets its own pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		IconLoader presenter = this.presenter;
		CallEntity entry = this.entry;
		long bindFlags = 7L & dirtyFlags;
		Drawable icon;
		String displayTitle;
		String numberString;
		TextWatcher watcher;
		String category;
		String dateString;

		if (bindFlags != 0) {
			// read presenter.phoneWatcher
			watcher = (dirtyFlags & 5) != 0 && presenter != null ? presenter.phoneWatcher : null;

			// Icon, title, category and date are built only when presenter is set. They read
			// entry unchecked, so entry must be non-null whenever presenter is.
			if (presenter != null) {
				// Hour and minutes go on the first line and day with full month name on the
				// second, in the device's default locale.
				dateString = new SimpleDateFormat("H:mm\nd MMMM", Locale.getDefault()).format(entry.date);

				if (entry.phoneTitle != null && entry.phoneType == 0) {
					int rating = entry.rating;
					int color = R.color.colorNeutral;
					int iconRes;
					// Ratings -2 and -1 take the negative icon and color, 1 the positive pair, and
					// any other value the neutral icon with the neutral color.
					if (rating != -2 && rating != -1) {
						if (rating != 0 && rating == 1) {
							color = R.color.colorPositive;
							iconRes = R.drawable.ic_rating_positive;
						} else {
							iconRes = R.drawable.ic_rating_neutral;
						}
					} else {
						color = R.color.colorNegative;
						iconRes = R.drawable.ic_rating_negative;
					}

					// SRC_IN keeps the drawable's shape and replaces its colors with the chosen
					// one.
					icon = presenter.loadIcon(iconRes);
					icon.setColorFilter(new PorterDuffColorFilter(App.appContext.getResources().getColor(color),
							PorterDuff.Mode.SRC_IN));
				} else {
					// Reached when there is no phone title or the phone type is not 0: types 1 and
					// 2 have their own icons, anything else gets the block icon.
					int phoneType = entry.phoneType;
					if (phoneType == 1) {
						icon = presenter.loadIcon(R.drawable.ic_black);
					} else if (phoneType == 2) {
						icon = presenter.loadIcon(R.drawable.ic_white);
					} else if (entry.type == 0) {
						icon = presenter.loadIcon(R.drawable.ic_call_block);
					} else {
						icon = presenter.loadIcon(R.drawable.ic_call_block);
					}
				}

				// title, else phone title, contact title or the default
				String title = entry.title;
				if (title != null && !title.isEmpty()) {
					displayTitle = entry.title;
				} else {
					displayTitle = entry.phoneTitle;
					if (displayTitle == null) {
						displayTitle = entry.contactTitle;
					}
					// A title that is empty rather than null survives here when phone and contact
					// titles are both null, since the default replaces only null.
					if (displayTitle == null) {
						displayTitle = entry.title;
						if (displayTitle == null) {
							displayTitle = AppConstants.DEFAULT_TITLE;
						}
					}
				}

				if (entry.phoneTitle == null) {
					category = App.appContext.getString(R.string.other_prefs);
				} else {
					// entry.category indexes the category string array, so it must be within that
					// array's bounds whenever a phone title is present.
					category = App.appContext.getResources().getStringArray(R.array.category)[entry.category];
					int phoneType = entry.phoneType;
					if (phoneType != 0) {
						if (phoneType != 1) {
							if (phoneType == 2) {
								category = App.appContext.getString(R.string.white_list);
							}
						} else {
							category = App.appContext.getString(R.string.black_list);
						}
					} else if (entry.region != null) {
						// A non-empty region is appended in parentheses, so category X with region
						// Y reads "X (Y)"; an empty region leaves the category as it was.
						category = GeneratedOutlineSupport.newBuilder(category)
								.append(entry.region.isEmpty() ? ""
										: GeneratedOutlineSupport.appendAndBuild(GeneratedOutlineSupport.newBuilder(" ("), entry.region, ")")).toString();
					}
				}
			} else {
				// Without a presenter these four views are cleared even when an entry is set.
				icon = null;
				displayTitle = null;
				category = null;
				dateString = null;
			}

			// read entry.number
			numberString = (dirtyFlags & 6) != 0 && entry != null ? entry.number : null;
		} else {
			icon = null;
			displayTitle = null;
			numberString = null;
			dateString = null;
			category = null;
			watcher = null;
		}

		if (bindFlags != 0) {
			// categoryView shows the category and nameView shows the display title.
			TextViewBindingAdapter.setText(this.categoryView, category);
			TextViewBindingAdapter.setText(this.dateView, dateString);
			TextViewBindingAdapter.setText(this.nameView, displayTitle);
			this.iconView.setImageDrawable(icon);
		}
		if ((dirtyFlags & 5) != 0) {
			// Removing the previous watcher first keeps repeated passes from stacking watchers on
			// the number field; a null presenter leaves it with none.
			this.numberView.removeTextChangedListener(this.addedWatcher);
			this.addedWatcher = watcher;
			if (watcher != null) this.numberView.addTextChangedListener(watcher);
		}
		// Mask 6 is entry or full rebind; a null entry clears the number.
		if ((dirtyFlags & 6) != 0) {
			TextViewBindingAdapter.setText(this.numberView, numberString);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than adds; 0x4 lies inside masks 5, 6 and 7, so every view and the
			// watcher are rebound.
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object,
	                 int fieldId) {
		// No observable fields are registered, so there is never a field change to report.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Id 2 sets the presenter and id 3 the entry; any other id returns false and changes
		// nothing.
		if (2 == variableId) {
			this.presenter = (IconLoader) variable;
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(2);
			super.requestRebind();
		} else if (3 == variableId) {
			this.entry = (CallEntity) variable;
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
			}
			notifyPropertyChanged(3);
			super.requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
