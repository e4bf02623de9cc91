/*
 * Holds one shipment's carrier-level record as plain strings: waybill, external tracking number,
 * status, carrier code, and origin and destination countries, each read and replaced through a
 * getter and setter pair. Every field starts with a fixed non-null string, so a new instance
 * returns those values until a setter overwrites them.
 */
package com.peldenex.jettrackingapp.blue;

public class CarrierInfo {
    /**
     * Fields are package-private, so other classes in this package can read or assign them
     * directly without going through the setters.
     */
    String way_bill = "03233AEX0443";
    String type= "courier";
    String external_tracking_number = "6102261325";
    String status = "delivered";
    String carrier_code = "dhl";
    String original_country = "Singapore";
    String destination_country = "United Kingdom";


    public String getWay_bill() {
        return way_bill;
    }

    public void setWay_bill(String way_bill) {
        this.way_bill = way_bill;
    }

    public String getExternal_tracking_number() {
        return external_tracking_number;
    }

    public void setExternal_tracking_number(String external_tracking_number) {
        this.external_tracking_number = external_tracking_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCarrier_code() {
        return carrier_code;
    }

    public void setCarrier_code(String carrier_code) {
        this.carrier_code = carrier_code;
    }

    public String getOriginal_country() {
        return original_country;
    }

    public void setOriginal_country(String original_country) {
        this.original_country = original_country;
    }

    public String getDestination_country() {
        return destination_country;
    }

    public void setDestination_country(String destination_country) {
        this.destination_country = destination_country;
    }
}
