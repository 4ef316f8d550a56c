/*
 * Base model picker that the brand subclasses extend. It loads candidates for the brand id and
 * model code through VinDecodeDataService. When there are several, it keeps those whose bracketed
 * year range in the name contains the registration year, or the first whose name occurs in the
 * vehicle description. getInterval parses the range and checkInterval tests a year against it;
 * subclasses reuse both while overriding getModel.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;
import se.ixnovia.vinlink.service.VinDecodeDataService;
import se.ixnovia.vinlink.service.VinDecodeDataServiceImpl;

public class CommonBrand {
	/**
	 * Shared with subclasses, which read brand id and serial settings from it.
	 */
	protected RegBrand regBrand;
	protected String vehicleDescription;
	protected VinDecodeDataService vinDecodeDataService;
	
	public CommonBrand(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback databaseCallback) {
		this.regBrand = currentBrand;
		this.vehicleDescription = vehicleDescription;
		// Each picker builds its own data service from the callback.
		this.vinDecodeDataService = new VinDecodeDataServiceImpl(databaseCallback);
	}

	/**
	 * Null when the code has no candidates, and a single candidate as is. Otherwise ranged names
	 * are kept when the year fits. The loop stops at the first unranged name found in the
	 * description, so ranged names after it are never checked. If nothing was kept, all candidates
	 * are returned.
	 */
	public List<ModelCode> getModel(String year, String model) throws VinDecodeException {
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), model); 
		if (models == null || models.size() == 0)
			return null;

		if (models.size() == 1)
			return models;
		else {
			List<ModelCode> modelsFound = new ArrayList<ModelCode>();

		  for (ModelCode m : models) {
		  	Interval interval = getInterval(m.getModelName());
		  	if (interval.isInterval()) {
		  		if (checkInterval(year, interval))
				    modelsFound.add(m);
		  	} else {
			  	// A null description skips name matching, so unranged names are never kept.
			  	if (vehicleDescription != null && vehicleDescription.toLowerCase().contains(m.getModelName().toLowerCase())) {
				    modelsFound.add(m);
				    break;
				  }
		  	}
			}
		  if (modelsFound.size() == 0)
		  	return models;
		  else
		  	return modelsFound;
		}
	}
	/**
	 * Parses the range after the last "[". "X [98-05]" gives 1998 to 2005, "[-05]" gives only an
	 * end of 2005, and "[10-]" gives only a begin of 2010. A begin above 20 reads as 19xx; the end
	 * takes the begin's century, or the next one when it would fall before the begin, and follows
	 * the begin's rule when there is no begin. A name lacking "[", or "-" after it, is not an
	 * interval.
	 */
	public Interval getInterval(String modelName) {
		Interval interval = new Interval();
		Integer begin = null;
		Integer end = null;
		if (modelName.contains("[") && modelName.substring(modelName.lastIndexOf("[")).contains("-")) {
			// For "Golf [98-05]" this yields "98-05".
			String tmp = modelName.substring(modelName.lastIndexOf("[") + 1).replace("]", "").trim();
			
			int centuary = 2000;
			if (tmp.indexOf("-") != 0 ) {
				// Non-numeric text such as "ab" before "-" makes Integer.valueOf throw
				// NumberFormatException.
				begin = Integer.valueOf(tmp.substring(0, tmp.indexOf("-")));
			}
			
			if ((begin != null) && (begin > 20)) 
				centuary = 1900;
				
			if (begin != null)
				begin = centuary + begin;

			if (tmp.indexOf('-') != (tmp.length()-1)) {
				end = Integer.valueOf(tmp.substring(tmp.indexOf("-") + 1));
				if (begin == null && end > 20)
					centuary = 1900;
				end = centuary + end;
				// Traced for "[98-05]": begin is 1998 and end starts as 1905, which is below
				// begin, so 100 is added to give 2005.
				if (begin != null && end < begin)
					end += 100;
			}
			
			interval.setBegin(begin);
			interval.setEnd(end);
			interval.setInterval(true);
			return interval;
		} else {
			// no [ or no - after it
			return interval;
		}
	}
	/**
	 * Both bounds are inclusive, a missing bound leaves that side open, and a range with neither
	 * bound matches no year. A year that is not an integer throws NumberFormatException.
	 */
	public boolean checkInterval(String year, Interval interval) {
		
		int theYear = Integer.valueOf(year);
		if (interval.getBegin() != null && interval.getEnd() != null) {
			if (theYear >= interval.getBegin() && theYear <= interval.getEnd())
				return true;
			else
				return false;
		} else {
			if (interval.getBegin() != null) {
				if (theYear >= interval.getBegin())
					return true;
				else
					return false;
			} else if (interval.getEnd() != null) {
				if (theYear <= interval.getEnd())
					return true;
				else
					return false;
			} else {
				return false;
			}

		}

	}
	/**
	 * The interval flag stays false when getInterval found no range, and begin or end stays null
	 * when that side was absent.
	 */
	class Interval {
		boolean interval;
		Integer end;
		Integer begin;

		public boolean isInterval() {
			return interval;
		}

		public void setInterval(boolean interval) {
			this.interval = interval;
		}

		public Integer getEnd() {
			return end;
		}

		public void setEnd(Integer end) {
			this.end = end;
		}

		public Integer getBegin() {
			return begin;
		}

		public void setBegin(Integer begin) {
			this.begin = begin;
		}

	} 
	
}
