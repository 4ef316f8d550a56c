/*
 * Routes a VIN string to a base decoding service built from the caller's database callback. The
 * input length decides whether it is decoded as a WMI alone or as a full VIN.
 */
package se.ixnovia.vinlink;

import se.ixnovia.vinlink.bean.RegInfo;
import se.ixnovia.vinlink.exception.VinDecodeException;
import se.ixnovia.vinlink.service.RegLinkBaseService;
import se.ixnovia.vinlink.service.RegLinkBaseServiceImpl;

public class VinLinkServiceImpl implements VinLinkService
{
    private RegLinkBaseService regLinkBaseService;

    /**
     * Each instance builds its own base service around the given callback.
     */
    public VinLinkServiceImpl(VinLinkServiceDatabaseCallback databaseCallback)
    {
        regLinkBaseService = new RegLinkBaseServiceImpl(databaseCallback);
    }

    @Override
    public RegInfo decodeVin(String vin) throws VinDecodeException
    {
        // Inputs shorter than four characters are decoded as a bare WMI
        if (vin.length() < 4) {
            return regLinkBaseService.decodeWmi(vin);
        } else {
            return regLinkBaseService.decodeVin(vin);
        }
    }
}
