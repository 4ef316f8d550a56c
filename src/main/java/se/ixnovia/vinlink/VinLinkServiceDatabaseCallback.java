/*
 * Lists the data lookups that VIN decoding hands off to the caller: brands and brand codes by WMI,
 * supported brand codes, model codes and their mappers, engines, and variant engine names. The
 * caller supplies an implementation to VinLinkServiceImpl, which passes it on to the base service.
 */
package se.ixnovia.vinlink;

import java.util.List;

import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.Engine;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.ModelCodesMapper;
import se.ixnovia.vinlink.entity.RegBrand;

public interface VinLinkServiceDatabaseCallback
{
    List<String> getVariantEngineNames(String brandId);

    List<String> getVinEngineNames(BrandCodeType brandCodeType, String regNo);

    RegBrand findByBrandCode(BrandCodeType brandCodeType);

    List<String> getSupportedBrandCodes();

    List<String> getBrandNamesByWmi(String wmi);

    String getAutocomBrandIdByBrand(String brandName);

    List<String> getBrandCodesByWmi(String wmi);

    /**
     * Takes brandId as a primitive int, so unlike getModelCodesMappers it cannot be given null.
     */
    List<ModelCode> getModelsByModelCodeAndBrandId(int brandId, String modelCode);

    List<ModelCodesMapper> getModelCodesMappers(Integer brandId);

    Engine getEngineForModel(Integer modelId, String modelCode);
}
