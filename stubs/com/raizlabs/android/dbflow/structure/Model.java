// Replacement of DBFlow 2 Model (com.raizlabs.android.dbflow.structure.Model).
package com.raizlabs.android.dbflow.structure;

public interface Model {
}
