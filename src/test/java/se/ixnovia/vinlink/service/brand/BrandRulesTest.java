package se.ixnovia.vinlink.service.brand;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import se.ixnovia.vinlink.MemoryCallback;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;

public class BrandRulesTest
{
    private final MemoryCallback callback = new MemoryCallback();

    private static String names(List<ModelCode> models) {
        StringBuilder sb = new StringBuilder();
        for (ModelCode m : models) {
            sb.append(sb.length() > 0 ? ", " : "").append(m.getModelName());
        }
        return sb.toString();
    }

    @Test
    public void renaultPrefersScenicOverMeganeWhenTheDescriptionNamesScenic() throws Exception {
        RegBrand renault = MemoryCallback.regBrand(50, "Renault", BrandCodeType.RN, 4, 2);
        callback.model(1, 50, "5001", "JM", "Megane").model(2, 50, "5002", "JM", "Scenic");

        assertEquals("Scenic", names(new Renault(renault, "Renault Megane Scenic 1.9", callback).getModel("2005", "JM")));
    }
}
