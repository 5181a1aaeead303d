// Replacement of Firebase Analytics connector (com.google.firebase.analytics.connector.AnalyticsConnector).
package d.b.c.l.a;

public interface a {
}
