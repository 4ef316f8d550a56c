/*
 * Turns a vehicle identification number into a model code and a year for one configured brand.
 * decode checks the VIN and pads a 14-character VIN to 17. When the brand is set to use the VIN,
 * it runs decodeModel, which sends the VIN to a brand-specific extractor, and then
 * decodeYearModel, which maps one VIN character to a year through convertYearChar. Results go into
 * the public fields model, year and isDecoded, which callers read after decode returns. The shared
 * RegBrand supplies 1-based positions and lengths, and the Ford path lowers its year position on
 * that object. The Toyota and Lexus paths can ask the listener to switch brand codes.
 */
package se.ixnovia.vinlink.bean;

import java.math.BigDecimal;

import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class VinDecoder {
	private RegBrand regBrand;
	private VinDecoderListener listener;
	/**
	 * Zero-based index passed straight to substring, so it reads the fifth VIN character.
	 */
	private static final int US_FORD_MODELPOS = 4;

	/**
	 * decode clears this first and sets it only after all steps succeed, so it stays false when a
	 * VinDecodeException is thrown.
	 */
	public boolean isDecoded;
	public String model;
	public String year;
	
	public VinDecoder(RegBrand regBrand, String vehDesc, VinDecoderListener listener) {
		// The listener may be null; the Toyota and Lexus extractors check for null before calling
		// it.
		this.regBrand = regBrand;
		this.listener = listener;
	}

	/**
	 * The year starts as registeredYear and is replaced only by a non-empty VIN year. The model
	 * field is assigned only on the VIN path, so when getUseVin is false or null it keeps whatever
	 * value it held before.
	 */
	public void decode(String vin, String registeredYear) throws VinDecodeException {
		if (vin == null || "".equals(vin))  {
			throw new VinDecodeException("VIN is missing or incorrect");
		}
		
		isDecoded = false;
		year = registeredYear;
		
		String modellYear;
		// getUseVin returns a Boolean, so the null check comes before unboxing; null counts as
		// false.
		if(regBrand.getUseVin() != null && regBrand.getUseVin()){
			// Only length 14 is padded. Any other length other than 17 reaches decodeModel
			// unchanged and is rejected there.
			if(vin.length() == 14){
				vin="000" + vin;
			} 
			model = decodeModel(regBrand, vin);
			modellYear = decodeYearModel(vin);
			if(modellYear != null && !"".equals(modellYear)){
				year = modellYear;
			}
		} 
		isDecoded = true;	
	}

	/**
	 * A non-zero model year is returned as it is. Otherwise the first four characters of regDate
	 * are used, so 20150312 gives "2015". intValue truncates, so 0.7 counts as zero and falls
	 * through to the next case.
	 */
	public static String getNonVinYearModel(
			BigDecimal modellYear,
			BigDecimal regDate) throws VinDecodeException {
		
		if (modellYear.intValue() != 0 ){
			return modellYear.toString();
		}
		else if (regDate.intValue() != 0) {
			return regDate.toString().substring(0, 4);
		}
		else {
			throw new VinDecodeException("Failed to interpret the yearmodel");
		}
	}

	/**
	 * Returns -1 when the VIN is too short, 0 when the substring is not an integer, and otherwise
	 * the parsed value. For example, start 11 and length 6 read indices 11 to 16 of a 17-character
	 * VIN. Integer.valueOf also accepts a leading sign.
	 */
	public static int getVinSerial(String VIN, int startposition,
			int lengthofserial) {

		try {

			if (VIN.length() < (startposition + lengthofserial)) {

				return -1;

			}

			return Integer.valueOf(VIN.substring(startposition,
					startposition + lengthofserial));

		} catch (NumberFormatException e) {

			return 0;

		}

	}

	/**
	 * RegBrand model positions are 1-based, so each branch subtracts one; modelPos 4 becomes index
	 * 3. Only Ford ignores the configured length.
	 */
	private String decodeModel(RegBrand brand, String VIN) throws VinDecodeException {
		String vinModel;

		if (VIN.length() != 17) {
			throw new VinDecodeException("Incorrect VIN-size: "+VIN.length()+"/17 ");
		}

		switch (brand.getBrandCode()) {
		case FO:
			vinModel = getFordCode(VIN, brand.getModelPos() - 1);
			break;
			
		case TO:
			vinModel = getToyotaModelCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case AR:
			vinModel = getAlfaRomeoCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case LQ:
			vinModel = getLexuxModelCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case CV:
			vinModel = getChevroletCode(VIN, brand.getModelPos() - 1, brand.getModelCodeLength());
			break;
			
		case OP:
			vinModel = getOpelModelCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case VO:
			vinModel = getVolvoCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case NA:
			vinModel = getNissanCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case MB:
			vinModel = getMercedesCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case MZ:
			vinModel = getMazdaCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case HK:
			vinModel = getHuyndaiCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
			
		case SH:
			vinModel = getSubaruCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
		case SK:
		case CR:
		case DQ:
		case AU:
		case RN:
		case PG:
		case KG:
		case VW:
		case SZ:
		case MH:
		case HO:
		case S4:
		case DD:
		case FI:
		case LA:
			vinModel = getModelCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;
		case BW:
		case M5:
			vinModel = getModelCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
			break;

		default:
			vinModel = getModelCode(VIN, brand.getModelPos() - 1,
					brand.getModelCodeLength());
		}

		return vinModel;
	}

	/**
	 * Returns null when the brand has no year position or the character is not recognised, which
	 * leaves decode with the registered year. For example, yearPos 10 and VIN character 'A' give
	 * "2010".
	 */
	private String decodeYearModel(String VIN) throws VinDecodeException {
		String yrCode = "";
		Integer pos = null;

		if (VIN.length() != 17) {
			throw new VinDecodeException("Incorrect VIN-size: "+VIN.length()+"/17 ");
		}

		if (regBrand.getYearPos() == null) {
			return null;
		}

		// When decodeModel has taken the Ford US path, yearPos was already lowered. Because decode
		// calls decodeModel first, this read uses the adjusted position.
		pos = regBrand.getYearPos() - 1;
		String yearChar = VIN.substring(pos, pos + 1);
		yrCode = convertYearChar(yearChar);

		return ("0".equals(yrCode)) ? null : yrCode;
	}

    /**
     * Maps R to Y onto 1994–2000, digits 1 to 9 onto 2001–2009, and A to J onto 2010–2018. Any
     * other character, including the digit 0, gives "0", which decodeYearModel turns into null.
     */
    private String convertYearChar(String yearChar){
        // contains is checked before valueOf because valueOf throws IllegalArgumentException for a
        // name not in the enum.
        if(YearChar.contains(yearChar)){
            YearChar yt = YearChar.valueOf(yearChar);
            switch(yt){
                case R:
                    return "1994";
                case S:
                    return "1995";
                case T:
                    return "1996";
                case V:
                    return "1997";
                case W:
                    return "1998";
                case X:
                    return "1999";
                case Y:
                    return "2000";
                case A:
                    return "2010";
                case B:
                    return "2011";
                case C:
                    return "2012";
                case D:
                    return "2013";
                case E:
                    return "2014";
                case F:
                    return "2015";
                case G:
                    return "2016";
                case H:
                    return "2017";
                case J:
                    return "2018";

            }
            return "0";
        } else {
            try{
                // Any non-digit letter not in YearChar ends up in the catch and gives "0".
                Integer yearInteger = Integer.valueOf(yearChar);
                switch (yearInteger) {
                    case 1:
                        return "2001";
                    case 2:
                        return "2002";
                    case 3:
                        return "2003";
                    case 4:
                        return "2004";
                    case 5:
                        return "2005";
                    case 6:
                        return "2006";
                    case 7:
                        return "2007";
                    case 8:
                        return "2008";
                    case 9:
                        return "2009";
                }
            } catch (NumberFormatException e){
                return "0";
            }

            return "0";
        }
    }

    public enum YearChar{
        R,S,T,V,W,X,Y,A,B,C,D,E,F,G,H,J;

        /**
         * Compares against each constant name exactly, so lowercase letters are not matched.
         */
        public static boolean contains(String y){
            for(YearChar yc : YearChar.values()) {
                if (yc.toString().equals(y)) {
                    return true;
                }
            }
            return false;
        }
    }

	/**
	 * Plain fixed-width cut. substring throws StringIndexOutOfBoundsException if startpos + length
	 * passes 17.
	 */
	private String getModelCode(String VIN, int startpos, int length) {
		return VIN.substring(startpos, startpos + length);
	}

	private String getMercedesCode(String VIN, int startpos, int length) {
		String ccode = VIN.substring(startpos, startpos + length);
		// These three codes take one more character. With length 3, "164" plus the next character
		// gives a 4-character code.
		if (ccode.equalsIgnoreCase("164")
				|| ccode.equalsIgnoreCase("204")
				|| ccode.equalsIgnoreCase("203")) {
			ccode = VIN.substring(startpos, startpos + length + 1);
		}
		return ccode;
	}

	private String getToyotaModelCode(String VIN, int startpos, int length) {
		String ccode = VIN.substring(startpos, startpos + length);

		// For "6R" the window starts one character earlier and is one longer. With start index 6
		// and length 2 it reads indices 5 to 7.
		if (ccode.equalsIgnoreCase("6R")) {
			ccode = VIN.substring(startpos - 1, startpos - 1 + (length + 1));
		} else {
			if (ccode.equalsIgnoreCase("0U")) {
				// Index 3 is the fourth VIN character. A "0U" code whose fourth character is not K
				// asks the listener to switch to LQ, but the Toyota code is still returned.
				String makeChar = VIN.substring(3, 4);

				if (!makeChar.equals("K")) {
					if (listener != null) {
						listener.onBrandCodeChanging("LQ");
					}
				}
			}
		}
		return ccode;
	}

	private String getLexuxModelCode(String VIN, int startpos, int length) {
		String ccode = VIN.substring(startpos, startpos + length);

		// The mirror of the Toyota rule: a "0U" code whose fourth character is K asks the listener
		// to switch to TO.
		if (ccode.equalsIgnoreCase("0U")) {
			String makeChar = VIN.substring(3, 4);

			if (makeChar.equals("K")) {
				if (listener != null) {
					listener.onBrandCodeChanging("TO");
				}
			}
		}
		return ccode;
	}

	private String getOpelModelCode(String VIN, int startpos, int length) {
		String ccode = VIN.substring(startpos, startpos + length);
		String csubstr = "";
		// Reads the second character, so length must be at least 2. R, 9 or 7 in that position
		// give just that single character.
		switch (ccode.charAt(1)) {
		case 'R':
		case '9':
		case '7':
			csubstr = Character.toString(ccode.charAt(1));
			break;
		default:
			// A code starting with '0' takes six characters no matter what the configured length
			// is. In this branch the letter O is then replaced by the digit 0, so "0O1234" becomes
			// "001234".
			if (ccode.charAt(0) == '0') {
				csubstr = VIN.substring(startpos, startpos + 6);
			} else {
				csubstr = VIN.substring(startpos, startpos + length);
			}
			if (csubstr.indexOf('O') > -1) {
				csubstr = csubstr.replace("O", "0");
			}
			return csubstr;
		}
		return csubstr;
	}

	private String getAlfaRomeoCode(String VIN, int startpos, int length) {
		String ccode = VIN.substring(startpos, startpos + length);

		String csubstr = "";
		if (ccode.equalsIgnoreCase("916")) {

			csubstr = VIN.substring(startpos, startpos + length + 1);

		} else {

			csubstr = ccode;

		}
		return csubstr;
	}

	/**
	 * Volvo model codes starting with B, F, M, S or V are one char longer than the configured length.
	 * 
	 * @param VIN, Vehicle identification number
	 * 
	 * @return the model code, length or length + 1 chars wide
	 * 
	 */
	private String getVolvoCode(String VIN, int startpos, int length) {
		String modelPos = VIN.substring(startpos, startpos + length);
		String csubstr = "";
		switch (modelPos.charAt(0)) {
		case 'S':
		case 'V':
		case 'M':
		case 'F':
		case 'B':
			// With length 2, a code starting "S6" reads three characters.
			csubstr = VIN.substring(startpos, startpos + length + 1);
			break;
		default:
			csubstr = modelPos;
			break;
		}
		return csubstr;
	}

	/**
	 * Lowers yearPos on the shared RegBrand itself, not on a copy, so the change lasts after this
	 * call. It returns the fixed US model index.
	 */
	private int USVinStandard() {
		regBrand.setYearPos(regBrand.getYearPos() - 1);
		return US_FORD_MODELPOS;
	}
	
    private String getFordCode(String VIN, int startpos) throws VinDecodeException {
        boolean validFord = false;
        String csubstrFord = null;
        int length = 1;
        String wmi = VIN.substring(0,3);
        // The year character is read before any USVinStandard adjustment, using the configured
        // 1-based yearPos.
        String yearChar = VIN.substring(regBrand.getYearPos()-1, regBrand.getYearPos());

        // Both WF0 with a zero and WFO with a letter O are accepted as the European prefix. The
        // year letters K and W switch the model index to 4.
        if("WF0".equals(wmi) || "WFO".equals(wmi)){
            validFord = true;
            if("K".equals(yearChar) || "W".equals(yearChar)){ // switch to the US layout
                startpos = USVinStandard();
            }


        } else if("6FP".equals(wmi) && ("C".equals(yearChar) || "B".equals(yearChar))){
            validFord = true;
            startpos = US_FORD_MODELPOS;
        }

        // A prefix other than the two above, or 6FP with a year letter other than C or B, ends in
        // an exception.
        if (validFord == true) {
            String modelPos = VIN.substring(startpos, startpos + length);
            String nextChar = VIN.substring(startpos + 1,startpos + 1 + length);

            // U, X, M, P and F are one-character models. Any other first character is joined with
            // the next one, so at index 4 an 'A' followed by 'B' gives "AB".
            switch (modelPos.charAt(0)) {
                case 'U':
                case 'X':
                case 'M':
                case 'P':
                case 'F':
                    csubstrFord = modelPos;
                    break;
                default:
                    csubstrFord = modelPos + nextChar;
                    break;
            }
        } else {
            throw new VinDecodeException("This VIN is not European and therefore can not be interpreted.");
        }

        return csubstrFord;
    }

	private String getMazdaCode(String VIN, int startpos, int length) {
		String ccode = VIN.substring(startpos, startpos + length);
		String csubstr = null;

		// NB followed by 1, 2 or 3 gives the three-character code, and any other NB gives the bare
		// "NB". NC1 is handled the same way.
		if (ccode.equalsIgnoreCase("NB")) {

			csubstr = VIN.substring(startpos, startpos + length + 1);

			if (csubstr.equalsIgnoreCase("NB1")
					|| csubstr.equalsIgnoreCase("NB2")
					|| csubstr.equalsIgnoreCase("NB3")) {

				return csubstr;

			}

			else {

				return ccode;

			}

		}

		else if (ccode.equalsIgnoreCase("NC")) {

			csubstr = VIN.substring(startpos, startpos + length + 1);

			if (csubstr.equalsIgnoreCase("NC1")) {

				return csubstr;

			}

			else if (csubstr.equalsIgnoreCase("NC2")
					|| csubstr.equalsIgnoreCase("NCA")) {

				// Index startpos + 3 is the character after the three-character code. With length
				// 2, "NCA" followed by W is widened to "NCAW".
				if (VIN.substring(startpos + 3, (startpos + 3 + 1))
						.equalsIgnoreCase("W")) {

					csubstr = VIN.substring(startpos, startpos + length + 2);

				}

				return csubstr;

			}

			else {

				return ccode;

			}

		}

		return ccode;
	}

	private String getHuyndaiCode(String VIN, int startpos, int length) {
		String ret = null;
		String modelPos = VIN.substring(startpos, startpos + length);
		String modelPosPlusOne = VIN.substring(startpos, startpos + length + 1);

		// A = AM, AN, D = DB, DC, J  = JG
		if ((modelPos.equalsIgnoreCase("A") && (modelPosPlusOne.equalsIgnoreCase("AM") || modelPosPlusOne.equalsIgnoreCase("AN"))) ||
			(modelPos.equalsIgnoreCase("D") && (modelPosPlusOne.equalsIgnoreCase("DB") || modelPosPlusOne.equalsIgnoreCase("DC"))) ||
			(modelPos.equalsIgnoreCase("J") && modelPosPlusOne.equalsIgnoreCase("JG"))) {
			ret = modelPosPlusOne;
		} else {
			ret = modelPos;
		}
		return ret;
	}

	private String getChevroletCode(String VIN, int startpos, int length) {
		String ret = null;
		String modelPos = VIN.substring(startpos, startpos + length);
		String modelPosPlusOne = VIN.substring(startpos, startpos + length + 1);

		// Two-character NF is widened only when the third character is 3 or 4.
		if (modelPos.equalsIgnoreCase("NF") && (modelPosPlusOne.equalsIgnoreCase("NF3") || modelPosPlusOne.equalsIgnoreCase("NF4"))) {
			ret = modelPosPlusOne;
		} else {
			ret = modelPos;
		}
		return ret;
	}

	private String getSubaruCode(String VIN, int startpos, int length) {
		String ret = null;
		String modelPos = VIN.substring(startpos, startpos + length);
		String modelPosPlusOne = VIN.substring(startpos, startpos + length + 1);

		// Any S code is widened by one character with no further check, while B is widened only to
		// BT.
		if ((modelPos.equalsIgnoreCase("B") && modelPosPlusOne.equalsIgnoreCase("BT")) || modelPos.equalsIgnoreCase("S")) {
			ret = modelPosPlusOne;
		} else {
			ret = modelPos;
		}
		return ret;
	}

	private String getNissanCode(String VIN, int startpos, int length) {
		String ccode;
		String wmi = VIN.substring(0,3);
		int modelPos = 4;
		int modelPosLength = 1;
		// Check if it is a Nissan Renault or if it has some strange VIN modification
		if (wmi.equalsIgnoreCase("VF1") || wmi.equalsIgnoreCase("VNV") || (wmi.equalsIgnoreCase("VSK") && isNumeric(VIN.substring(modelPos, modelPos + modelPosLength)))) {
			startpos = modelPos;
			length = modelPosLength;
		} else if (wmi.equalsIgnoreCase("MBH")) {
			startpos = startpos - 1;
			length = 3;
		}
		ccode = VIN.substring(startpos, startpos + length);
		return ccode;
	}

	/**
	 * parseInt accepts a leading sign. Catching Exception also turns a null value into false.
	 */
	private boolean isNumeric(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isDecoded() {
		return isDecoded;
	}

	public void setDecoded(boolean isDecoded) {
		this.isDecoded = isDecoded;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
	
	/**
	 * Replaces the brand that later decode calls use. Any yearPos change made by the Ford US path
	 * applies to the RegBrand object passed in here.
	 */
	public void setRegBrand(RegBrand r){
		this.regBrand = r;
	}
	
	public RegBrand getRegBrand(){
		return regBrand;
	}
}
