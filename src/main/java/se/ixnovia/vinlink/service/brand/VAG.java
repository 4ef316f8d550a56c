/*
 * Resolves a model code for this brand group to one model, using the VIN as well as register year
 * and vehicle description. getModel tries three steps in order: VIN-based rules for known
 * colliding chassis codes, then register-year intervals, then word matching against the
 * description. Collision handlers read the serial through the brand's serial position and length,
 * with -1 meaning unreadable, and map year and serial bands to fixed acId values.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.bean.VinDecoder;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class VAG extends CommonBrand {
	/**
	 * The VIN is kept for the serial and assembly-plant lookups in the collision handlers.
	 */
	private String vinCode;
	
	public VAG(RegBrand currentBrand, String vehicleDescription, String vin, VinLinkServiceDatabaseCallback dbCallback) {
		super(currentBrand, vehicleDescription, dbCallback);
		vinCode = vin;
	}
	
    @Override	
	public List<ModelCode> getModel(String registerYear, String modelCode) throws VinDecodeException {		
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), modelCode);
		
		if (models == null || models.size() == 0)
			return null;		

		if (models.size() == 1)
			return models;

		List<ModelCode> modelsFound = new ArrayList<ModelCode>();		

		// A collision rule that picks a model wins outright, and null falls through to interval
		// filtering.
		ModelCode lappingModel = handleChassiCollisions(models, registerYear);
		if (lappingModel != null) {
			modelsFound.add(lappingModel);
			return modelsFound;
		}

		/* Filter out correct model Id by comparing model intervals. As there are intervals eventually
		 * lapping each other, also the specified register date must be taken into account. */
		for (ModelCode m : models) {
			Interval inter = getInterval(m.getModelName());
			if (inter.isInterval() && checkInterval(registerYear, inter)) {
				modelsFound.add(m);
			}
		}
		
		// Runs only when intervals matched nothing and a description exists. findCorrectModel may
		// replace models with its narrowed list or null.
		if (modelsFound.size() == 0 && vehicleDescription != null && !vehicleDescription.isEmpty()) {			
			if (models.size() > 1) {
				models = findCorrectModel(models, 0);
			}
			
			if (models != null && models.size() > 0)
				modelsFound.addAll(models);
		}		

		// models can still hold several entries here only when no description was available, so
		// all candidates are returned unfiltered.
		if (modelsFound.size() == 0 && models != null && models.size() > 1)
			return models;
		
		return modelsFound;
    }

	/**
	 * Chassis codes are checked in a fixed order ("1K", "9N", then "7H" or "7J"), and only the
	 * first present is handled. Otherwise, for brand id 4 in 2005, the serial separates acId
	 * "0209" (below 400001) from "0210"; serial 400001 gives "0210".
	 */
	public ModelCode handleChassiCollisions(List<ModelCode> models, String registerYear) throws VinDecodeException {
		if (existsModel(models, "1K")) {
			return handleGolfCollision(models, registerYear);
		} else if (existsModel(models, "9N")) {
			return handlePoloCollision(models, registerYear);
		} else if (existsModel(models, "7H") || existsModel(models, "7J")) {
			return handleTransporterCollision(models, registerYear);
		} else if ("2005".equals(registerYear) && regBrand.getBrandId() == 4) {
			int serial = VinDecoder.getVinSerial(vinCode, regBrand.getSerialPos(), regBrand.getSerialLength());
			if (serial == -1)
		    	throw new VinDecodeException("Failed to read serial from VIN");
			
			for (ModelCode model : models)
				if ("0209".equals(model.getAcId()) || "0210".equals(model.getAcId()))  // Maybe change to check for modelName, getModelNameByCode(acridId)
					if (serial < 400001 && "0209".equals(model.getAcId()) || serial >= 400001 && "0210".equals(model.getAcId())) {
						return model;
					}
		}
			
		return null;
	}

	/**
	 * Only year 2009 resolves. A serial under 150000 gives "1739" and one of 200001 or more gives
	 * "1747". Serials in between and unreadable ones give null.
	 */
	private ModelCode handleTransporterCollision(List<ModelCode> models, String registerYear) {
		int serial = VinDecoder.getVinSerial(vinCode, regBrand.getSerialPos(), regBrand.getSerialLength());
		int year = Integer.parseInt(registerYear);

		if (year == 2009) {
			if (serial != -1 && serial < 150000) {
				return getModelByAcId(models, "1739");
			} else if (serial >= 200001) {
				return getModelByAcId(models, "1747");
			}
		}

		return null;
	}

	/**
	 * Outside 2005 the year alone decides: earlier gives "1729", later "1730". In 2005 a readable
	 * serial below 180000 gives "1729" and one above 500000 gives "1730", while 300000 stays
	 * unresolved.
	 */
	private ModelCode handlePoloCollision(List<ModelCode> models, String registerYear) {
		int serial = VinDecoder.getVinSerial(vinCode, regBrand.getSerialPos(), regBrand.getSerialLength());
		int year = Integer.parseInt(registerYear);

		if (year < 2005) {
			return getModelByAcId(models, "1729");
		} else if (year > 2005) {
			return getModelByAcId(models, "1730");		
		} else if (year == 2005) {
			if (serial != -1 && serial < 180000) {
				return getModelByAcId(models, "1729");
			} else if (serial > 500000) {
				return getModelByAcId(models, "1730");		
			}
		}

		return null;
	}

	private ModelCode handleGolfCollision(List<ModelCode> models, String registerYear) {
		int serial = VinDecoder.getVinSerial(vinCode, regBrand.getSerialPos(), regBrand.getSerialLength());
		// The eleventh VIN character is the assembly plant, so the VIN needs at least 11
		// characters.
		String assemblyPlant = vinCode.substring(10, 11);

		int year = Integer.parseInt(registerYear);
		// An unreadable serial (-1) leaves the collision unresolved, except where no serial is read.
		if (serial == -1 && !(assemblyPlant.equalsIgnoreCase("M") && year < 2008))
			return null;

		// For plant M before 2008 the result is always "1718". From 2008, a serial below 200000
		// gives "1718"; otherwise after 2009 it gives "1716", and in 2008 or 2009 "1713". For
		// example, 2009 with serial 250000 gives "1713".
		if (assemblyPlant.equalsIgnoreCase("M")) {
			if (year >= 2008) {
				if (serial < 200000) {
					return getModelByAcId(models, "1718");
				} else if (year > 2009) {
					return getModelByAcId(models, "1716");
				} else {
					return getModelByAcId(models, "1713");
				}
			} else {
				return getModelByAcId(models, "1718");
			}
			
		} else if (year < 2009) {
			if (serial > 500000) {
				return getModelByAcId(models, "1714");
			} else {
				return getModelByAcId(models, "1713");
			}

		} else if (year > 2009) {
			if (serial > 500000) {
				return getModelByAcId(models, "1715");
			} else {
				return getModelByAcId(models, "1716");
			}
		} else {
	
			// In 2009 only these bands resolve, and serials from 200000 to 399999 or from 600000
			// to 799999 give null.
			if (serial < 200000) {
				return getModelByAcId(models, "1713");
			} else if (serial >= 400000 && serial < 600000) {
				return getModelByAcId(models, "1716");
			} else if (serial >= 800000 && serial < 900000) {
				return getModelByAcId(models, "1714");
			} else if (serial >= 900000) {
				return getModelByAcId(models, "1715");
			}
		}
		
		return null;
	}

	/**
	 * Unlike the other brands, when no model matches a position, the input candidates are returned
	 * instead of null.
	 */
	private List<ModelCode> findCorrectModel(List<ModelCode> models, int position) {
		if (models.size() == 1)
			return models;
		
		List<ModelCode> list = new ArrayList<ModelCode>();

		for (ModelCode model : models) {
		    String tmp = "";

			if (model.getModelName().contains("[") & model.getModelName().contains("-"))
				tmp = model.getModelName().substring(0, model.getModelName().indexOf("[")).trim();
			else
				tmp = model.getModelName();

			String[] parts = tmp.toLowerCase().split(" ");
			if (vehicleDescription != null && position < parts.length && vehicleDescription.toLowerCase().contains(parts[position])) {
				list.add(model);
			}
		}
		
		if (list.size() == models.size()) {
			return findCorrectModel(list, position + 1);
		} else if (list.size() == 1) {
			return list;
		} else if (list.size() == 0 && models.size() > 0) {
			return models;				
		}
			
		return null;
	}

	private boolean existsModel(List<ModelCode> models, String modelCode) {
		for (ModelCode model : models)
			if (model.getModelCode().equalsIgnoreCase(modelCode))
				return true;
		
		return false;
	}

	/**
	 * Returns the first model whose acId equals modelId ignoring case, or null, which lets
	 * getModel fall through to its other steps.
	 */
	private ModelCode getModelByAcId(List<ModelCode> models, String modelId) {
		for (ModelCode modelCode : models)
			if (modelCode.getAcId().equalsIgnoreCase(modelId))
				return modelCode;
		
		return null;
	}
}
