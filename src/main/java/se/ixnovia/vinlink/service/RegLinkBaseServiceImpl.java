/*
 * Decodes vehicle identification numbers into registration info: brand id and name, model list,
 * model-year id and engine names. decodeVin formats the VIN and gets candidate brand codes from
 * its WMI prefix. For each code it runs a VinDecoder and a brand-specific model lookup, and stops
 * at the first code that yields models. It then derives the year id and engines and builds the
 * RegInfo. The current decoder is kept in a field so the onBrandCodeChanging callback can swap its
 * brand while decoding. Every DAO and data service is built from the single database callback
 * passed to the constructor.
 */
package se.ixnovia.vinlink.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.bean.ModelInfo;
import se.ixnovia.vinlink.bean.RegInfo;
import se.ixnovia.vinlink.bean.VinDecoder;
import se.ixnovia.vinlink.bean.VinDecoderListener;
import se.ixnovia.vinlink.dao.BrandDao;
import se.ixnovia.vinlink.dao.BrandDaoImpl;
import se.ixnovia.vinlink.dao.WmiBrandDao;
import se.ixnovia.vinlink.dao.WmiBrandDaoImpl;
import se.ixnovia.vinlink.entity.Brand;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.Engines;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.ModelEngine;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;
import se.ixnovia.vinlink.service.brand.Bmw;
import se.ixnovia.vinlink.service.brand.Citroen;
import se.ixnovia.vinlink.service.brand.CommonBrand;
import se.ixnovia.vinlink.service.brand.Opel;
import se.ixnovia.vinlink.service.brand.Peugeot;
import se.ixnovia.vinlink.service.brand.Renault;
import se.ixnovia.vinlink.service.brand.Saab;
import se.ixnovia.vinlink.service.brand.Seat;
import se.ixnovia.vinlink.service.brand.Subaru;
import se.ixnovia.vinlink.service.brand.Toyota;
import se.ixnovia.vinlink.service.brand.VAG;

public class RegLinkBaseServiceImpl implements RegLinkBaseService, VinDecoderListener {

	private WmiBrandDao wmiBrandDao;
	private BrandDao brandDao;

	private VinDecodeDataService vinDecodeDataService;
	private EngineCodeDataService engineCodeDataService;
	/**
	 * Holds the decoder for the brand code decodeVin is trying; onBrandCodeChanging updates this
	 * same instance, so it must be assigned before decode runs.
	 */
	private VinDecoder decoder;

	private VinLinkServiceDatabaseCallback databaseCallback;
	/**
	 * Passed unchanged to every VinDecoder and brand handler created here.
	 */
	protected String vehicleDescription;

	public RegLinkBaseServiceImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		this.databaseCallback = databaseCallback;
		wmiBrandDao = new WmiBrandDaoImpl(databaseCallback);
		brandDao = new BrandDaoImpl(databaseCallback);

