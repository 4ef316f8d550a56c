/*
 * Calls the engine lookup for a single model of a Fiat brand with engine mapping type 1. The
 * callback's mappers and engines are changed between calls, to show that the mapped code is tried
 * first and the unmapped one second. Clearing the engine position or the engine length turns the
 * result into null.
 */
package se.ixnovia.vinlink.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import se.ixnovia.vinlink.MemoryCallback;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.Engine;
import se.ixnovia.vinlink.entity.ModelCodesMapper;
import se.ixnovia.vinlink.entity.RegBrand;

public class EngineCodeDataServiceImplTest
{
    private static final String VIN = "ZFA312AB18Z123456";

    @Test
    public void engineCodeIsMappedAtItsPositionThenRetriedUnmapped() {
        MemoryCallback callback = new MemoryCallback();
        EngineCodeDataServiceImpl service = new EngineCodeDataServiceImpl(callback);
        RegBrand fiat = new RegBrand(30, "Fiat", BrandCodeType.FI, true, 4, 3, 10, 7, 3, 11, 6, 1);
        // Position 1 replaces B with XY, so the cut code AB1 becomes AXY1, one character longer.
        callback.mappers.put(7, Arrays.asList(new ModelCodesMapper(1, "B", "XY")));

        callback.engines.put("7:AXY1", new Engine("1.2 8V", null));
        // The new name is null, so the old name is returned.
        assertEquals("1.2 8V", service.getVinEngineNamesForModel(fiat, 7, VIN));

        callback.engines.clear();
        // Only the unmapped key is present, so the mapped lookup misses and the retry with AB1
        // finds it. The empty new name falls back to the old name.
        callback.engines.put("7:AB1", new Engine("1.4 16V", ""));
        assertEquals("1.4 16V", service.getVinEngineNamesForModel(fiat, 7, VIN));

        fiat.setEnginePos(null);
        assertNull(service.getVinEngineNamesForModel(fiat, 7, VIN));
        fiat.setEnginePos(7);
        fiat.setEngineLength(null);
        assertNull(service.getVinEngineNamesForModel(fiat, 7, VIN));
    }
}
