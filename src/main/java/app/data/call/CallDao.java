/*
 * Marker interface for call data access with no methods; CallDaoImpl implements it.
 */
package app.data.call;

public interface CallDao {
}
