package se.ixnovia.vinlink.entity;

import java.io.Serializable;

/**
 * An engine found for a model and engine code. A non-empty new name is preferred over the name.
 */
public class Engine implements Serializable
{
   private static final long serialVersionUID = 7431862040581927531L;
   private String name;
   private String newName;


   public Engine(String name, String newName)
   {
      this.name = name;
      this.newName = newName;
   }


   public String getName()
   {
      return name;
   }


   public String getNewName()
   {
      return newName;
   }
}
