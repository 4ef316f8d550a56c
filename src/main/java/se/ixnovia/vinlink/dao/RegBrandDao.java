/*
 * Contract for fetching one brand's settings by code type and for listing the supported brand
 * codes.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.RegBrand;

public interface RegBrandDao {
	public RegBrand findByBrandCode(BrandCodeType brandCodeType);
	public List<String> getSupportedBrandCodes();

}
