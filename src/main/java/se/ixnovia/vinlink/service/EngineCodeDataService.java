/*
 * Declares engine-name lookups by registration number, by brand code and VIN, and by model code id
 * and VIN, plus a list of supported brand codes.
 */
package se.ixnovia.vinlink.service;

import java.util.Collection;

import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.RegBrand;

public interface EngineCodeDataService {
	
	Collection<String> getVariantEngineNames(String regno);
	
	Collection<String> getVinEngineNamesForBrand(BrandCodeType brandCode, String vin);
	
	String getVinEngineNamesForModel(RegBrand regBrand, Integer modelCodeId, String vin);
	
	Collection<String> getSupportedBrandCodes();
	
}
