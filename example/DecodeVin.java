/*
 * Runs decodeVin from the command line against a small in-memory callback instead of a database.
 * Rows answers the service's lookups from fixed data: brand codes and names by WMI, brand ids by
 * name, one RegBrand per brand code, and models filtered from MODELS. Every other lookup returns
 * an empty list or null. main builds one service over Rows and decodes each argument in turn. For
 * each result it prints the brand, year and engine fields, then one line per model.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.VinLinkServiceImpl;
import se.ixnovia.vinlink.bean.ModelInfo;
import se.ixnovia.vinlink.bean.RegInfo;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.Engine;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.ModelCodesMapper;
import se.ixnovia.vinlink.entity.RegBrand;

/**
 * Plays the caller: a callback over a few in-memory rows, then one decode per argument.
 * Run: java -cp target/classes example/DecodeVin.java WVWZZZ1KZ8W123456 WVW JTDKN3DU0A0123456
 */
public class DecodeVin
{
    /**
     * The ids 9 and 23 are the same ones getAutocomBrandIdByBrand returns for these names and the
     * brand ids used in MODELS, so a brand decoded here can find its models.
     */
    static final RegBrand VOLKSWAGEN = new RegBrand(9, "Volkswagen", BrandCodeType.VW, true, 7, 2, 10, null, null, 11, 6, 0);
    static final RegBrand TOYOTA = new RegBrand(23, "Toyota", BrandCodeType.TO, true, 5, 2, 10, null, null, 11, 6, null);

    /**
     * Two Volkswagen rows share model code 1K, so a lookup for brand 9 and 1K returns both and the
     * service has to choose between them.
     */
    static final List<ModelCode> MODELS = Arrays.asList(
            new ModelCode(1, 9, "1713", "1K", "Golf V"),
            new ModelCode(2, 9, "1714", "1K", "Golf V Variant"),
            new ModelCode(3, 23, "2301", "N3", "Prius [09-15]"));

    /**
     * Answers only the WMIs WVW and JTD and the brand codes VW and TO. Variant engines, supported
     * brand codes, code mappers and engines for a model always come back empty or null.
     */
    static class Rows implements VinLinkServiceDatabaseCallback
    {
        @Override
        public List<String> getVariantEngineNames(String brandId) {
            return Collections.emptyList();
        }

        @Override
        public List<String> getVinEngineNames(BrandCodeType brandCodeType, String regNo) {
            // Only Volkswagen VINs starting WVWZZZ1K, such as the first example argument, get an
            // engine name; regNo must not be null here.
            if (brandCodeType == BrandCodeType.VW && regNo.startsWith("WVWZZZ1K")) {
                return Arrays.asList("CAXA 1.4 TSI");
            }
            return Collections.emptyList();
        }

        @Override
        public RegBrand findByBrandCode(BrandCodeType brandCodeType) {
            if (brandCodeType == BrandCodeType.VW) {
                return VOLKSWAGEN;
            }
            // Any code other than VW or TO yields null.
            return brandCodeType == BrandCodeType.TO ? TOYOTA : null;
        }

        @Override
        public List<String> getSupportedBrandCodes() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getBrandNamesByWmi(String wmi) {
            if ("WVW".equals(wmi)) {
                return Arrays.asList("Volkswagen");
            }
            return "JTD".equals(wmi) ? Arrays.asList("Toyota") : Collections.<String>emptyList();
        }

        @Override
        public String getAutocomBrandIdByBrand(String brandName) {
            if ("Volkswagen".equals(brandName)) {
                return "9";
            }
            // Unknown names give null rather than an id.
            return "Toyota".equals(brandName) ? "23" : null;
        }

        @Override
        public List<String> getBrandCodesByWmi(String wmi) {
            if ("WVW".equals(wmi)) {
                return Arrays.asList("VW");
            }
            return "JTD".equals(wmi) ? Arrays.asList("TO") : Collections.<String>emptyList();
        }

        @Override
        public List<ModelCode> getModelsByModelCodeAndBrandId(int brandId, String modelCode) {
            // Builds a fresh list on each call and keeps MODELS order. The match is exact and
            // case-sensitive, and the result is empty, never null, when no row matches.
            List<ModelCode> found = new ArrayList<ModelCode>();
            for (ModelCode m : MODELS) {
                if (m.getBrandId() == brandId && m.getModelCode().equals(modelCode)) {
                    found.add(m);
                }
            }
            return found;
        }

        @Override
        public List<ModelCodesMapper> getModelCodesMappers(Integer brandId) {
            return Collections.emptyList();
        }

        @Override
        public Engine getEngineForModel(Integer modelId, String modelCode) {
            return null;
        }
    }

    public static void main(String[] args) throws Exception
    {
        // A single service instance, backed by the same Rows, handles every argument.
        VinLinkServiceImpl service = new VinLinkServiceImpl(new Rows());
        for (String text : args) {
            RegInfo ri = service.decodeVin(text);
            // A null result is reported and the loop goes on to the next argument instead of
            // failing.
            if (ri == null) {
                System.out.println(text + ": nothing found");
                continue;
            }
            System.out.println(text + ": brand " + ri.getBrandId() + " " + ri.getBrandName()
                    + ", year model " + ri.getYearModel() + ", year id " + ri.getYearId()
                    + ", VIN " + ri.getVin() + ", engines " + ri.getEngines());
            // The model list may be null, so it is checked before iterating.
            if (ri.getModelInfo() != null) {
                for (ModelInfo mi : ri.getModelInfo()) {
                    System.out.println("  model " + mi.getModelId() + " " + mi.getModelName() + ", engine " + mi.getEngine()
                            + ", serial needed " + mi.isSerialNeededToPinPointExactModel());
                }
            }
        }
    }
}
