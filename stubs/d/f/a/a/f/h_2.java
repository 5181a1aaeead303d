// Replacement of DBFlow 2 Model (com.raizlabs.android.dbflow.structure.Model).
package d.f.a.a.f;

public interface h_2 {
}
