package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.bean.VinDecoder;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Citroen extends CommonBrand {
	/**
	 * Full VIN, kept to read the serial when resolving 2005 models.
	 */
	private String vin;

	public Citroen(RegBrand currentBrand, String vehicleDescription, String vin, VinLinkServiceDatabaseCallback databaseCallback) {
		super(currentBrand, vehicleDescription, databaseCallback);
		this.vin = vin;
	}

	/**
	 * Find the correct model based on reg.year and model code. 
	 * For reg.year 2005 the serial part of the vin is used as well to pick between overlapping models.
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
			// A serial-based 2005 match is added first; the loop below does not add it again.
			ModelCode m = getOverLappingModels(models, year);
			if (m != null)
				modelsFound.add(m);
			
			for (ModelCode mc : models) {
				Interval interval = getInterval(mc.getModelName());
				if (interval.isInterval()) {
					if (checkInterval(year, interval) && !modelsFound.contains(mc))
						modelsFound.add(mc);
				} else {

				    if (vehicleDescription != null && !vehicleDescription.isEmpty() && vehicleDescription.toLowerCase().contains(mc.getModelName().toLowerCase())) {
                        if (!modelsFound.contains(mc))
                            modelsFound.add(mc);
                        break;
                    }
                }
		  }
			// With no interval or description match, all candidates are returned unchanged.
			if (modelsFound.size() == 0)
				return models;
			else
				return modelsFound;
		}
	}
	/**
	 * Returns null for any year other than 2005. Throws when the serial cannot be read, which
	 * VinDecoder signals with -1.
	 */
	public ModelCode getOverLappingModels(List<ModelCode> models, String year) throws VinDecodeException {
		// Overlapping models only for reg.year 2005
		if (!"2005".equals(year))
			return null;
		
		// Serial position and length come from the brand record.
		int serial = VinDecoder.getVinSerial(vin, regBrand.getSerialPos(), regBrand.getSerialLength());
		if (serial == -1)
			throw new VinDecodeException("Failed to read serial from VIN");
		
		for (ModelCode model: models) {
				// FC/FL model codes: serial <= 7 (inclusive) maps to 0424, serial >= 8 to 0431
				if (("FC".equals(model.getModelCode()) || "FL".equals(model.getModelCode())) && 
						((serial <= 7 && "0424".equals(model.getAcId())) || (serial >= 8 && "0431".equals(model.getAcId()))))
					return model;
		}

		return null;
		
	}
}