		vinDecodeDataService = new VinDecodeDataServiceImpl(databaseCallback);
		engineCodeDataService = new EngineCodeDataServiceImpl(databaseCallback);
	}

	@Override
	public RegInfo decodeWmi(String wmi) throws VinDecodeException {
		// Brand fields are filled only when the WMI maps to exactly one brand; zero or several
		// matches return an empty RegInfo rather than guessing.
		RegInfo ri = new RegInfo();
		List<Brand> b = getAutocomBrands(wmi);

		if (b.size() == 1) {
			ri.setBrandId(b.get(0).getBrandId());
			ri.setBrandName(b.get(0).getBrand());
		}

		return ri;
	}

	private List<Brand> getAutocomBrands(String wmi) {
		List<Brand> brands = new ArrayList<Brand>();

		// Short prefixes are right-padded with '0' to three characters before lookup, e.g. "YV"
		// becomes "YV0".
		while (wmi.length() < 3) {
			wmi = wmi + "0";
		}

		List<String> l = wmiBrandDao.getBrandNamesFromWmi(wmi);

		if (l != null) {
			for (String brand : l) {

				// Map brand names that differ from the brand name used in Autocom
				if ("Skoda".equals(brand)) {
					brand = "Škoda";
				}

				// The id may come back null; ensureTwoChars passes null through, so a Brand can
				// carry a null id.
				String autocomId = brandDao.getAutocomBrandIdByBrand(brand);
				autocomId = ensureTwoChars(autocomId);

				brands.add(new Brand(autocomId, brand));
			}
		}

		return brands;
	}

	/**
	 * Add a 0 at the beginning of a single character id.
	 */
	private String ensureTwoChars(String id) {
		// A one-character id gets a leading zero, e.g. "7" becomes "07"; null, empty and longer
		// ids are returned unchanged.
		if (id != null) {
			if (id.length() == 1) {
				id = "0" + id;
			}
		}

		return id;
	}

	@Override
	public RegInfo decodeVin(String vin) throws VinDecodeException {
		List<ModelCode> mc = null;
		Engines engines = null;

		boolean serialWasProvided = false;

		String yearId = null;

		// Measured before formatVin pads the input, so a partial VIN later marks ambiguous models
		// as needing the serial.
		if (vin.length() >= 17) {
			serialWasProvided = true;
		}

		vin = formatVin(vin);

		// Uses the 17-character VIN; one WMI can yield several brand codes, tried in list order.
		List<String> l = wmiBrandDao.getBrandCodesFromWmi(vin);

		if (l != null && l.size() > 0) {
			// Loop through the list of brand codes and find the first that returns a model
			for (String brand : l) {
				// Sits outside the try, so a code that getBrand rejects aborts the whole decode
				// instead of moving on to the next code.
				RegBrand regBrand = getBrand(brand);
				decoder = new VinDecoder(regBrand, this.vehicleDescription, this);
				try {
					// The field is assigned before decode so the decoder's listener callback (this
					// object) reaches the right instance.
					decoder.decode(vin, "1980");
					mc = findModelCode(decoder, decoder.getRegBrand(), vin);

					if (mc != null && mc.size() > 0) {
						// Model found, stop looking
						break;
					}

				} catch (VinDecodeException e) {
					// No model found for this brand code, try the next one
				}
			}

			// If no code produced models, the decoder for the last tried code is still used, and a
			// RegInfo with empty models and engines is returned.
			if (decoder != null) {

				if (mc != null && mc.size() > 0) {
					if (decoder.getYear() != null) {
						yearId = getYearModelId(mc, decoder.getYear());
					}

					engines = loadAndFindEngineCodes(vin, decoder.getRegBrand().getBrandCode().toString(), mc);

				}

				return createRegInfo(vin, serialWasProvided, mc, yearId, engines, decoder.getYear(), decoder.getRegBrand());
			}
		}

		return null;
	}

	private String formatVin(String vin) {
		// Pad or truncate vin to exactly 17 characters
		if (vin.length() <= 17) {
			while (vin.length() < 17) {
				vin = vin + "0";
			}
		} else {
			vin = vin.substring(0, 17);
		}

		return vin;

	}

	private RegInfo createRegInfo(String vin, boolean serialWasProvided, List<ModelCode> mc, String yearId, Engines engines, String yearModel,
			RegBrand brand) {
		List<Brand> b;
		RegInfo ri = new RegInfo();

		// Brands are reloaded from the first three VIN characters and matched by name against the
		// decoded RegBrand; if no name matches, brand id and name stay unset.
		b = getAutocomBrands(vin.substring(0, 3));

		// Set brand
		if (b.size() > 0) {
			for (Brand brandFromDb : b) {
				if (brandFromDb.getBrand().equals(brand.getBrandName())) {
					ri.setBrandId(brandFromDb.getBrandId());
					ri.setBrandName(brandFromDb.getBrand());
					break;
				}
			}
		}

		// Set ModelYear
		if (yearId != null) {
			ri.setYearId(yearId);
		} else {
			ri.setYearId("");
		}

		// Set Engine
		if (engines != null) {
			ri.setEngines(engines.getBrandEngines());
		} else {
			ri.setEngines(new ArrayList<String>());
		}

		// Set Models
		if (mc != null) {
			ArrayList<ModelInfo> models = new ArrayList<ModelInfo>();
			for (ModelCode modelCode : mc) {
				ModelInfo modelInfo = new ModelInfo();
				if (modelCode.getAcId() != null) {
					modelInfo.setModelId(modelCode.getAcId());
				} else {
					modelInfo.setModelId("");
				}
				modelInfo.setModelName(modelCode.getModelName());
				if (engines != null) {
					modelInfo.setEngine(getEngineForModel(engines.getModelEngines(), modelCode.getModelCodeId()));
				}

				// Only partial VINs can be flagged. A missing year id flags every model, and
				// otherwise only the listed model ids are flagged. Since getYearModelId appends
				// year minus 1970, a suffix "35" means model year 2005.
				if (serialWasProvided == false) {
					if (modelCode == null || yearId == null) {
						modelInfo.setSerialNeededToPinPointExactModel(true);
					} else {
						if (yearId.endsWith("35") && ("0209".equals(modelCode.getAcId()) || "0210".equals(modelCode.getAcId()))) {
							modelInfo.setSerialNeededToPinPointExactModel(true);
						}

						// Models with model code 3 or B in the 12xx range
						else if (modelCode.getAcId().startsWith("12") && ("3".equals(modelCode.getModelCode()) || "B".equals(modelCode.getModelCode()))) {
							if ("1208".equals(modelCode.getAcId()) || "1207".equals(modelCode.getAcId()) || "1225".equals(modelCode.getAcId())
									|| "1226".equals(modelCode.getAcId())) {
								// One of the specified models
								modelInfo.setSerialNeededToPinPointExactModel(true);
							}
						}

						else if (yearId.endsWith("35") && ("0424".equals(modelCode.getAcId()) || "0431".equals(modelCode.getAcId()))) {
							modelInfo.setSerialNeededToPinPointExactModel(true);
						}
					}
				} else {
					modelInfo.setSerialNeededToPinPointExactModel(false);
				}

				models.add(modelInfo);
			}

			ri.setModelInfo(models);
		} else {
			ri.setModelInfo(new ArrayList<ModelInfo>());
		}

		ri.setVin(vin);
		ri.setYearModel(yearModel);

		return ri;
	}

	/**
	 * Returns the engine of the first entry whose model code id matches, or null when none does.
	 */
	private String getEngineForModel(ArrayList<ModelEngine> modelEngines, int modelCodeId) {
		for (ModelEngine modelEngine : modelEngines) {
			if (modelEngine.getModelCodeId() == modelCodeId) {
				return modelEngine.getEngine();
			}
		}

		return null;
	}

	/**
	 * Find Engine code/name for vehicle
	 */
	private Engines loadAndFindEngineCodes(String vin, String brandCode, List<ModelCode> mc) {
		Engines engines = new Engines();
		ArrayList<String> engineList = new ArrayList<String>();

		// Load engines for brand
		Collection<String> supportedBrands = engineCodeDataService.getSupportedBrandCodes();
		// Only the first two characters are used, upper-cased. BrandCodeType.valueOf throws
		// IllegalArgumentException for a code that is not one of its constants.
		brandCode = brandCode.substring(0, 2).toUpperCase();

		if (supportedBrands != null && supportedBrands.contains(brandCode)) {
			// We have an engines database to use

			Collection<String> e = engineCodeDataService.getVariantEngineNames("");
			if (e != null) {
				engineList.addAll(e);
			}

		} else {
			// No engines in database

			// Use vin
			BrandCodeType bc = BrandCodeType.valueOf(brandCode);
			switch (bc) {
			case CI:
			case PG:
				// For these brands characters 6 to 8 of the VIN are taken as the engine code, e.g.
				// "VF3ABC123..." gives "C12".
				engineList.add(vin.substring(5, 8));
				break;
			default:
				break;
			}

			RegBrand regBrand = vinDecodeDataService.getBrand(BrandCodeType.valueOf(brandCode));
			// Mapping type 0 adds brand-wide engine names looked up from the VIN. Type 1 records
			// one engine per model code id, later matched by getEngineForModel. Any other value,
			// or null, adds nothing here.
			if (regBrand.getEngineMappingType() != null && regBrand.getEngineMappingType() == 0) { // Vin
				Collection<String> e = engineCodeDataService.getVinEngineNamesForBrand(bc, vin);
				if (e != null) {
					engineList.addAll(e);
				}
			} else if (regBrand.getEngineMappingType() != null && regBrand.getEngineMappingType() == 1) { // Model
				// Find engine for each model

				for (ModelCode model : mc) {
					ModelEngine modelEngine = new ModelEngine();
					modelEngine.setModelCodeId(model.getModelCodeId());
					modelEngine.setEngine(engineCodeDataService.getVinEngineNamesForModel(regBrand, model.getModelCodeId(), vin));

					engines.getModelEngines().add(modelEngine);
				}
			}
		}

		// Get variant if brand is VW, Audi, Skoda or Ford
		if (variantIsRelevant(brandCode)) {
			String decodedVariant = null;

			if (tryDecodeVariant(brandCode, "", decodedVariant)) {
				engineList.add(decodedVariant);
			}
		}

		if (engineList.size() > 0) {
			engines.getBrandEngines().addAll(engineList);
		}

		return engines;
	}

	/**
	 * Only these six constants are valid; tryDecodeVariant maps S4 to AU before calling valueOf.
	 */
	public enum BrandCode {
		VW, SK, AU, FO, PG, CI
	}

	/**
	 * Try to use input string as variant and cut off some characters to shape a more
	 * precise model variant
	 */
	private boolean tryDecodeVariant(String brandCode, String variant, String decodedVariant) {

		BrandCode bc;
		decodedVariant = "";

		// S4 shares the AU trimming rule.
		if (brandCode.equalsIgnoreCase("S4")) {
			bc = BrandCode.AU;
		} else {
			bc = BrandCode.valueOf(brandCode);
		}

		switch (bc) {
		case VW:
		case SK:
			if (variant != null) {
				// For VW and Skoda the first two characters are dropped and everything from the
				// last 'X' onward is cut, e.g. "ABCDEX12" gives "CDEX12" and then "CDE". Four
				// characters or fewer, or no 'X', returns false.
				if (variant.length() > 4) {
					decodedVariant = variant.substring(2);
				} else {
					return false;
				}

				int index = decodedVariant.lastIndexOf('X');
				if (index > -1) {
					decodedVariant = decodedVariant.substring(0, index);
				} else {
					return false;
				}

			} else {
				return false;
			}
			break;

		case AU:
			if (variant != null) {
				// For Audi the first character and the last two are dropped, e.g. "A4B8XX" gives
				// "4B8"; four characters or fewer returns false.
				if (variant.length() > 4) {
					decodedVariant = variant.substring(1);
					decodedVariant = decodedVariant.substring(0, decodedVariant.length() - 2);
				} else {
					return false;
				}

			} else {
				return false;
			}
			break;

		case FO:
			if (variant != null) {
				// For Ford everything from the last '1' onward is cut, e.g. "AB1C1D" gives "AB1C";
				// no '1' returns false.
				int indexFo = variant.lastIndexOf('1');
				if (indexFo > -1) {
					decodedVariant = variant.substring(0, indexFo);
				} else {
					return false;
				}
			} else {
				return false;
			}

			break;

		// Brand codes without a trimming rule count as success.
		default:
			break;
		}

		return true;
	}

	/**
	 * Return true if variant is relevant for brand code, else false.
	 */
	private boolean variantIsRelevant(String brandCode) {
		// Throws IllegalArgumentException for codes outside BrandCodeType. Besides AU, FO, SK and
		// VW, every valid code returns false.
		BrandCodeType bc = BrandCodeType.valueOf(brandCode);
		switch (bc) {
		case AU:
		case FO:
		case SK:
		case VW:
			return true;
		}

		return false;
	}

	private List<ModelCode> findModelCode(VinDecoder decoder, RegBrand regBrand, String vinCode) throws VinDecodeException {
		List<ModelCode> models = findModel(decoder, regBrand, vinCode);
		// A null list is returned as is. An empty list, or any model lacking an id, becomes null,
		// which decodeVin treats as no match for this brand code.
		if (models != null) {
			// Lookup model code failed
			if (models.size() == 0 || isAnyAcIdEmpty(models)) {
				return null;
			}
		}

		return models;
	}

	private List<ModelCode> findModel(VinDecoder decoder, RegBrand regBrand, String vinCode) throws VinDecodeException {
		switch (regBrand.getBrandCode()) {
		case AU:
		case SK:
		case VW:
			// Audi, Skoda and VW share the VAG handler. Some handlers also take the VIN, and
			// Subaru also takes the vehicle description.
			return new VAG(regBrand, vehicleDescription, vinCode, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case BW:
			return new Bmw(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case CI:
			return new Citroen(regBrand, vehicleDescription, vinCode, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case OP:
			return new Opel(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case PG:
			return new Peugeot(regBrand, vehicleDescription, vinCode, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case RN:
			return new Renault(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case S4:
			return new Seat(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case SA:
			return new Saab(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case SH:
			return new Subaru(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), vehicleDescription, decoder.getModel());
		case TO:
			return new Toyota(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		case VO:
			// Has no break: after the year adjustment, Volvo falls through to the common handler.
			if (BrandCodeType.VO.equals(regBrand.getBrandCode())) {
				if ("SW".equals(decoder.getModel()) || "J".equals(decoder.getModel())) {
					if ("2008".equals(decoder.getYear())) {
						// Use 2007 as production year for these Volvo models
						decoder.setYear("2007");
					}

				}
			}
		default:
			return new CommonBrand(regBrand, vehicleDescription, databaseCallback).getModel(decoder.getYear(), decoder.getModel());
		}
	}

	public static String getYearModelId(List<ModelCode> models, String year) {
		// Model year ids append year minus 1970 to the first model's trimmed id, e.g. models
		// starting with "0209" and year "2005" give "020935". A non-numeric year throws
		// NumberFormatException.
		int y = Integer.valueOf(year).intValue();
		y -= 1970;
		return models.get(0).getAcId().trim() + Integer.toString(y);
	}

	public static String getYear(String yearAcId) {
		// Reverses the offset: "35" gives "2005".
		int y = Integer.valueOf(yearAcId).intValue();
		y += 1970;
		return Integer.toString(y);
	}

	protected RegBrand getBrand(String brandCode) throws VinDecodeException {
		if (brandCode == null || "".equals(brandCode)) {
			throw new VinDecodeException("Brandcode is missing");
		}

		if (brandCode.length() < 2) {
			throw new VinDecodeException("Brandcode " + brandCode + " is to short.");
		}

		// Only the first two characters select the brand, e.g. "VWX" looks up VW. Unknown codes
		// throw IllegalArgumentException from valueOf, not VinDecodeException.
		brandCode = brandCode.substring(0, 2);

		RegBrand regBrand = vinDecodeDataService.getBrand(BrandCodeType.valueOf(brandCode));

		if (regBrand == null) {
			throw new VinDecodeException("Brandcode " + brandCode + " could not be found.");
		}

		return regBrand;
	}

	private boolean isAnyAcIdEmpty(List<ModelCode> models) {
		for (ModelCode m : models) {
			// A null or empty id means the model lookup failed, so one such entry rejects the
			// whole list.
			if (m.getAcId() == null || m.getAcId().isEmpty()) {
				// Lookup model code failed
				return true;
			}
		}

		return false;
	}

	@Override
	public void onBrandCodeChanging(String brandCode) {
		// Null or empty codes are ignored. A lookup failure is only printed, so the decoder keeps
		// its previous brand.
		if (brandCode != null && !brandCode.isEmpty()) {
			try {
				RegBrand regBrand = getBrand(brandCode);
				decoder.setRegBrand(regBrand);

			} catch (VinDecodeException e) {
				e.printStackTrace();
			}
		}
	}

}
