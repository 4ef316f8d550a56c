/*
 * Looks up brand names and codes by WMI through the database callback. Name lookups use the WMI as
 * given, while code lookups first bring it to exactly three characters.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;

public class WmiBrandDaoImpl extends BaseDao implements WmiBrandDao {
	public WmiBrandDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		super(databaseCallback);
	}
	
	@Override
	public List<String> getBrandNamesFromWmi(String wmi) {
		if (getDatabaseCallback() != null) {
			return getDatabaseCallback().getBrandNamesByWmi(wmi);
		}
		return null;
	}

	@Override
	public List<String> getBrandCodesFromWmi(String wmi) {
		// wmi must be max 3 chars if it is less then 3 chars add 0
		if (wmi.length() > 3)
			wmi = wmi.substring(0, 3);
		
		// Pads short input with trailing zeros after any cut to three characters; for example,
		// "WA" becomes "WA0" and "WAUZZ" becomes "WAU". A null wmi fails on length() before the
		// callback is checked.
		while (wmi.length() < 3) {
			wmi += "0";
		}

		if (getDatabaseCallback() != null) {
			return getDatabaseCallback().getBrandCodesByWmi(wmi);
		}
		return null;
	}
}
