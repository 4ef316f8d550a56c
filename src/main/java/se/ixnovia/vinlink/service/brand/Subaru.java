/*
 * Chooses among several Subaru models for one model code, using the register year, or the vehicle
 * description for names without an interval.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Subaru extends CommonBrand {
	
	public Subaru(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback dbCallback) {
		super(currentBrand, vehicleDescription, dbCallback);
	}
	
	public List<ModelCode> getModel(String registerYear, String modelName, String modelCode) throws VinDecodeException {
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), modelCode);

		// No candidates yields null, while a filtered result with no match yields an empty list.
		if (models == null || models.size() == 0)
			return null;

		if (models.size() == 1)
			return models;

		List<ModelCode> modelsFound = new ArrayList<ModelCode>();

		// Every model whose interval accepts the register year is kept. The loop stops at the
		// first interval-free name found in the description, so later candidates are not examined.
		for (ModelCode m : models) {
			Interval inter = getInterval(m.getModelName());
			if (inter.isInterval()) {
				if (checkInterval(registerYear, inter)) {
					modelsFound.add(m);
				}
			} else {
				if (vehicleDescription != null) {				
					if (vehicleDescription.toLowerCase().contains(m.getModelName().toLowerCase())) {
						modelsFound.add(m);
						break;
					}
				}
			}
		}

		return modelsFound;
	}
}
