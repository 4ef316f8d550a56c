/*
 * Adds nothing to BaseDao beyond storing the callback, and it exposes only the inherited
 * accessors.
 */
package se.ixnovia.vinlink.dao;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;

public class VinEngineLenDaoImpl extends BaseDao implements VinEngineLenDao {

	public VinEngineLenDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		super(databaseCallback);
	}
}
