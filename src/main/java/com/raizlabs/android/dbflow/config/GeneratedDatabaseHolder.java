package com.raizlabs.android.dbflow.config;

import app.stops.StopDatabase;

/**
 * The app's DBFlow databases, found by FlowManager's init.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        add(new StopDatabase());
    }
}
