/*
 * Tests each brand rule's getModel directly against models registered in a MemoryCallback. Every
 * rule narrows the rows that share a model code, using the year, a free-text description or the
 * VIN's plant and serial. Tests compare the joined names of the result in callback order, so an
 * empty result shows as an empty string. VAG, Citroen and Peugeot also take a VIN, which their
 * rules read the plant character and serial from.
 */
package se.ixnovia.vinlink.service.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import se.ixnovia.vinlink.MemoryCallback;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class BrandRulesTest
{
    private final MemoryCallback callback = new MemoryCallback();

    private static String names(List<ModelCode> models) {
        StringBuilder sb = new StringBuilder();
        for (ModelCode m : models) {
            // Joins names with a comma and a space in list order. A null list would throw here.
            sb.append(sb.length() > 0 ? ", " : "").append(m.getModelName());
        }
        return sb.toString();
    }

    @Test
    public void renaultPrefersScenicOverMeganeWhenTheDescriptionNamesScenic() throws Exception {
        RegBrand renault = MemoryCallback.regBrand(50, "Renault", BrandCodeType.RN, 4, 2);
        callback.model(1, 50, "5001", "JM", "Megane").model(2, 50, "5002", "JM", "Scenic");

        // The description names both models, and Scenic is preferred.
        assertEquals("Scenic", names(new Renault(renault, "Renault Megane Scenic 1.9", callback).getModel("2005", "JM")));
    }

    @Test
    public void commonBrandYearRangesThenDescription() throws Exception {
        RegBrand brand = MemoryCallback.regBrand(60, "Fiat", BrandCodeType.FI, 4, 3);
        callback.model(1, 60, "6001", "312", "Punto [98-05]").model(2, 60, "6002", "312", "Punto [-05]")
                .model(3, 60, "6003", "312", "Punto [10-]").model(4, 60, "6004", "312", "Punto Evo");

        // For 2003, both ranges holding the year are kept, including the open-start [-05]. Punto
        // [10-] and Punto Evo, which has no range, are dropped.
        assertEquals("Punto [98-05], Punto [-05]", names(new CommonBrand(brand, null, callback).getModel("2003", "312")));
        assertEquals("Punto [10-]", names(new CommonBrand(brand, null, callback).getModel("2012", "312")));
        // No range holds 2007, so the description decides on Punto Evo.
        assertEquals("Punto Evo", names(new CommonBrand(brand, "Fiat Punto Evo 1.4", callback).getModel("2007", "312")));
        // With no range holding 2007 and no description, all four rows come back.
        assertEquals(4, new CommonBrand(brand, null, callback).getModel("2007", "312").size());

        callback.model(5, 60, "6005", "176", "Uno [-95]").model(6, 60, "6006", "176", "Punto [93-99]")
                .model(7, 60, "6007", "176", "Punto [99-05]").model(8, 60, "6008", "176", "Punto-Evo [Sport]");
        // A bracket holding a word, as in Punto-Evo [Sport], is not a year range, and that row
        // drops out like the others.
        assertEquals("Punto [99-05]", names(new CommonBrand(brand, null, callback).getModel("2003", "176")));
    }

    private String vag(int brandId, String year, String code, String plantAndSerial) throws Exception {
        RegBrand brand = MemoryCallback.regBrand(brandId, "Volkswagen", BrandCodeType.VW, 7, 2);
        // The model names are the ids, and the VIN's 11th character is the plant, followed by a
        // 6-digit serial.
        return names(new VAG(brand, null, "WVWZZZ1KZ8" + plantAndSerial, callback).getModel(year, code));
    }

    @Test
    public void vagResolvesChassisCollisionsByYearPlantAndSerial() throws Exception {
        for (String acId : new String[] { "1713", "1714", "1715", "1716", "1718" }) {
            callback.model(Integer.parseInt(acId), 9, acId, "1K", acId);
        }
        // For code 1K, plant M gives 1716 in 2010 and 1718 in 2007. Plant W picks by year and
        // serial, and 2009 with serial 300000 leaves all five rows.
        assertEquals("1716", vag(9, "2010", "1K", "M300000"));
        assertEquals("1718", vag(9, "2007", "1K", "M300000"));
        assertEquals("1714", vag(9, "2008", "1K", "W600000"));
        assertEquals("1716", vag(9, "2009", "1K", "W450000"));
        assertEquals("1716", vag(9, "2010", "1K", "W100000"));
        assertEquals("1713, 1714, 1715, 1716, 1718", vag(9, "2009", "1K", "W300000"));

        callback.model(1, 9, "1729", "9N", "1729").model(2, 9, "1730", "9N", "1730");
        // For 9N, a high serial splits 2004 from 2005, while serial 300000 in 2005 keeps both.
        assertEquals("1729", vag(9, "2004", "9N", "W600000"));
        assertEquals("1730", vag(9, "2005", "9N", "W600000"));
        assertEquals("1729, 1730", vag(9, "2005", "9N", "W300000"));

        callback.model(3, 9, "1739", "7H", "1739").model(4, 9, "1747", "7H", "1747");
        assertEquals("1739", vag(9, "2009", "7H", "W100000"));
        assertEquals("1747", vag(9, "2009", "7H", "W250000"));

        callback.model(5, 4, "0209", "AB", "0209").model(6, 4, "0210", "AB", "0210");
        // Serial 400000 still gives 0209 and 400001 gives 0210, so the split falls between them.
        assertEquals("0209", vag(4, "2005", "AB", "W400000"));
        assertEquals("0210", vag(4, "2005", "AB", "W400001"));
        try {
            // The VIN is only 14 characters, so no 6-digit serial can be read and the rule throws.
            vag(4, "2005", "AB", "W4000");
            fail();
        } catch (VinDecodeException e) {
            assertEquals("Failed to read serial from VIN", e.getMessage());
        }
    }

    @Test
    public void citroenAndPeugeotPickOverlappingModelsBySerial() throws Exception {
        RegBrand citroen = MemoryCallback.regBrand(70, "Citroen", BrandCodeType.CI, 7, 2);
        callback.model(1, 70, "0424", "FC", "C4").model(2, 70, "0431", "FC", "C4 Picasso");
        assertEquals("C4", names(new Citroen(citroen, null, "VF7ZZZFCZ5W000007", callback).getModel("2005", "FC")));
        assertEquals("C4 Picasso", names(new Citroen(citroen, null, "VF7ZZZFCZ5W000008", callback).getModel("2005", "FC")));
        // Serials 7 and 8 split C4 from C4 Picasso in 2005. In 2006 both are kept.
        assertEquals("C4, C4 Picasso", names(new Citroen(citroen, null, "VF7ZZZFCZ6W000008", callback).getModel("2006", "FC")));

        RegBrand peugeot = MemoryCallback.regBrand(80, "Peugeot", BrandCodeType.PG, 7, 2);
        callback.model(3, 80, "1207", "3A", "307").model(4, 80, "1208", "3A", "307 II")
                .model(5, 80, "1225", "BA", "206").model(6, 80, "1226", "BA", "206 CC")
                .model(7, 80, "1300", "XY", "407 ?").model(8, 80, "1301", "XY", "407 SW");
        // Within the same year, the serial decides each pair: 84 against 83 for 3A, and 86 against
        // 12 for BA.
        assertEquals("307 II", names(new Peugeot(peugeot, null, "VF3ZZZ3AZ5W000084", callback).getModel("2005", "3A")));
        assertEquals("307", names(new Peugeot(peugeot, null, "VF3ZZZ3AZ5W000083", callback).getModel("2005", "3A")));
        assertEquals("206", names(new Peugeot(peugeot, null, "VF3ZZZBAZ5W000012", callback).getModel("2005", "BA")));
        assertEquals("206 CC", names(new Peugeot(peugeot, null, "VF3ZZZBAZ5W000086", callback).getModel("2005", "BA")));
        // For XY, serial 1 gives the 407 ? row.
        assertEquals("407 ?", names(new Peugeot(peugeot, null, "VF3ZZZXYZ5W000001", callback).getModel("2005", "XY")));
    }

    @Test
    public void saabFallsBackOnTheYear() throws Exception {
        RegBrand saab = MemoryCallback.regBrand(90, "Saab", BrandCodeType.SA, 4, 2);
        callback.model(1, 90, "9001", "DB", "900").model(2, 90, "9002", "DB", "9-3 [98-02]");

        // Without a description, Saab picks by year: 1996 gives 900 and 2000 gives the row whose
        // range holds it.
        assertEquals("900", names(new Saab(saab, null, callback).getModel("1996", "DB")));
        assertEquals("9-3 [98-02]", names(new Saab(saab, null, callback).getModel("2000", "DB")));
    }

    @Test
    public void opelSeatAndToyotaNarrowWordByWord() throws Exception {
        RegBrand opel = MemoryCallback.regBrand(100, "Opel", BrandCodeType.OP, 5, 2);
        callback.model(1, 100, "1001", "L4", "Astra H").model(2, 100, "1002", "L4", "Astra G");
        assertEquals("Astra H", names(new Opel(opel, "Opel Astra H 1.6", callback).getModel("2006", "L4")));
        // Opel Astra fits both rows, so an empty list comes back rather than null.
        assertEquals("", names(new Opel(opel, "Opel Astra", callback).getModel("2006", "L4")));

        RegBrand seat = MemoryCallback.regBrand(110, "Seat", BrandCodeType.S4, 7, 2);
        callback.model(3, 110, "1101", "1P", "Leon [99-05]").model(4, 110, "1102", "1P", "Leon Cupra [06-]");
        assertEquals("Leon Cupra [06-]", names(new Seat(seat, "Seat Leon Cupra", callback).getModel("2007", "1P")));
        // For Seat, a description that fits no row gives null rather than an empty list.
        assertNull(new Seat(seat, "Seat Ibiza", callback).getModel("2007", "1P"));

        RegBrand toyota = MemoryCallback.regBrand(120, "Toyota", BrandCodeType.TO, 5, 2);
        callback.model(5, 120, "1201", "E1", "Corolla").model(6, 120, "1202", "E1", "Auris");
        // Only the Toyota description 1.6 E15UT(A) is given, and it selects Auris.
        assertEquals("Auris", names(new Toyota(toyota, "1.6 E15UT(A)", callback).getModel("2008", "E1")));
    }

    @Test
    public void bmwAppendsTheFirstModelToTheDescriptionMatch() throws Exception {
        RegBrand bmw = MemoryCallback.regBrand(130, "BMW", BrandCodeType.BW, 4, 4);
        callback.model(1, 130, "1301", "VB31", "320i [05-11]").model(2, 130, "1302", "VB31", "330i");

        // The description match 330i comes first, then the first row, 320i [05-11], is appended
        // after it.
        assertEquals("330i, 320i [05-11]", names(new Bmw(bmw, "BMW 330i Touring", callback).getModel("2008", "VB31")));
        // With no description, only the row whose range holds 2008 is returned.
        assertEquals("320i [05-11]", names(new Bmw(bmw, null, callback).getModel("2008", "VB31")));
    }
}
