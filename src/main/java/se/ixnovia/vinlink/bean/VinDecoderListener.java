package se.ixnovia.vinlink.bean;

/**
 * Interface to be implemented to catch events like brandCode detect during VIN decode.
 * 
 */
public interface VinDecoderListener {
	/**
	 * Receives the brand code detected while a VIN is being decoded.
	 */
	void onBrandCodeChanging(String brandCode);
}
