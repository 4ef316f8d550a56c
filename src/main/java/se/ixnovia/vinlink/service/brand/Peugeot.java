/*
 * Picks a Peugeot model in three steps. It first tries a VIN-serial rule tied to model code and AC
 * id pairs, then the year ranges in the names, then the vehicle description.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.bean.VinDecoder;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Peugeot extends CommonBrand {
	private String vin;

	public Peugeot(RegBrand currentBrand, String vehicleDescription, String vin, VinLinkServiceDatabaseCallback databaseCallback) {
		super(currentBrand, vehicleDescription, databaseCallback);
		this.vin = vin;
	}

	/**
	 * Find the correct model based on reg.year and model code. 
	 * Overlapping models are first resolved using the serial part of the vin.
	 */
	@Override
	public List<ModelCode> getModel(String year, String model) throws VinDecodeException {
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), model);
		if (models == null || models.size() == 0)
			return null;
		
		if (models.size() == 1)
			return models;
		else {
			List<ModelCode> modelsFound = new ArrayList<ModelCode>();
			// A serial match wins outright. The serial is read on every multi-candidate call, and
			// an unreadable serial throws before any name matching.
			ModelCode m = getOverLappingModels(models, year);
			if (m != null) {
				modelsFound.add(m);
				return modelsFound;
			} else {
				// This copy tracks candidates not yet ruled out. Unranged names missing from the
				// description are removed, while ranged and "?" names stay whatever the year.
				List<ModelCode> allModels = new ArrayList<ModelCode>(models);
				for (ModelCode mc : models) {
					if (mc.getModelName().contains("?")) {
						// ignore the "?" names!
						continue;
					}
					Interval interval = getInterval(mc.getModelName());
					if (interval.isInterval()) {
						if (checkInterval(year, interval))
							modelsFound.add(mc);
					} else {
						if (vehicleDescription != null && !vehicleDescription.isEmpty()
								&& vehicleDescription.toLowerCase().contains(mc.getModelName().toLowerCase())) {
							modelsFound.add(mc);
							break;
						}
						allModels.remove(mc);
					}
				}
				// With nothing matched, a lone survivor is returned. Take "208 [12-19]" and "2008"
				// with year 2020 and description "peugeot 208": the range fails and "2008" is
				// removed, so the 208 model is returned despite its range.
				if ((modelsFound.size() == 0) && allModels.size() == 1 ) { // We can have only one!
					return allModels;
				} else if (modelsFound.size() == 0) {
					return models;
				} else {
					return modelsFound;
				}
			}
		}
	}
	/**
	 * Returns the first candidate that fits the serial rule. For a model code starting with '3', a
	 * serial of 84 or more selects AC id "1208" and any lower serial selects "1207". For a code
	 * starting with 'B', only a serial of exactly 12 selects "1225" and exactly 86 selects "1226".
	 * Any other case gives null.
	 */
	public ModelCode getOverLappingModels(List<ModelCode> models, String year) throws VinDecodeException {

		int serial = VinDecoder.getVinSerial(vin, regBrand.getSerialPos(), regBrand.getSerialLength());
		if (serial == -1)
			throw new VinDecodeException("Failed to read serial from VIN");
		for (ModelCode model: models) {
			if (model.getModelCode().charAt(0) == '3') {
				if (serial >= 84 & model.getAcId().equals("1208"))
					return model;
				else if (serial < 84 & model.getAcId().equals("1207"))
					return model;
			}
			if	(model.getModelCode().charAt(0) == 'B') {
				if (serial == 12 & model.getAcId().equals("1225"))
					return model;
				else if (serial == 86 & model.getAcId().equals("1226"))
					return model;
			}
		}
		return null;
	}
}
