/*
 * Wraps one fuel type value and gives it a display name through toString. The enum and the public
 * int fields sit side by side, and nothing in this class converts between them.
 */
package se.ixnovia.vinlink.bean;

public class FuelType
{
    public enum FUEL_TYPE
    {
        NONE,
        GASOLINE,
        DIESEL,
        ELECTRIC,
        ETHANOL,
        NATURGAS,
        Biogas,
        E85
    }

    private FUEL_TYPE fuelType;

    public FuelType(FUEL_TYPE fuelType)
    {
        this.fuelType = fuelType;
    }

    @Override
    public String toString()
    {
        // NATURGAS and Biogas have no case and fall through to the default text. A null fuelType
        // makes this switch throw NullPointerException.
        switch (fuelType) {
            case NONE:
                return "None";
            case GASOLINE:
                return "Gasoline";
            case DIESEL:
                return "Diesel";
            case ELECTRIC:
                return "Electric";
            case ETHANOL:
                return "Ethanol";
            case E85:
                return "E85";
            default:
                return "Some fuel";
        }
    }

    public int None = 0;
    public int Gasoline = 1;
    public int Diesel = 2;
    public int Electric = 3;
    public int Ethanol = 7;
    public int Naturgas = 12;
    public int Biogas = 13;
    public int E85 = 14;
}
