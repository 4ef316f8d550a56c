/*
 * Serializable pair of a brand id and a length value, with plain accessors.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

public class VinEngineLen implements Serializable
{
   private static final long serialVersionUID = -8492187628017738177L;
   private int brandId;
   /**
    * Held as a short, so callers passing an int must cast it, and values outside -32768 to 32767
    * wrap around when cast.
    */
   private short length;

   public VinEngineLen()
   {
      // empty constructor
   }

   public VinEngineLen(int brandId, short length)
   {
      this.brandId = brandId;
      this.length = length;
   }


   public int getBrandId()
   {
      return brandId;
   }


   public void setBrandId(int brandId)
   {
      this.brandId = brandId;
   }


   public short getLength()
   {
      return length;
   }


   public void setLength(short length)
   {
      this.length = length;
   }
}
