/*
 * Marker interface for contact data access with no methods; ContactDaoImpl implements it.
 */
package app.data.call;

public interface ContactDao {
}
