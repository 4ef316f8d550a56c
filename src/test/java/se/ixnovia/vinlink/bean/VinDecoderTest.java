/*
 * Drives VinDecoder directly with one RegBrand per call and checks the model code and year it cuts
 * from a VIN. Each test varies the brand code, the model position and length, and the year
 * position. Every decode is given 1990 as its second argument. Brand code changes requested during
 * decoding are collected through the callback. The static helpers for the serial and the non-VIN
 * year model are tested on their own.
 */
package se.ixnovia.vinlink.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class VinDecoderTest
{
    /**
     * Collects every brand code the decoder reports through its third constructor argument, in
     * call order. The list is shared by every decode in one test.
     */
    private final List<String> brandCodeChanges = new ArrayList<String>();

    private VinDecoder decoded(BrandCodeType code, int modelPos, int length, int yearPos, String vin) throws VinDecodeException {
        // Apart from the values passed in, every brand gets 11 and 6, the same values the serial
        // test passes as position and length.
        RegBrand regBrand = new RegBrand(1, "Brand", code, true, modelPos, length, yearPos, null, null, 11, 6, null);
        VinDecoder decoder = new VinDecoder(regBrand, null, brandCodeChanges::add);
        decoder.decode(vin, "1990");
        return decoder;
    }

    private String model(BrandCodeType code, int modelPos, int length, String vin) throws VinDecodeException {
        return decoded(code, modelPos, length, 10, vin).getModel();
    }

    private void assertRaises(String message, BrandCodeType code, String vin) {
        try {
            decoded(code, 7, 2, 10, vin);
            fail();
        } catch (VinDecodeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void fordReadsTheEuropeanOrTheUsLayout() throws Exception {
        VinDecoder european = decoded(BrandCodeType.FO, 7, 2, 11, "WF0AXXGCDA8123456");
        assertEquals("GC", european.getModel());
        assertEquals("2008", european.getYear());
        // A model code that starts with M is cut to that single character.
        assertEquals("M", decoded(BrandCodeType.FO, 7, 2, 11, "WF0AXXMCDA8123456").getModel());

        // A K year character switches to the US layout, and the year is read one place earlier.
        VinDecoder us = decoded(BrandCodeType.FO, 7, 2, 11, "WF0ACBGCD7K123456");
        assertEquals("CB", us.getModel());
        assertEquals("2007", us.getYear());
        // The 6FP prefix reads CB too, although its year character is C.
        assertEquals("CB", decoded(BrandCodeType.FO, 7, 2, 11, "6FPACBGCD7C123456").getModel());

        // 1FA with the same layout raises an error whose message contains not European.
        assertRaises("not European", BrandCodeType.FO, "1FAACBGCD7C123456");
    }

    @Test
    public void toyotaAndLexusSwitchBrandOnTheFourthCharacter() throws Exception {
        // Here the fourth character K is part of the code, K6R. In the next VIN, 0U is taken as
        // is.
        assertEquals("K6R", model(BrandCodeType.TO, 5, 2, "JTDK6R1238A123456"));
        assertEquals("0U", model(BrandCodeType.TO, 5, 2, "JTDK0U1238A123456"));
        // No brand change is reported while K keeps a Toyota VIN as Toyota.
        assertEquals(Arrays.asList(), brandCodeChanges);

        model(BrandCodeType.TO, 5, 2, "JTDA0U1238A123456");
        model(BrandCodeType.LQ, 5, 2, "JTHK0U1238A123456");
        model(BrandCodeType.LQ, 5, 2, "JTHA0U1238A123456");
        // JTDA under TO reports LQ, and JTHK under LQ reports TO. JTHA under LQ already fits, so
        // it reports nothing.
        assertEquals(Arrays.asList("LQ", "TO"), brandCodeChanges);
    }

    @Test
    public void opelTakesOneCharacterOrWidensALeadingZero() throws Exception {
        // A 0 in the fourth place makes the code the single character R.
        assertEquals("R", model(BrandCodeType.OP, 5, 2, "W0L0XR1238A123456"));
        // A leading 0 in the code widens it to six characters, 0AHO98, and the letter O is read as
        // the digit 0, giving 0AH098.
        assertEquals("0AH098", model(BrandCodeType.OP, 5, 2, "W0LA0AHO98Z123456"));
        // The code XO comes back as X0, the O turned into a zero.
        assertEquals("X0", model(BrandCodeType.OP, 5, 2, "W0LAXO1238A123456"));
    }

    @Test
    public void brandsThatWidenTheCodeForSomeCodes() throws Exception {
        // 204 widens to 2040, while 212 keeps its three characters.
        assertEquals("2040", model(BrandCodeType.MB, 4, 3, "WDD2040021A123456"));
        assertEquals("212", model(BrandCodeType.MB, 4, 3, "WDD2120021A123456"));
        assertEquals("9161", model(BrandCodeType.AR, 4, 3, "ZAR9161021A123456"));
        assertEquals("SW5", model(BrandCodeType.VO, 4, 2, "YV1SW58D21A123456"));
        assertEquals("LW", model(BrandCodeType.VO, 4, 2, "YV1LW58D21A123456"));
        assertEquals("NB1", model(BrandCodeType.MZ, 4, 2, "JM1NB1W321A123456"));
        // NB widens with a following 1 but not with a 4, and NC takes two more characters, NC2W.
        assertEquals("NB", model(BrandCodeType.MZ, 4, 2, "JM1NB4W321A123456"));
        assertEquals("NC2W", model(BrandCodeType.MZ, 4, 2, "JM1NC2W321A123456"));
        assertEquals("AM", model(BrandCodeType.HK, 4, 1, "KMHAM81D21A123456"));
        assertEquals("A", model(BrandCodeType.HK, 4, 1, "KMHAX81D21A123456"));
        assertEquals("NF3", model(BrandCodeType.CV, 4, 2, "KL1NF3W321A123456"));
        assertEquals("NF", model(BrandCodeType.CV, 4, 2, "KL1NF5W321A123456"));
        assertEquals("SG", model(BrandCodeType.SH, 4, 1, "JF1SG5W321A123456"));
        assertEquals("BT", model(BrandCodeType.SH, 4, 1, "JF1BT5W321A123456"));
        // Subaru widens SG and BT but not BE, which drops to B.
        assertEquals("B", model(BrandCodeType.SH, 4, 1, "JF1BE5W321A123456"));
    }

    @Test
    public void nissanReadsRenaultBuiltAndMbhCodesElsewhere() throws Exception {
        // Starting with VF1, only the single character J at the fifth place is read.
        assertEquals("J", model(BrandCodeType.NA, 7, 3, "VF1AJ0N321A123456"));
        // With MBH the three characters are read one place earlier than with SJN: 0N3 against N32.
        assertEquals("0N3", model(BrandCodeType.NA, 7, 3, "MBHAJ0N321A123456"));
        assertEquals("N32", model(BrandCodeType.NA, 7, 3, "SJNAJ0N321A123456"));
    }

    @Test
    public void yearCharacterAndVinLength() throws Exception {
        assertEquals("1999", decoded(BrandCodeType.VW, 7, 2, 10, "WVWZZZ1KZXW123456").getYear());
        assertEquals("2005", decoded(BrandCodeType.VW, 7, 2, 10, "WVWZZZ1KZ5W123456").getYear());
        assertEquals("2018", decoded(BrandCodeType.VW, 7, 2, 10, "WVWZZZ1KZJW123456").getYear());
        // The year character Z yields 1990, the value decode received as its second argument.
        assertEquals("1990", decoded(BrandCodeType.VW, 7, 2, 10, "WVWZZZ1KZZW123456").getYear());

        // A 14-character VIN is read as if three characters stood in front of it: 1K and year 8
        // are found where they are in the full VIN.
        VinDecoder padded = decoded(BrandCodeType.VW, 7, 2, 10, "ZZZ1KZ8W123456");
        assertEquals("1K", padded.getModel());
        assertEquals("2008", padded.getYear());

        // A 15-character VIN is rejected.
        assertRaises("Incorrect VIN-size", BrandCodeType.VW, "WVWZZZ1KZ5W1234");
    }

    @Test
    public void serialAndNonVinYearModel() throws Exception {
        // Reads 6 digits from index 11. A string too short for them gives -1; a non-digit among
        // them gives 0.
        assertEquals(123456, VinDecoder.getVinSerial("WVWZZZ1KZ8W123456", 11, 6));
        assertEquals(-1, VinDecoder.getVinSerial("WVWZZZ1KZ8W12", 11, 6));
        assertEquals(0, VinDecoder.getVinSerial("WVWZZZ1KZ8W12A456", 11, 6));

        // A non-zero year model is returned as is. A zero takes the year from the first four
        // digits of the date, so 20150312 gives 2015. Both zero raise an error.
        assertEquals("2012", VinDecoder.getNonVinYearModel(new BigDecimal(2012), new BigDecimal(20150312)));
        assertEquals("2015", VinDecoder.getNonVinYearModel(BigDecimal.ZERO, new BigDecimal(20150312)));
        try {
            VinDecoder.getNonVinYearModel(BigDecimal.ZERO, BigDecimal.ZERO);
            fail();
        } catch (VinDecodeException e) {
            assertEquals("Failed to interpret the yearmodel", e.getMessage());
        }
    }
}
