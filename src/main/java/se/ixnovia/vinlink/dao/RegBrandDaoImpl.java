/*
 * Routes both brand queries to the database callback, so results, ordering and empty cases depend
 * wholly on that callback.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.RegBrand;

public class RegBrandDaoImpl extends BaseDao implements RegBrandDao {
	public RegBrandDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		super(databaseCallback);
	}
	
	@Override
	public RegBrand findByBrandCode(BrandCodeType brandCodeType) {
		// Without a callback, both methods return null rather than an empty result, so callers
		// must check for null.
		if (getDatabaseCallback() != null) {
			return getDatabaseCallback().findByBrandCode(brandCodeType);
		}
		return null;
	}

	@Override
	public List<String> getSupportedBrandCodes() {
		if (getDatabaseCallback() != null) {
			return getDatabaseCallback().getSupportedBrandCodes();
		}
		return null;
	}
}
