/*
 * Answers brand and model-code lookups by passing them unchanged to two DAOs. Both DAOs are
 * created in the constructor from one database callback, and no filtering or caching happens in
 * this layer.
 */
package se.ixnovia.vinlink.service;

import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.dao.ModelCodeDao;
import se.ixnovia.vinlink.dao.ModelCodeDaoImpl;
import se.ixnovia.vinlink.dao.RegBrandDao;
import se.ixnovia.vinlink.dao.RegBrandDaoImpl;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;

/**
 * Works as a service layer and handle service calls for VIN/Reg decoding to DAO
 */
public class VinDecodeDataServiceImpl implements VinDecodeDataService {

	private RegBrandDao regBrandDao;
	private ModelCodeDao modelCodeDao;

  public VinDecodeDataServiceImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		regBrandDao = new RegBrandDaoImpl(databaseCallback);
    modelCodeDao = new ModelCodeDaoImpl(databaseCallback);
	}

  @Override
  public RegBrand getBrand(BrandCodeType brandCode) {
    // Returns the DAO's result as is, with no null handling here.
    return regBrandDao.findByBrandCode(brandCode);
  }

  @Override
  public List<ModelCode> getModelsByModelCode(int brandId, String modelCode) {
    // The arguments keep the interface order, brand id first and then model code, as the DAO
    // method expects.
    return modelCodeDao.findAllByModelCodeAndBrandId(brandId, modelCode);
  }

}
