/*
 * Declares the single entry point that turns a VIN string into a RegInfo.
 */
package se.ixnovia.vinlink;

import se.ixnovia.vinlink.bean.RegInfo;
import se.ixnovia.vinlink.exception.VinDecodeException;

public interface VinLinkService
{
    RegInfo decodeVin (String vin) throws VinDecodeException;
}
