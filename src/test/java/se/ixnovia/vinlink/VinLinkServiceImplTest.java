/*
 * Runs the public decodeVin path end to end on MemoryCallback data. Each test registers only the
 * brands, models, engines and mappers it needs, then checks the RegInfo fields that come back.
 * Together the tests cover WMI-only input, full VINs, engine mapping types 0 and 1, the
 * supported-brand engine list, and brand-specific model choices.
 */
package se.ixnovia.vinlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import se.ixnovia.vinlink.bean.ModelInfo;
import se.ixnovia.vinlink.bean.RegInfo;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.Engine;
import se.ixnovia.vinlink.entity.ModelCodesMapper;
import se.ixnovia.vinlink.entity.RegBrand;

public class VinLinkServiceImplTest
{
    /**
     * JUnit creates a new instance for each test method, so every test starts from an empty
     * callback.
     */
    private final MemoryCallback callback = new MemoryCallback();

    private RegInfo decode(String text) throws Exception {
        // A new service is built per decode, over the callback as the test has filled it.
        return new VinLinkServiceImpl(callback).decodeVin(text);
    }

    @Test
    public void wmiGivesPaddedBrandIdAndName() throws Exception {
        callback.brand("WVW", MemoryCallback.regBrand(9, "Volkswagen", BrandCodeType.VW, 7, 2), "9");

        RegInfo ri = decode("WVW");

        // The brand id string 9 comes back padded to two digits.
        assertEquals("09", ri.getBrandId());
        assertEquals("Volkswagen", ri.getBrandName());
    }

    @Test
    public void vinGivesBrandYearAndTheModelOfTwoThatShareTheCode() throws Exception {
        callback.brand("WVW", MemoryCallback.regBrand(9, "Volkswagen", BrandCodeType.VW, 7, 2), "9")
                .model(1, 9, "1735", "3C", "Passat [-04]")
                .model(2, 9, "1740", "3C", "Passat [05-10]");

        // Model code 3C is the 7th and 8th characters, and the year character 8 is the 10th. Both
        // Passat rows carry 3C.
        RegInfo ri = decode("WVWZZZ3CZ8E123456");

        assertEquals("09", ri.getBrandId());
        assertEquals("Volkswagen", ri.getBrandName());
        // 2008 comes from the year character 8.
        assertEquals("2008", ri.getYearModel());
        // The year id is the model id 1740 followed by 38, the two-digit code paired with 2008.
        assertEquals("174038", ri.getYearId());
        assertEquals("WVWZZZ3CZ8E123456", ri.getVin());
        // Of the two 3C rows, only the one whose bracketed range holds 2008 remains.
        assertEquals(1, ri.getModelInfo().size());
        ModelInfo model = ri.getModelInfo().get(0);
        assertEquals("1740", model.getModelId());
        assertEquals("Passat [05-10]", model.getModelName());
        assertFalse(model.isSerialNeededToPinPointExactModel());
    }

    @Test
    public void mappingTypeZeroGivesTheVinsEngines() throws Exception {
        RegBrand vw = MemoryCallback.regBrand(9, "Volkswagen", BrandCodeType.VW, 7, 2);
        vw.setEngineMappingType(0);
        callback.brand("WVW", vw, "9").model(1, 9, "1740", "3C", "Passat");
        // With mapping type 0, the engines are whatever the callback holds under VW plus the full
        // VIN.
        callback.vinEngines.put("VW:WVWZZZ3CZ8E123456", Arrays.asList("CAXA", "CDAA"));

        assertEquals(Arrays.asList("CAXA", "CDAA"), decode("WVWZZZ3CZ8E123456").getEngines());
    }

    @Test
    public void mappingTypeOneGivesEachModelItsMappedEngine() throws Exception {
        // Model code 312 is characters 4 to 6. The engine code cut from this VIN is AB1.
        callback.brand("ZFA", new RegBrand(30, "Fiat", BrandCodeType.FI, true, 4, 3, 10, 7, 3, 11, 6, 1), "30")
                .model(7, 30, "1801", "312", "500");
        // Position 2 is 0-based, so the 1 in AB1 becomes I, giving ABI.
        callback.mappers.put(7, Arrays.asList(new ModelCodesMapper(2, "1", "I")));
        // The Engine's new name is non-empty, so it is reported instead of the old name.
        callback.engines.put("7:ABI", new Engine("1.2 8V", "1.2 Fire"));

        RegInfo ri = decode("ZFA312AB18Z123456");

        assertEquals("1.2 Fire", ri.getModelInfo().get(0).getEngine());
    }

    @Test
    public void supportedBrandsListTheirEnginesAndCitroenCutsTheCodeFromTheVin() throws Exception {
        callback.brand("WVW", MemoryCallback.regBrand(9, "Volkswagen", BrandCodeType.VW, 7, 2), "9")
                .model(1, 9, "1740", "3C", "Passat")
                .brand("VF7", MemoryCallback.regBrand(11, "Citroen", BrandCodeType.CI, 4, 2), "11")
                .model(2, 11, "0424", "FC", "C4");
        // Only VW is listed as supported. VW therefore gets the variant engine list, while Citroen
        // does not.
        callback.supportedBrandCodes.add("VW");
        callback.variantEngines.add("2.0 TDI");

        assertEquals(Arrays.asList("2.0 TDI"), decode("WVWZZZ3CZ8E123456").getEngines());
        // Citroen, which is not supported, gets NFU, the three characters after its model code FC.
        assertEquals(Arrays.asList("NFU"), decode("VF7FCNFUH8E123456").getEngines());
    }

    @Test
    public void subaruKeepsOnlyModelsWhoseYearRangeHoldsTheYear() throws Exception {
        callback.brand("JF1", MemoryCallback.regBrand(40, "Subaru", BrandCodeType.SH, 4, 1), "40")
                .model(1, 40, "4001", "G", "Impreza [93-00]")
                .model(2, 40, "4002", "G", "Impreza [01-07]");

        // Both G rows carry year ranges, and neither holds the VIN's year, so the model list is
        // empty rather than null.
        assertTrue(decode("JF1GE7KZ5A0123456").getModelInfo().isEmpty());
    }

    @Test
    public void renaultWithoutDescriptionPicksNoneOfTwoModels() throws Exception {
        callback.brand("VF1", MemoryCallback.regBrand(50, "Renault", BrandCodeType.RN, 4, 2), "50")
                .model(1, 50, "5001", "BM", "Megane [02-08]")
                .model(2, 50, "5002", "BM", "Scenic [03-09]");

        // decodeVin passes no description, so the Renault rule cannot tell the two BM rows apart
        // and keeps neither.
        assertTrue(decode("VF1BM0J0H8E123456").getModelInfo().isEmpty());
    }

    @Test
    public void volvoSwOf2008IsDecodedAs2007() throws Exception {
        callback.brand("YV1", MemoryCallback.regBrand(70, "Volvo", BrandCodeType.VO, 4, 1), "70")
                .model(1, 70, "7001", "SW", "V70 [00-07]")
                .model(2, 70, "7002", "SW", "V70 [08-]");

        RegInfo ri = decode("YV1SW58D08A123456");

        // The year character 8 would give 2008, but the test expects 2007 and the row whose range
        // ends in 07.
        assertEquals("2007", ri.getYearModel());
        assertEquals("V70 [00-07]", ri.getModelInfo().get(0).getModelName());
    }
}
