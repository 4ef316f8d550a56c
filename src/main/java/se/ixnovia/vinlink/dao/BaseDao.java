/*
 * Holds the database callback that each DAO here extends and delegates to. The callback may be
 * null and can be replaced after construction.
 */
package se.ixnovia.vinlink.dao;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;

public class BaseDao {
	private VinLinkServiceDatabaseCallback databaseCallback;
	
	public BaseDao(VinLinkServiceDatabaseCallback databaseCallback) {
		setDatabaseCallback(databaseCallback);
	}
	
	public VinLinkServiceDatabaseCallback getDatabaseCallback() {
		return databaseCallback;
	}
	
	public void setDatabaseCallback(VinLinkServiceDatabaseCallback databaseCallback) {
		this.databaseCallback = databaseCallback;
	}
}
