// Replacement of Material Components NavigationView (com.google.android.material.navigation.NavigationView).
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvofen.apps.briradex.R;

/**
 * A drawer panel: a header (app:headerLayout) above one row per visible item of its menu
 * (app:menu). A tapped row goes to the item listener.
 */
public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** NavigationMenuPresenter: holds the header container and the item rows. */
    public static class Presenter {
        /** Header layout. */
        public final LinearLayout d_5;
        public final LinearLayout rows;

        Presenter(Context context) {
            d_5 = new LinearLayout(context);
            d_5.setOrientation(LinearLayout.VERTICAL);
            rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public final Menu menu;
    public final Presenter i;
    public OnNavigationItemSelectedListener listener;
    public boolean refreshPosted;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        i = new Presenter(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(i.d_5);
        column.addView(i.rows);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getBackground() == null) {
            setBackgroundColor(0xffffffff);
        }
        setClickable(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int headerRes = ta.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        int menuRes = ta.getResourceId(R.styleable.NavigationView_menu, 0);
        ta.recycle();
        if (headerRes != 0) {
            inflateHeaderView(headerRes);
        }
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        refresh();
    }

    public View inflateHeaderView(int resId) {
        View view = LayoutInflater.from(getContext()).inflate(resId, i.d_5, false);
        i.d_5.addView(view);
        return view;
    }

    /** The menu; the rows follow any change made to it once the main thread is free again. */
    public Menu getMenu() {
        if (!refreshPosted) {
            refreshPosted = true;
            // Edits made through this menu appear only after the posted refresh runs on a later
            // main-thread pass; the library's rows follow menu changes on their own.
            post(this::refresh);
        }
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        refreshPosted = false;
        i.rows.removeAllViews();
        addRows(menu);
    }

    public void addRows(Menu items) {
        float density = getResources().getDisplayMetrics().density;
        for (int k = 0; k < items.size(); k++) {
            MenuItem item = items.getItem(k);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(Math.round(48 * density));
            row.setCompoundDrawablePadding(Math.round(32 * density));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            int padding = Math.round(16 * density);
            row.setPadding(padding, 0, padding, 0);
            row.setActivated(item.isChecked());
            if (item.isChecked()) {
                row.setBackgroundColor(0x1f000000);
            }
            if (item.hasSubMenu()) {
                // A sub-menu is flattened into a dimmed, unclickable title row followed by its
                // items, where the library draws a divider and a subheader.
                row.setAlpha(0.6f);
                i.rows.addView(row);
                addRows(item.getSubMenu());
                continue;
            }
            row.setOnClickListener(v -> {
                if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
                    item.setChecked(true);
                }
                refresh();
            });
            i.rows.addView(row);
        }
    }
}
