/*
 * Declares decoding of a full VIN, or of a WMI alone, into RegInfo, failing with
 * VinDecodeException.
 */
package se.ixnovia.vinlink.service;

import se.ixnovia.vinlink.bean.RegInfo;
import se.ixnovia.vinlink.exception.VinDecodeException;

public interface RegLinkBaseService {
	
	RegInfo decodeVin(String vin) throws VinDecodeException;
	
	RegInfo decodeWmi(String wmi) throws VinDecodeException;
	
}
