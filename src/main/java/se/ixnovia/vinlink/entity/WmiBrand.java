/*
 * Serializable wrapper whose only field is a WmiBrandId key. The empty constructor leaves that key
 * null until setId is called.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

public class WmiBrand implements Serializable
{
   private static final long serialVersionUID = -2987093969937775656L;
   private WmiBrandId id;

   public WmiBrand()
   {
      // Empty constructor
   }

   public WmiBrand(WmiBrandId id)
   {
      this.id = id;
   }

   public WmiBrandId getId()
   {
      return id;
   }


   public void setId(WmiBrandId id)
   {
      this.id = id;
   }




}
