/*
 * Serves the decoding tests from in-memory maps and lists instead of a database. A test fills the
 * public collections directly, or through the chaining brand and model builders, and each callback
 * method reads back from them. Keyed lookups return whatever the map holds, so an absent key gives
 * null rather than an empty list. Model lookups instead filter the models list on every call.
 */
package se.ixnovia.vinlink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.Engine;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.ModelCodesMapper;
import se.ixnovia.vinlink.entity.RegBrand;

/**
 * The tests' in-memory data: rows are added through the maps and lists, or with brand and model.
 */
public class MemoryCallback implements VinLinkServiceDatabaseCallback
{
    /**
     * WMI to brand code strings. brand() appends to it, so registering the same WMI twice gives
     * that WMI two codes.
     */
    public final Map<String, List<String>> brandCodesByWmi = new HashMap<String, List<String>>();
    public final Map<String, List<String>> brandNamesByWmi = new HashMap<String, List<String>>();
    /**
     * Brand name to id string. A second put for the same name replaces the first.
     */
    public final Map<String, String> brandIds = new HashMap<String, String>();
    /**
     * One RegBrand per brand code. A later brand with the same code replaces the earlier one.
     */
    public final Map<BrandCodeType, RegBrand> regBrands = new HashMap<BrandCodeType, RegBrand>();
    public final List<String> supportedBrandCodes = new ArrayList<String>();
    /**
     * Returned as-is for every brand id.
     */
    public final List<String> variantEngines = new ArrayList<String>();
    /**
     * Keyed as brand code, colon, VIN text, for example VW:WVWZZZ3CZ8E123456.
     */
    public final Map<String, List<String>> vinEngines = new HashMap<String, List<String>>();
    public final List<ModelCode> models = new ArrayList<ModelCode>();
    /**
     * Keyed by the same id that getEngineForModel receives as a model id; the tests use 7.
     */
    public final Map<Integer, List<ModelCodesMapper>> mappers = new HashMap<Integer, List<ModelCodesMapper>>();
    /** Keyed by model code id and engine code, as "7:ABC". */
    public final Map<String, Engine> engines = new HashMap<String, Engine>();

    /** Maps the WMI to the brand code and name, and the name to its id. */
    public MemoryCallback brand(String wmi, RegBrand regBrand, String id) {
        // The code is stored through toString, so getBrandCodesByWmi yields strings such as VW.
        add(brandCodesByWmi, wmi, regBrand.getBrandCode().toString());
        add(brandNamesByWmi, wmi, regBrand.getBrandName());
        brandIds.put(regBrand.getBrandName(), id);
        regBrands.put(regBrand.getBrandCode(), regBrand);
        return this;
    }

    /**
     * Returns this so that several brand and model calls can be chained.
     */
    public MemoryCallback model(int modelCodeId, int brandId, String acId, String modelCode, String modelName) {
        models.add(new ModelCode(modelCodeId, brandId, acId, modelCode, modelName));
        return this;
    }

    public static RegBrand regBrand(int brandId, String name, BrandCodeType code, int modelPos, int modelCodeLength) {
        // Apart from the id, name, code, model position and model length, every brand built here
        // gets the same fixed values.
        return new RegBrand(brandId, name, code, true, modelPos, modelCodeLength, 10, null, null, 11, 6, null);
    }

    private static void add(Map<String, List<String>> map, String key, String value) {
        // Creates the list on the first use of a key; later values for that key are appended.
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<String>());
        }
        map.get(key).add(value);
    }

    @Override
    public List<String> getVariantEngineNames(String brandId) {
        return variantEngines;
    }

    @Override
    public List<String> getVinEngineNames(BrandCodeType brandCodeType, String regNo) {
        // Builds the key from the brand code and the text, matching how the tests fill vinEngines.
        return vinEngines.get(brandCodeType + ":" + regNo);
    }

    @Override
    public RegBrand findByBrandCode(BrandCodeType brandCodeType) {
        return regBrands.get(brandCodeType);
    }

    @Override
    public List<String> getSupportedBrandCodes() {
        return supportedBrandCodes;
    }

    @Override
    public List<String> getBrandNamesByWmi(String wmi) {
        return brandNamesByWmi.get(wmi);
    }

    @Override
    public String getAutocomBrandIdByBrand(String brandName) {
        return brandIds.get(brandName);
    }

    @Override
    public List<String> getBrandCodesByWmi(String wmi) {
        return brandCodesByWmi.get(wmi);
    }

    @Override
    public List<ModelCode> getModelsByModelCodeAndBrandId(int brandId, String modelCode) {
        // Returns a new list in insertion order, empty rather than null when nothing matches on
        // both brand id and exact code.
        List<ModelCode> found = new ArrayList<ModelCode>();
        for (ModelCode m : models) {
            if (m.getBrandId() == brandId && m.getModelCode().equals(modelCode)) {
                found.add(m);
            }
        }
        return found;
    }

    @Override
    public List<ModelCodesMapper> getModelCodesMappers(Integer brandId) {
        return mappers.get(brandId);
    }

    @Override
    public Engine getEngineForModel(Integer modelId, String modelCode) {
        // For model 7 and code ABI the key is 7:ABI.
        return engines.get(modelId + ":" + modelCode);
    }
}
