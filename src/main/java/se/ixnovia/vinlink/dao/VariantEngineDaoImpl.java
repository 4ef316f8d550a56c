/*
 * Lists engine names for a variant by delegating to the database callback.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;

public class VariantEngineDaoImpl extends BaseDao implements VariantEngineDao {
	public VariantEngineDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		super(databaseCallback);
	}
	
	@Override
	public List<String> getVariantEngineNames(String variant) {
		// Null here means no callback is set, and the variant string is passed on without checks
		// or trimming.
		if (getDatabaseCallback() != null) {
			return getDatabaseCallback().getVariantEngineNames(variant);
		}
		return null;
	}
}
