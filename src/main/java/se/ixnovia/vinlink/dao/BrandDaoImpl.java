/*
 * Answers brand id lookups by handing the brand string unchanged to the shared database callback,
 * and returns null when no callback is set.
 */
package se.ixnovia.vinlink.dao;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;

public class BrandDaoImpl extends BaseDao implements BrandDao {
	public BrandDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		super(databaseCallback);
	}

	@Override
	public String getAutocomBrandIdByBrand(String brand) {
		if (getDatabaseCallback() != null) {
			return getDatabaseCallback().getAutocomBrandIdByBrand(brand);
		}
		return null;
	}
}
