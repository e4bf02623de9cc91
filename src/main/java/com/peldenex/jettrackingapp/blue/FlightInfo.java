/*
 * Supplies a flight header whose field values are fixed at declaration. There are no setters, so
 * every instance reports the same waybill, tracking number, status number, piece count and weight,
 * all as strings.
 */
package com.peldenex.jettrackingapp.blue;

public class FlightInfo {
    /**
     * The fields are package-private, so code in the blue package can read them directly as well
     * as through the getters.
     */
    String way_bill = "03233AEX0443";
    String type = "flight";
    String external_tracking_number = "618-12345675";
    String status_number = "3";
    String piece = "2";
    String weight = "12.5";


    public String getWay_bill() {
        return way_bill;
    }

    public String getType() {
        return type;
    }

    public String getExternal_tracking_number() {
        return external_tracking_number;
    }

    public String getStatus_number() {
        return status_number;
    }

    public String getPiece() {
        return piece;
    }

    public String getWeight() {
        return weight;
    }
}
