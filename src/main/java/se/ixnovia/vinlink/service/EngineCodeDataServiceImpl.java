/*
 * Looks up engine names by handing each request to one of four DAOs, all built in the constructor
 * from the same database callback. Most methods pass straight through to a DAO.
 * getVinEngineNamesForModel cuts the engine code out of the VIN using the brand's position and
 * length, rewrites part of it with the model's code mappers through replaceAt and getMapper, and
 * then looks up the name. If the rewritten code finds nothing, it retries with the raw VIN slice.
 */
package se.ixnovia.vinlink.service;

import java.util.Collection;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.dao.ModelCodesMappersDao;
import se.ixnovia.vinlink.dao.ModelCodesMappersDaoImpl;
import se.ixnovia.vinlink.dao.RegBrandDao;
import se.ixnovia.vinlink.dao.RegBrandDaoImpl;
import se.ixnovia.vinlink.dao.VariantEngineDao;
import se.ixnovia.vinlink.dao.VariantEngineDaoImpl;
import se.ixnovia.vinlink.dao.VinEngineDao;
import se.ixnovia.vinlink.dao.VinEngineDaoImpl;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.ModelCodesMapper;
import se.ixnovia.vinlink.entity.RegBrand;

/**
 * Handles service calls for RegLink related engine code functions
 */
public class EngineCodeDataServiceImpl implements EngineCodeDataService {

  private VariantEngineDao variantEngineDao;
	private RegBrandDao regBrandDao;
	private VinEngineDao vinEngineDao;
	private ModelCodesMappersDao modelCodesMappersDao;

  public EngineCodeDataServiceImpl(VinLinkServiceDatabaseCallback databaseCallback) {
    variantEngineDao = new VariantEngineDaoImpl(databaseCallback);
		regBrandDao = new RegBrandDaoImpl(databaseCallback);
		vinEngineDao = new VinEngineDaoImpl(databaseCallback);
    modelCodesMappersDao = new ModelCodesMappersDaoImpl(databaseCallback);
	}

  @Override
  public Collection<String> getVariantEngineNames(String regno) {
    return variantEngineDao.getVariantEngineNames(regno);
  }

  @Override
  public Collection<String> getVinEngineNamesForBrand(BrandCodeType brandCode, String vin) {
    return vinEngineDao.getVinEngineNames(brandCode, vin);
  }

  @Override
  public String getVinEngineNamesForModel(RegBrand regBrand, Integer modelCodeId, String vin) {

    // Without both a position and a length the engine code cannot be cut out, so the method
    // returns null instead of failing.
    if(regBrand.getEngineLength() == null || regBrand.getEnginePos() == null){
      return null;
    }

    List<ModelCodesMapper> mappers = modelCodesMappersDao.getModelCodesMappers(modelCodeId);

    // EnginePos is 1-based: with position 5 and length 3 this takes vin.substring(4, 7), which is
    // VIN characters 5 to 7. A VIN shorter than position - 1 + length throws
    // StringIndexOutOfBoundsException.
    String engineCode = replaceAt(
      vin.substring(
                regBrand.getEnginePos() - 1,
                (regBrand.getEnginePos()-1)
                        + regBrand.getEngineLength()),
      mappers
      );

    String engineName = vinEngineDao.getVinEngineNameForModel(modelCodeId, engineCode);

    // Retry with the unmapped engine code from the VIN.
    if(engineName == null){
      engineCode =
              vin.substring(
                      regBrand.getEnginePos() - 1,
                      (regBrand.getEnginePos() - 1) + regBrand.getEngineLength()
              );

      engineName = vinEngineDao.getVinEngineNameForModel(modelCodeId, engineCode);

    }

    return engineName;

  }


  @Override
  public Collection<String> getSupportedBrandCodes() {
    return regBrandDao.getSupportedBrandCodes();
  }

  /**
   * Only the first mapper's position and input length decide which slice is compared; any mapper
   * whose input equals that slice is then spliced in at its own 0-based position. For example,
   * code "XAB" with a first mapper at position 1 and input "A" gives slice "A"; a mapper mapping
   * "A" to "7" at position 1 yields "X7B".
   */
  private String replaceAt(String engineCode, List<ModelCodesMapper> mappers){

    // A null or empty mapper list leaves the engine code unchanged.
    if(mappers == null || mappers.size() == 0){
      return engineCode;
    }

    String charToReplace = engineCode.substring(mappers.get(0).getPosition(),
                           mappers.get(0).getPosition() + mappers.get(0).getInput().length());

    ModelCodesMapper mapper = getMapper(mappers, charToReplace);

    if(mapper != null){
      StringBuilder sb = new StringBuilder();

      if(mapper.getPosition() > 0){
        sb.append(engineCode.substring(0, mapper.getPosition()));
      }

      sb.append(mapper.getOutput());

      // The tail is appended only when characters remain after the replaced span, so a match at
      // the very end adds nothing more.
      if(engineCode.length() > mapper.getPosition() + mapper.getInput().length()){
        sb.append(engineCode.substring(mapper.getPosition() + mapper.getInput().length()));
      }

      engineCode = sb.toString();
    }

    return engineCode;
  }

  /**
   * Returns the first mapper, in list order, whose input equals element exactly, or null when none
   * does.
   */
  private ModelCodesMapper getMapper(List<ModelCodesMapper> mappers, String element){

    for(ModelCodesMapper mapper: mappers){
      if(mapper.getInput().equals(element)){
        return mapper;
      }
    }

    return null;
  }

}
