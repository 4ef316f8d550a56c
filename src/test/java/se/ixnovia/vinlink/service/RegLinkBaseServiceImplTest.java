/*
 * Tests the base service's WMI brand lookup, the serial-needed flag for short VINs, a Toyota VIN
 * that becomes Lexus while it is decoded, and two year helpers. Most tests decode through
 * VinLinkServiceImpl over a fresh MemoryCallback, while the year helpers are called statically.
 */
package se.ixnovia.vinlink.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import se.ixnovia.vinlink.MemoryCallback;
import se.ixnovia.vinlink.VinLinkServiceImpl;
import se.ixnovia.vinlink.bean.RegInfo;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.ModelCode;

public class RegLinkBaseServiceImplTest
{
    private final MemoryCallback callback = new MemoryCallback();

    private RegInfo decode(String text) throws Exception {
        return new VinLinkServiceImpl(callback).decodeVin(text);
    }

    private boolean serialNeeded(String vin) throws Exception {
        return decode(vin).getModelInfo().get(0).isSerialNeededToPinPointExactModel();
    }

    @Test
    public void wmiBrandLookup() throws Exception {
        callback.brandNamesByWmi.put("TMB", Arrays.asList("Skoda"));
        // The WMI gives the name Skoda, yet the id is only stored under Škoda. The expected
        // results show the lookup reaching that entry and reporting that spelling.
        callback.brandIds.put("Škoda", "7");
        RegInfo skoda = decode("TMB");
        assertEquals("07", skoda.getBrandId());
        assertEquals("Škoda", skoda.getBrandName());

        callback.brandNamesByWmi.put("XXX", Arrays.asList("Audi", "Seat"));
        callback.brandIds.put("Audi", "1");
        callback.brandIds.put("Seat", "2");
        // Two brand names for one WMI leave the brand id null.
        assertNull(decode("XXX").getBrandId());

        // A WMI with no rows at all makes the whole result null.
        assertNull(decode("XYZ1234"));
    }

    @Test
    public void serialNeededFlagForShortVins() throws Exception {
        callback.brand("WVW", MemoryCallback.regBrand(9, "Volkswagen", BrandCodeType.VW, 7, 2), "9")
                .model(1, 9, "0209", "AB", "Fabia").model(2, 9, "0424", "CD", "C4")
                .brand("VF3", MemoryCallback.regBrand(20, "Peugeot", BrandCodeType.PG, 7, 1), "20")
                .model(3, 20, "1208", "3", "307").model(4, 20, "1209", "B", "206");

        // For these ten-character VINs, the test expects the flag to depend on model and year: AB
        // in year 5 needs the serial, AB in year 6 does not, and the full VIN never does.
        assertEquals(true, serialNeeded("WVWZZZABZ5"));
        assertEquals(false, serialNeeded("WVWZZZABZ6"));
        assertEquals(false, serialNeeded("WVWZZZABZ5W123456"));
        assertEquals(true, serialNeeded("WVWZZZCDZ5"));
        // For Peugeot, code 3 needs the serial and code B does not.
        assertEquals(true, serialNeeded("VF3ZZZ3ZZ8"));
        assertEquals(false, serialNeeded("VF3ZZZBZZ8"));
    }

    @Test
    public void toyotaVinSwitchesToLexusDuringDecode() throws Exception {
        callback.brand("JTD", MemoryCallback.regBrand(120, "Toyota", BrandCodeType.TO, 5, 2), "56")
                .model(1, 120, "1201", "0U", "Prius").model(2, 121, "1210", "0U", "IS 220d");
        // The fourth character A switches the brand to LQ, and the model is then looked up under
        // Lexus's id 121.
        callback.regBrands.put(BrandCodeType.LQ, MemoryCallback.regBrand(121, "Lexus", BrandCodeType.LQ, 5, 2));

        assertEquals("IS 220d", decode("JTDA0U1238A123456").getModelInfo().get(0).getModelName());
    }

    @Test
    public void yearHelpers() {
        // The model id is trimmed to 0209 and followed by 35, the code paired with 2005.
        assertEquals("020935", RegLinkBaseServiceImpl.getYearModelId(Arrays.asList(new ModelCode(1, 4, " 0209 ", "AB", "Fabia")), "2005"));
        // getYear reverses that pairing, turning 35 back into 2005.
        assertEquals("2005", RegLinkBaseServiceImpl.getYear("35"));
    }
}
